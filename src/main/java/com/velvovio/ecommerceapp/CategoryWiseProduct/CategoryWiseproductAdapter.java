/*
 * Binds product cards in a list owned by the calling screen. The caller adds rows and notifies
 * this adapter. Each bind writes the name and price, then attaches a listener that captures that
 * row's model. A tap therefore always hands on the product that was shown when the card was last
 * bound.
 */
package com.velvovio.ecommerceapp.CategoryWiseProduct;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovio.ecommerceapp.Product.productModel;
import com.velvovio.ecommerceapp.ProductDetails.ProductDetailsActivity;
import com.velvovio.ecommerceapp.R;

import java.util.ArrayList;

/**
 * Lists product cards. Tapping a card opens ProductDetailsActivity with the product's fields as
 * extras, as productAdapter hands them on.
 */
public class CategoryWiseproductAdapter extends RecyclerView.Adapter<CategoryWiseproductAdapter.productViewHolder> {
    Context context;
    ArrayList<productModel> productList;

    public CategoryWiseproductAdapter(Context context, ArrayList<productModel> productList) {
        this.context = context;
        this.productList = productList;
    }

    @NonNull
    @Override
    public productViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated unattached, because RecyclerView adds them to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.catrgory_wise_product_child,parent,false);
        return new productViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull productViewHolder holder, int position) {

        productModel list = productList.get(position);

        holder.productName.setText(list.getProductName());
        // The price string is shown as stored, with the currency suffix added. For example,
        // "120.00" keeps its two decimals here.
        holder.productPrice.setText(list.getProductPrice()+" ৳");

        // These locals are captured by the click listener below, together with the row's model.
        String id = list.getProductId();
        String name = list.getProductName();
        String price = list.getProductPrice();

        holder.product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ProductDetailsActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // The keys are the contract with the receiving screen, so both sides must use the
                // same strings.
                intent.putExtra("id",id);
                intent.putExtra("name",name);
                // Every ".00" is removed, so "120.00" is sent as "120", while "120.50" is sent
                // unchanged.
                intent.putExtra("price",price.replace(".00",""));
                intent.putExtra("productMainImage",list.getProductImage());
                // The "productId" key carries the product code, while "id" above carries the
                // product id.
                intent.putExtra("productId",list.getProductCode());
                intent.putExtra("sizeCode",list.getSizeCode());
                intent.putExtra("colorCode",list.getColorCode());
                intent.putExtra("short_description",list.getShort_description());
                intent.putExtra("description",list.getDescription());

                context.startActivity(intent);


            }
        });

    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    /**
     * Views are looked up once per inflated card. The CardView "product" is the tap target.
     */
    public class productViewHolder extends RecyclerView.ViewHolder {

        ImageView productImage;
        TextView productName,productPrice,productDiscount;
        CardView product;

        public productViewHolder(@NonNull View itemView) {
            super(itemView);

            productImage = itemView.findViewById(R.id.productImageId);
            productName = itemView.findViewById(R.id.productNameId);
            productPrice = itemView.findViewById(R.id.productpriceId);
            productDiscount = itemView.findViewById(R.id.productDiscountId);
            product = itemView.findViewById(R.id.product);

        }
    }
}
