/*
 * Shows a list of category models where position 0 becomes an empty carousel row and every later
 * position becomes a category tile with an image, a name and a click that opens
 * CategoryWiseProductActivity for that category's id. getItemViewType returns type 0 for position
 * 0, and onCreateViewHolder picks the layout from that type. onBindViewHolder casts the holder by
 * position, so the two position rules must stay in step. The first list element fills the carousel
 * slot, and none of its data is displayed.
 */
package com.velvovio.ecommerceapp.Fragment.Experiment;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvovio.ecommerceapp.Category.categoryModel;
import com.velvovio.ecommerceapp.CategoryWiseProduct.CategoryWiseProductActivity;
import com.velvovio.ecommerceapp.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class RecyclerAdapter extends RecyclerView.Adapter {
    private static final String TAG = "RecyclerAdapter";
    ArrayList<categoryModel> categoryList;
    int value;
    Context context;

    public RecyclerAdapter(ArrayList<categoryModel> categoryList,Context context) {
        this.categoryList = categoryList;
        this.context=context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (viewType == 0) {
            View view = layoutInflater.inflate(R.layout.layout_carusel, parent, false);
            return    new ViewHolderSlider(view);
        }else
        {
            View view = layoutInflater.inflate(R.layout.category_child, parent, false);
            return new ViewHoloderCategory(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Declared final so the click listener created below captures the model bound at this
        // position.
        final categoryModel list = categoryList.get(position);
        // This branch tests position rather than holder type, so the cast only succeeds while
        // getItemViewType also maps position 0, and only position 0, to the carousel holder.
        if (position == 0) {
            final ViewHolderSlider viewHolderZero = (ViewHolderSlider) holder;
        }
        else
        {
            final ViewHoloderCategory viewHolderTwo = (ViewHoloderCategory) holder;
            // The image address is a fixed host prefix followed by the category's image name as
            // stored in the model.
            Picasso.get().load("http://images.example/"+list.getCat_image()).into(viewHolderTwo.categoryImage);
           viewHolderTwo.categoryName.setText(list.getCat_name());
           viewHolderTwo.categoryClick.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   Intent intent=new Intent(context, CategoryWiseProductActivity.class);
                   // NEW_TASK is required when startActivity is called on a Context that is not an
                   // Activity, such as an application context.
                   intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   // The category id is passed under the key "catId".
                   intent.putExtra("catId", list.getId());
                   context.startActivity(intent);
               }
           });
        }
    }

    @Override
    public int getItemViewType(int position) {


        // Only the first row gets type 0; for example, a list of 5 gives types 0, 1, 1, 1, 1.
        if (position == 0) {
            return 0;
        } else
        {

            return 1;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes position 0, so a list of n categories shows one carousel row and n -
        // 1 tiles.
        return categoryList.size();
    }

    /**
     * Holds the tile's image, name and clickable container, each looked up once when the holder is
     * created.
     */
    class ViewHoloderCategory extends RecyclerView.ViewHolder {
        CircleImageView categoryImage;
        TextView categoryName;
        LinearLayout categoryClick;

        public ViewHoloderCategory(View itemView) {
            super(itemView);

            categoryImage=itemView.findViewById(R.id.categoryImageId);
            categoryName=itemView.findViewById(R.id.categoryNameId);
            categoryClick=itemView.findViewById(R.id.categoryClick);
        }
    }

    class ViewHolderSlider extends RecyclerView.ViewHolder {

        public ViewHolderSlider(View itemView) {
            super(itemView);

        }
    }
}
