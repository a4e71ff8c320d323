/*
 * Shows each category as a round image and a name. Tapping a row opens CategoryWiseProductActivity
 * with that category's id, which that screen uses to fetch its products. Rows are read straight
 * from the list passed in, so changes to that list show only after the owner notifies the adapter.
 */
package com.velvovio.ecommerceapp.Category;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovio.ecommerceapp.CategoryWiseProduct.CategoryWiseProductActivity;
import com.velvovio.ecommerceapp.Interface.BaseApi;
import com.velvovio.ecommerceapp.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class categoryAdapter extends RecyclerView.Adapter<categoryAdapter.categoryViewHolder> implements BaseApi {
    Context context;
    ArrayList<categoryModel> categoryList;

    public categoryAdapter(Context context, ArrayList<categoryModel> categoryList) {
        this.context = context;
        this.categoryList = categoryList;
    }

    @NonNull
    @Override
    public categoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row layout is inflated with attachToRoot false, because RecyclerView attaches and
        // recycles row views itself.
        View view = LayoutInflater.from(context).inflate(R.layout.category_child,parent,false);
        return new categoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull categoryViewHolder holder, int position) {

        categoryModel list = categoryList.get(position);

        // The stored image path is appended to a fixed server prefix. Picasso loads it in the
        // background, and a new request on a recycled holder replaces the earlier one for that
        // image view.
        Picasso.get().load("http://shop.example/" + list.getCat_image()).into(holder.categoryImage);
        holder.categoryName.setText(list.getCat_name());

        // The listener captures this row's model, so a tap sends the id of the category shown when
        // the row was last bound.
        holder.categoryClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, CategoryWiseProductActivity.class);
                // NEW_TASK lets startActivity work even when the adapter's context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // CategoryWiseProductActivity reads this value with getStringExtra under the same
                // "catId" key.
                intent.putExtra("catId", list.getId());

                context.startActivity(intent);


            }
        });
    }


    @Override
    public int getItemCount() {
        return categoryList.size();
    }

    /**
     * Looks up the image, the name and the clickable row container once per inflated row, so each
     * bind reuses them instead of searching the view tree again.
     */
    public class categoryViewHolder extends RecyclerView.ViewHolder {
        CircleImageView categoryImage;
        TextView categoryName;
        LinearLayout categoryClick;

        public categoryViewHolder(@NonNull View itemView) {
            super(itemView);

            categoryImage = itemView.findViewById(R.id.categoryImageId);
            categoryName = itemView.findViewById(R.id.categoryNameId);
            categoryClick = itemView.findViewById(R.id.categoryClick);



        }
    }


}
