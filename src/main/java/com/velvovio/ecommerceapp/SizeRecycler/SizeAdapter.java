package com.velvovio.ecommerceapp.SizeRecycler;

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

/**
 * List of size chips, picked the way ColorAdapter picks a colour: at most one chip is highlighted,
 * tracked by its adapter position, and a tap reports the size name.
 */
public class SizeAdapter extends RecyclerView.Adapter<SizeAdapter.SizeViewHolder> {
    Context context;
    ArrayList<SizeModel> sizeList;
    private sizeClick mCallback;
    private int selectedItem = -1;

    public SizeAdapter(Context context, ArrayList<SizeModel> sizeList, sizeClick mCallback) {
        this.context = context;
        this.sizeList = sizeList;
        this.mCallback = mCallback;
    }

    @NonNull
    @Override
    public SizeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.colors_child, parent, false);
        return new SizeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SizeViewHolder holder, int position) {
        final SizeModel list = sizeList.get(position);
        holder.sizeName.setText(list.getSizeName());
        boolean picked = selectedItem == position;
        holder.cardView.setCardBackgroundColor(context.getResources().getColor(picked ? R.color.green : R.color.themecolor));
        holder.sizeName.setTextColor(context.getResources().getColor(picked ? R.color.white : R.color.color_recyclerItem));
        holder.cardView.setOnClickListener(v -> {
            int previousItem = selectedItem;
            selectedItem = position;
            notifyItemChanged(previousItem);
            notifyItemChanged(position);
            mCallback.Onclick(list.getSizeName());
        });
    }

    @Override
    public int getItemCount() {
        return sizeList.size();
    }

    public static class SizeViewHolder extends RecyclerView.ViewHolder {
        TextView sizeName;
        CardView cardView;

        public SizeViewHolder(@NonNull View itemView) {
            super(itemView);
            sizeName = itemView.findViewById(R.id.colorNameText);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
