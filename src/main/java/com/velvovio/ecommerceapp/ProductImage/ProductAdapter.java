/*
 * Shows a product's images in a row. Each bound row loads its picture with Picasso from the server
 * root joined to the stored path, and a tap hands that same path, not the full URL, to imageClick.
 */
package com.velvovio.ecommerceapp.ProductImage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.velvovio.ecommerceapp.ProductDetails.imageClick;
import com.velvovio.ecommerceapp.R;

import java.util.ArrayList;

/**
 * The strip of a product's images. A tap on one reports its path to imageClick.
 */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ImageViewHolder> {
    Context context;
    ArrayList<ProductImage> imageList;
    imageClick mCallback;

    public ProductAdapter(Context context, ArrayList<ProductImage> imageList, imageClick mCallback) {
        this.context = context;
        this.imageList = imageList;
        this.mCallback = mCallback;
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.product_image_child, parent, false);
        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        String image = imageList.get(position).getImage();
        Picasso.get().load("http://shop.example/" + image).into(holder.image);
        // The listener is set on every bind, so a recycled view reports the path of the row it now
        // shows rather than its previous one.
        holder.image.setOnClickListener(v -> mCallback.onImageClick(image));
    }

    @Override
    public int getItemCount() {
        return imageList.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.productImageId);
        }
    }
}
