/*
 * Loads the recent products into productList and shows them through ContactsAdapter, whose filter
 * is rerun on every change to the field. After a load, the filter runs once more with the field's
 * current text, so anything typed before the answer arrived still applies. Selecting a product
 * only shows its name in a toast.
 */
package com.velvovio.ecommerceapp.Search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velvovio.ecommerceapp.Interface.BaseApi;
import com.velvovio.ecommerceapp.Product.productModel;
import com.velvovio.ecommerceapp.R;

import java.util.ArrayList;

/**
 * Searches the products by name: they load as the recent products do, and the field filters them
 * through ContactsAdapter as the user types.
 */
public class SearchActivity extends AppCompatActivity implements ContactsAdapter.ContactsAdapterListener {
    EditText searchField;
    RecyclerView recyclerView;
    ArrayList<productModel> productList;
    ContactsAdapter contactsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        productList = new ArrayList<>();
        // productList is handed to the adapter before any load, and LoadProduct later fills this
        // same list.
        contactsAdapter = new ContactsAdapter(this, productList, this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(contactsAdapter);

        searchField = findViewById(R.id.searchField);
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change filters on the field's whole current text, not only on the
                // characters just typed.
                contactsAdapter.getFilter().filter(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        LoadProduct();
    }

    public void LoadProduct() {
        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseApi.baseUrl + "/get_recent.php", response -> {
            try {
                // addListed applies the same deletion rule as the category lists, so deleted
                // products never appear in results.
                productModel.addListed(response, productList);
                contactsAdapter.getFilter().filter(searchField.getText());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // With caching off, each opening of the screen fetches the current product list.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    @Override
    public void onContactSelected(productModel product) {
        Toast.makeText(this, product.getProductName(), Toast.LENGTH_SHORT).show();
    }
}
