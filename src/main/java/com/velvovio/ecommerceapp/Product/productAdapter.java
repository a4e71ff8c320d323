/*
 * Binds productModel entries into RecyclerView cards that show the name, the price followed by "
 * Tk", and an image loaded by Picasso from a fixed upload path. Each bind attaches a click
 * listener to the card. The listener opens ProductDetailsActivity and passes the product's fields
 * as Intent extras, so that screen gets its data from the card and does not fetch it again. The
 * view holder looks up its child views once, when its row is inflated.
 */
package com.velvovio.ecommerceapp.Product;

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

import com.velvovio.ecommerceapp.ProductDetails.ProductDetailsActivity;
import com.velvovio.ecommerceapp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class productAdapter extends RecyclerView.Adapter<productAdapter.productViewHolder> {

    ArrayList<productModel> productList;
    Context context;

    public productAdapter(Context context, ArrayList<productModel> productList) {
        this.context = context;
        this.productList = productList;
    }
    @NonNull
    @Override
    public productViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ptoduct_child, parent, false);
        return new productViewHolder(view);
   }

    @Override
    public void onBindViewHolder(@NonNull productViewHolder holder, final int position) {
        // The entry is captured as final for the click listener. Because the listener is replaced
        // on every bind, a recycled card always opens the product it currently shows.
        final productModel list = productList.get(position);
        holder.productName.setText(list.getProductName());
        holder.productPrice.setText(list.getProductPrice()+" Tk");
        ///////////////////////load Product image///////////////////
        Picasso.get().load("http://shop.example//uploads/product/"+list.productImage).into(holder.productImage);
       final String name = list.getProductName();
        final String price = list.getProductPrice();

        holder.product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // Needed because the stored Context may not be an Activity, and starting an
                // activity from a non-Activity context requires a new task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The "id" extra carries productId, while the "productId" extra below carries
                // productCode.
                intent.putExtra("id",list.productId);
                intent.putExtra("name",name);

                // Drops a trailing ".00", so "250.00" is sent as "250", while "250.50" is passed
                // unchanged.
                intent.putExtra("price",price.replace(".00",""));
                intent.putExtra("productMainImage",list.productImage);
                intent.putExtra("productId",list.productCode);
                intent.putExtra("sizeCode",list.sizeCode);
                intent.putExtra("colorCode",list.colorCode);
                intent.putExtra("short_description",list.short_description);
                intent.putExtra("description",list.description);
                context.startActivity(intent);
            }
        });




    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    //layout  wise identify & bind
    public class productViewHolder extends RecyclerView.ViewHolder  {
        ImageView productImage;
        TextView productName;
        TextView productPrice;

        TextView productDiscount;
        CardView product;



        /**
         * The views are found once per holder, so binding only sets values and skips repeated
         * findViewById calls.
         */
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
