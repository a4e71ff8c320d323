/*
 * Binds a list of order models to rows of a scrolling list, one row per model. Each view holder
 * looks up its child views once in its constructor. Each bind then copies one model's strings into
 * those views, loads the product image with Picasso and picks a status badge background. The list
 * given to the constructor is read by index when a row is bound and by size for the row count, so
 * later changes to it show up on the next bind.
 */
package com.velvovio.ecommerceapp.OrderProgress.Order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovio.ecommerceapp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {
    Context context;
    ArrayList<OrderModel> orderList;

    public OrderAdapter(Context context, ArrayList<OrderModel> orderList) {
        this.context = context;
        this.orderList = orderList;
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the list's layout parameters
        // but leaves attaching it to the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.order_progress_child, parent, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        // Holders are reused between rows, so every label is set again on each bind. The delivery
        // status must be non-null, because it is compared with equals below.
        OrderModel list = orderList.get(position);
        String orderId = list.getOrderId();
        String placeDate = list.getPlaceOnDate();
        String paidDate = list.getPaidOnDate();
        String paymentStatus = list.getPaymentStatus();
        String orderImage = list.getProductImage();
        String orderTitle = list.getProductTitle();
        String orderPrice = list.getProductPrice();
        String orderQuantity = list.getProductQuantity();
        String deleveryStatus = list.getDeleveryStatus();

        holder.orderId.setText(orderId);
        holder.placeOnDate.setText(placeDate);
        holder.paidOnDate.setText(paidDate);
        holder.paymentStatus.setText(paymentStatus);


        // Picasso loads the image off the main thread and fills the ImageView when the image
        // arrives.
        Picasso.get().load(orderImage).into(holder.productImage);
        holder.productTitle.setText(orderTitle);
        // For a price of "5000", the label reads "5000 " followed by the fixed suffix character.
        holder.productPrice.setText(orderPrice+" \u09f3");
        // A quantity of "1" is shown as "X 1".
        holder.productQuantity.setText("X "+orderQuantity);

        // These comparisons are exact and case-sensitive. Only these four values set the label
        // text and pick a matching background drawable.
        if (deleveryStatus.equals("Delivery")) {
            holder.deleveryStatus.setText("Delivery");
            holder.deleveryStatus.setBackgroundResource(R.drawable.delevery_shape);
        }
        if (deleveryStatus.equals("Pending")) {
            holder.deleveryStatus.setText("Pending");
            holder.deleveryStatus.setBackgroundResource(R.drawable.pending_shape);
        }
        if (deleveryStatus.equals("Shipping")) {
            holder.deleveryStatus.setText("Shipping");
            holder.deleveryStatus.setBackgroundResource(R.drawable.shipping_shape);
        }
        if (deleveryStatus.equals("Receive")) {
            holder.deleveryStatus.setText("Receive");
            holder.deleveryStatus.setBackgroundResource(R.drawable.receive_shape);
        }

    }

    @Override
    public int getItemCount() {
        // The row count follows the current size of the list given to the constructor.
        return orderList.size();
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        /**
         * Holds one reference for each label in the row layout, found once so binding needs no
         * view lookups.
         */
        TextView orderId, placeOnDate, paidOnDate, paymentStatus,productTitle,productPrice,productQuantity,deleveryStatus;
        ImageView productImage;

        public OrderViewHolder(@NonNull View itemView) {
            super(itemView);
            orderId = itemView.findViewById(R.id.orderId);
            placeOnDate = itemView.findViewById(R.id.placeDate);
            paidOnDate = itemView.findViewById(R.id.paidDate);
            paymentStatus = itemView.findViewById(R.id.paymentStatus);

            productImage = itemView.findViewById(R.id.orderImage);
            productTitle = itemView.findViewById(R.id.orderTitle);
            productPrice = itemView.findViewById(R.id.orderPrice);
            productQuantity = itemView.findViewById(R.id.orderQuantity);
            deleveryStatus = itemView.findViewById(R.id.deleveryStatus);


        }
    }

}
