/*
 * Binds cart rows to checkout_summary_child list items, showing each product's name, unit price,
 * quantity and line total. Each bind also writes the cart database's price sum into
 * CheckOutStepOneActivity's static subtotal and total views, so that activity must already have
 * assigned them.
 */
package com.velvovio.ecommerceapp.CheckOut;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovio.ecommerceapp.AddToCart.CartDatabaseHelper;
import com.velvovio.ecommerceapp.AddToCart.CartModel;
import com.velvovio.ecommerceapp.R;

import java.util.ArrayList;

public class CheckOutSummeryAdapter extends RecyclerView.Adapter<CheckOutSummeryAdapter.AddToCartViewHolder> {

    Context context;
    ArrayList<CartModel> cartList;
    CartDatabaseHelper cartDatabaseHelper;

    public CheckOutSummeryAdapter(Context context, ArrayList<CartModel> cartList) {
        this.context = context;
        this.cartList = cartList;
    }

    @NonNull
    @Override
    public AddToCartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.checkout_summery_child, parent, false);

        return new AddToCartViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AddToCartViewHolder holder, int position) {

        // A new database helper is created on every bind and is used only for the sum below.
        cartDatabaseHelper = new CartDatabaseHelper(context);
        CartModel list = cartList.get(position);

        String productPrice = cartList.get(position).getPrice();
        String productQuantity = cartList.get(position).getQuantity();
        // Price and quantity are parsed as doubles and multiplied. For example, "250" and "3" give
        // 750.0, which is shown with the suffix appended.
        Double price = Double.parseDouble(productPrice);
        Double q = Double.parseDouble(productQuantity);

        Double re = price * q;
        String productName = list.getProductName();
        holder.productName.setText(productName);
        holder.productPrice.setText(re + " ৳");
        holder.productPriceText.setText(list.getPrice());

        // The sum comes from the database rather than cartList and is recomputed on each bind.
        // Subtotal and total both get the same value.
        CheckOutStepOneActivity.subtotalId.setText(String.valueOf(cartDatabaseHelper.sumPriceCartItems()) + " ৳");
        CheckOutStepOneActivity.checkOutPrice.setText(String.valueOf(cartDatabaseHelper.sumPriceCartItems()) + " ৳");

        holder.cartItem.setText(productQuantity);

    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    public static class AddToCartViewHolder extends RecyclerView.ViewHolder {

        TextView productName;
        TextView productPriceText;
        TextView productPrice;
        TextView cartItem;

        public AddToCartViewHolder(@NonNull View itemView) {
            super(itemView);

            productName = itemView.findViewById(R.id.cartproductNameId);
            productPrice = itemView.findViewById(R.id.cartproductTotalriceID);
            cartItem = itemView.findViewById(R.id.cartItem);
            productPriceText = itemView.findViewById(R.id.productPrice);

        }
    }
}
