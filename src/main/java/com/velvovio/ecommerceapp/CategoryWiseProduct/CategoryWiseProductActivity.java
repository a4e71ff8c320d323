package com.velvovio.ecommerceapp.CategoryWiseProduct;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.velvovio.ecommerceapp.Product.productModel;
import com.velvovio.ecommerceapp.R;

import java.util.ArrayList;

/**
 * Shows products in a two-column staggered grid, where rows may differ in height, so the columns
 * do not line up.
 */
public class CategoryWiseProductActivity extends AppCompatActivity {
    RecyclerView productRecycler;
    CategoryWiseproductAdapter productAdapter;
    ArrayList<productModel> productList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_wise_product);

        productRecycler = findViewById(R.id.recyclerView);
        // The adapter keeps this same list instance, so anything added here later must be followed
        // by a notify call on productAdapter.
        productList = new ArrayList<>();


        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        productAdapter = new CategoryWiseproductAdapter(this,productList);

        productRecycler.setLayoutManager(layoutManager);
        productRecycler.setAdapter(productAdapter);




    }
}
