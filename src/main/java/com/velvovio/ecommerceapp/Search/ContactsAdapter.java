/*
 * Binds a list of productModel rows into a RecyclerView, lets a search query narrow the rows, and
 * opens a product details screen when a row is tapped. The Filter from getFilter builds a new list
 * and publishResults swaps it into productListFiltered before notifyDataSetChanged, so
 * getItemCount, onBindViewHolder and the click listeners all read whichever list was last
 * published. Each bound row passes the product's fields to ProductDetailsActivity as intent
 * extras, while a tap on the row view itself reports the product to the ContactsAdapterListener.
 */
package com.velvovio.ecommerceapp.Search;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvovio.ecommerceapp.Product.productModel;
import com.velvovio.ecommerceapp.ProductDetails.ProductDetailsActivity;
import com.velvovio.ecommerceapp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows productModel rows in a searchable list. productList holds every row; productListFiltered
 * holds the rows currently displayed, and positions always index into it.
 */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.MyViewHolder> implements Filterable {

    private Context context;
    private List<productModel> productList;
    private List<productModel> productListFiltered;
    /**
     * Receives the product when the whole row view is tapped, as wired in MyViewHolder.
     */
    private ContactsAdapterListener listener;

    public ContactsAdapter(Context context, List<productModel> productList, ContactsAdapterListener listener) {
        this.context = context;
        this.listener = listener;
        this.productList = productList;
        // Both fields start as the same list object. An empty query points productListFiltered
        // back at this shared list rather than a copy.
        this.productListFiltered = productList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.search_row_item, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position indexes productListFiltered, not productList: with query "shi" and products
        // [Cap, T-Shirt], position 0 is T-Shirt.
        final productModel product = productListFiltered.get(position);
        holder.name.setText(product.getProductName());
        holder.price.setText(product.getProductPrice());


        final productModel list = productListFiltered.get(position);
        final String productId = list.getProductCode();
        final String productName = list.getProductName();
        final String productprice = list.getProductPrice();

        holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ProductDetailsActivity.class);
                // The adapter's Context may not be an Activity, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("id", list.getProductId());
                intent.putExtra("name", productName);
                // Every ".00" in the price text is removed, so "1200.00" is sent as "1200" while
                // "12.50" is sent unchanged.
                intent.putExtra("price", productprice.replace(".00", ""));
                intent.putExtra("productMainImage", list.getProductImage());
                // "id" carries getProductId while "productId" carries getProductCode, so the
                // details screen receives both values under these two keys.
                intent.putExtra("productId", list.getProductCode());
                intent.putExtra("sizeCode", list.getSizeCode());
                intent.putExtra("colorCode", list.getColorCode());
                intent.putExtra("short_description", list.getShort_description());
                intent.putExtra("description", list.getDescription());

                context.startActivity(intent);
            }
        });

        // Picasso fetches the image asynchronously from the product upload path joined with the
        // image name, and cancels any earlier request on the same ImageView, so a recycled holder
        // ends up with this row's image rather than a late one from an earlier bind.
        Picasso.get().load("http://shop.example//uploads/product/" + product.getProductImage()).into(holder.thumbnail);
    }


    @Override
    public int getItemCount() {
        return productListFiltered.size();
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // performFiltering runs on a worker thread, so it only reads productList and
                // builds a new list; no views are touched here.
                String charString = charSequence.toString();
                List<productModel> filteredList;
                // An empty query restores the full list, so clearing the search box shows every
                // product again.
                if (charString.isEmpty()) {
                    filteredList = productList;
                } else {
                    filteredList = new ArrayList<>();
                    // A row matches when its name contains the query anywhere, ignoring case:
                    // query "SHI" matches "T-Shirt" because "t-shirt" contains "shi".
                    for (productModel row : productList) {

                        // case-insensitive match on the product name
                        if (row.getProductName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        } else if (row.getProductName().toLowerCase().toUpperCase().contains(charString.toLowerCase().toUpperCase())) {
                            filteredList.add(row);
                        }
                    }
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // publishResults runs on the UI thread, so the list swap and notifyDataSetChanged
                // happen together before the RecyclerView next asks for the item count.
                productListFiltered = (ArrayList<productModel>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    public interface ContactsAdapterListener {
        void onContactSelected(productModel product);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView name, price;
        public ImageView thumbnail;
        RelativeLayout relativeLayout;

        public MyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            // The price TextView is looked up under R.id.phone in the row layout.
            price = view.findViewById(R.id.phone);
            thumbnail = view.findViewById(R.id.thumbnail);
            // relativeLayout gets its own click listener in onBindViewHolder, separate from the
            // one set on the row view below.
            relativeLayout = view.findViewById(R.id.searchRelativelayout);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // send selected product in callback; none while the rows are laid out again
                    if (getAdapterPosition() != RecyclerView.NO_POSITION) {
                        listener.onContactSelected(productListFiltered.get(getAdapterPosition()));
                    }
                }
            });
        }
    }
}
