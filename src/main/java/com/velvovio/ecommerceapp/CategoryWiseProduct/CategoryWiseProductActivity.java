/*
 * Shows the products of one category in a two-column grid. onCreate builds the empty list and the
 * adapter, then posts the category id it received from the launching intent. When the reply
 * arrives, productModel.addListed fills that list and the grid redraws.
 */
package com.velvovio.ecommerceapp.CategoryWiseProduct;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.velvovio.ecommerceapp.Product.productModel;
import com.velvovio.ecommerceapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class CategoryWiseProductActivity extends AppCompatActivity {
    RecyclerView productRecycler;
    CategoryWiseproductAdapter productAdapter;
    ArrayList<productModel> productList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_wise_product);

        productRecycler = findViewById(R.id.recyclerView);
        // The adapter keeps this same list instance, so LoadCategoryProduct notifies productAdapter
        // after adding to it.
        productList = new ArrayList<>();


        // Two columns with vertical scrolling. Cards of different heights stack independently in
        // each column.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        productAdapter = new CategoryWiseproductAdapter(this,productList);

        productRecycler.setLayoutManager(layoutManager);
        productRecycler.setAdapter(productAdapter);
        // The id comes from the "catId" extra set by categoryAdapter. The request is started after
        // the adapter is attached, so the later notify reaches a bound view.
        LoadCategoryProduct(getIntent().getStringExtra("catId"));




    }

    /**
     * Loads the products of the category catId, as FeatureFragment loads category 1, leaving out
     * the deleted ones.
     */
    public void LoadCategoryProduct(String catId) {
        // Volley runs both callbacks on the main thread, so the adapter can be touched here. On a
        // network error the listener does nothing and the grid stays as it was.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://shop.example/public/androidApp/get_products.php", response -> {
            try {
                productModel.addListed(response, productList);
                productAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("catId", catId);
                return params;
            }
        };
        // Each call creates its own request queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // Caching is turned off, so every load asks the server again instead of reusing an earlier
        // reply.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }
}
