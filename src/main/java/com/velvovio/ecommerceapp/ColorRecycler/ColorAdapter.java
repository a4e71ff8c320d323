/*
 * Lists ColorModel entries as cards and lets the user pick one at a time. The index in
 * selectedItem decides which card is drawn green with white text; a tap moves that index, rebinds
 * the old and new rows, and passes the chosen color's name to the OnItemClick callback given to
 * the constructor.
 */
package com.velvovio.ecommerceapp.ColorRecycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovio.ecommerceapp.R;

import java.util.ArrayList;

public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ColorViewHolder> {


    Context context;
    ArrayList<ColorModel> colorList;
    private OnItemClick mCallback;
    /**
     * -1 means no color chosen yet, so every card starts in the theme color.
     */
    private int selectedItem=-1;

    public ColorAdapter(Context context, ArrayList<ColorModel> colorList,OnItemClick mCallback) {
        this.context = context;
        this.colorList = colorList;
        this.mCallback=mCallback;
    }

    @NonNull
    @Override
    public ColorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.colors_child, parent, false);
        return new ColorViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull ColorViewHolder holder, int position) {
        final ColorModel list = colorList.get(position);

        holder.colorName.setText(list.colorName);
        holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.themecolor));

        // Both branches set the background and the text color, because a recycled holder may still
        // carry the colors of the row it showed before.
        if (selectedItem == position) {

            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.green));
            holder.colorName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
           holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.themecolor));
           holder.colorName.setTextColor(context.getResources().getColor(R.color.color_recyclerItem));
        }
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Storing the new index before notifying lets the rebinds of both rows see the
                // change: the old row reverts to the theme color and the tapped row turns green.
                int previousItem = selectedItem;
                selectedItem = position;
                notifyItemChanged(previousItem);
                notifyItemChanged(position);
                mCallback.onClick(list.getColorName());
            }
        });

    }

    @Override
    public int getItemCount() {
        return colorList.size();
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {

        TextView colorName;

        CardView cardView;

        public ColorViewHolder(@NonNull View itemView) {
            super(itemView);
            colorName=itemView.findViewById(R.id.colorNameText);
            cardView=itemView.findViewById(R.id.cardView);


        }
    }
}
