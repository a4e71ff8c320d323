/*
 * Binds each cart row on the checkout screen and keeps that screen's subtotal and total in step
 * with the cart database. Every bind, plus, minus and delete reads the current cart sum from
 * CartDatabaseHelper and writes the subtotal and total into CheckOutStepOneActivity's static
 * views. The vat, shipping and service charges are parsed from those same views. Plus and minus
 * change the quantity shown, rebuild a CartModel with the new quantity and line total, and pass it
 * to updateCartRecord. CheckOutStepOneActivity's static views must exist and hold whole-number
 * amounts before the first bind.
 */
package com.velvovio.ecommerceapp.CheckOut;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.velvovio.ecommerceapp.AddToCart.CartDatabaseHelper;
import com.velvovio.ecommerceapp.AddToCart.CartModel;
import com.velvovio.ecommerceapp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CheckOutCartAdapter extends RecyclerView.Adapter<CheckOutCartAdapter.AddToCartViewHolder> {
    Context context;
    ArrayList<CartModel> cartList;
    /**
     * A new helper is created on every bind. The click listeners read this field when tapped, so
     * they use whichever helper was created last.
     */
    CartDatabaseHelper cartDatabaseHelper;

    public CheckOutCartAdapter(Context context, ArrayList<CartModel> cartList) {
        this.context = context;
        this.cartList = cartList;
    }

    @NonNull
    @Override
    public AddToCartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.cart_child,parent,false);
        return new AddToCartViewHolder(view);
    }
    /**
     * These fields belong to the adapter, not to a row, so every row's listeners write the same
     * finalInt, final2Int, update strings and iCount.
     */
    private String final2Int;
    private String finalInt,sum;
    private String updateTotalString;
    private String updateTotalPayment;double result;
    int iCount;
    String cartItem;
  double    price1,productPrice;
    double productQuantity,result1;

    @Override
    public void onBindViewHolder(@NonNull AddToCartViewHolder holder, int position) {
        cartDatabaseHelper = new CartDatabaseHelper(context);
        CartModel list = cartList.get(position);

        // These locals shadow the fields of the same names. The listeners below capture them as
        // the row's price and quantity strings.
        String productPrice = cartList.get(position).getPrice();
        String productQuantity = cartList.get(position).getQuantity();
        Double price = Double.parseDouble(productPrice);
        // Gives the line total as a double. For example, price "120" and quantity "3" give 360.0,
        // which is shown as "360.0" with the suffix.
        Double result = price*Double.parseDouble(productQuantity);

        String productName = list.getProductName();
        String productimage = list.getImage();
        String productID = list.getProductId();
        String sizeid = list.getSizeCode();
        String colorId = list.getColorCode();

        // The checkout screen shows the charges with a currency suffix, which is stripped before parsing
        int subTotal = cartDatabaseHelper.sumPriceCartItems();
        // parseInt throws if the text is not a whole number once the suffix is removed, so the
        // charge views must hold integers.
        int vat = Integer.parseInt(
                CheckOutStepOneActivity.vatText.getText().toString().replace(" ৳",""));

        int shipping =Integer.parseInt(CheckOutStepOneActivity.shippingText.getText().toString().replace(" ৳",""));

        int service=Integer.parseInt(CheckOutStepOneActivity.serviceText.getText().toString().replace(" ৳","")) ;

        // For example, a cart sum of 500 with vat 25, shipping 60 and service 10 gives 595.
        int totalAmount = subTotal + vat +  shipping + service;

        Log.e("Total",String.valueOf(totalAmount));

        Log.e("productPrice",productPrice);
        Picasso.get().load(productimage).into(holder.productImage);
        holder.productName.setText(productName);
        holder.productPrice.setText(result+" ৳");
        // Every bound row rewrites the same two totals from the database, so the order in which
        // rows bind does not change the result.
        CheckOutStepOneActivity.subtotalId.setText(String.valueOf(cartDatabaseHelper.sumPriceCartItems())+" ৳");
        CheckOutStepOneActivity.checkOutPrice.setText(String.valueOf(totalAmount)+" ৳");
        holder.cartItem.setText(productQuantity);


        holder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int subTotal = cartDatabaseHelper.sumPriceCartItems();
                int vat = Integer.parseInt(
                        CheckOutStepOneActivity.vatText.getText().toString().replace(" ৳",""));

                int shipping =Integer.parseInt(CheckOutStepOneActivity.shippingText.getText().toString().replace(" ৳",""));

                int service=Integer.parseInt(CheckOutStepOneActivity.serviceText.getText().toString().replace(" ৳","")) ;

                int totalAmount = subTotal + vat  + shipping + service;

                Log.e("Total",String.valueOf(totalAmount));

                // The new quantity starts from the number shown in the row, not from the model.
                // For example, "2" becomes 3.
                String varyAmount = holder.cartItem.getText().toString();
                int intAmount = Integer.parseInt(varyAmount);
                intAmount++;

                finalInt = String.valueOf(intAmount);


                int quantity = Integer.parseInt(finalInt);
                // Here the price must be a whole-number string, since it is parsed with parseInt.
                // For example, 120 × 3 gives a totalPrice of 360, which is stored as the line
                // total.
                int salesPrice = Integer.parseInt(productPrice);
                int totalPrice = quantity*salesPrice;


                int newPriceCalculate = Integer.parseInt(productPrice);
                int updatedIncrementItem = Integer.parseInt(finalInt);
                int sendUpdatedTotalInt = newPriceCalculate*updatedIncrementItem;

                updateTotalString = String.valueOf(sendUpdatedTotalInt);
                updateTotalPayment = String.valueOf(sendUpdatedTotalInt);

                holder.cartItem.setText(finalInt);

                holder.productPrice.setText("Amount : "+finalInt);

                int newPrice = Integer.parseInt(productPrice);
                // Adding ".0" matches the double format used at bind time. For example, 360 is
                // shown as "360.0".
                holder.productPrice.setText(newPrice*intAmount+".0"+" ৳");


                final List<CartModel> cartItems = cartDatabaseHelper.readFromCart("");

                // iCount ends up holding this product's item count. If the cart read is empty, the
                // value from an earlier click is kept.
                for (CartModel cartModel : cartItems) {
                    if (cartModel.getProductId().equals(productID)) iCount = Integer.parseInt(cartModel.getCartItemCount());
                }

                // Arguments in constructor order: id, image, name, stored item count, price, new
                // quantity, line total, size, color.
                CartModel updatedCartModel = new CartModel(productID,productimage,productName,
                        String.valueOf(iCount),productPrice,holder.cartItem.getText().toString(),
                        String.valueOf(totalPrice),sizeid,colorId);
                cartDatabaseHelper.updateCartRecord(context, updatedCartModel);

                CheckOutStepOneActivity.subtotalId.setText(String.valueOf(cartDatabaseHelper.sumPriceCartItems())+" ৳");
                // The sum is read again after the update, but the charges are the ones parsed at
                // the start of this click.
                CheckOutStepOneActivity.checkOutPrice.setText((cartDatabaseHelper.sumPriceCartItems()+vat+service+shipping)+" ৳");


                Log.e("TotalPrice",String.valueOf(cartDatabaseHelper.sumPriceCartItems()));

            }
        });
        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String varyAmount = holder.cartItem.getText().toString();
                // A quantity below 2 blocks the decrement, so the row never goes under 1. The
                // snackbar then shows and the database is left untouched.
                if (Integer.parseInt(varyAmount) < 2){

                    final Snackbar snackbar = Snackbar.make(v,"Wrong Action....!",Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.RED);
                    snackbar.show();

                }
                else {

                    // For example, 3 becomes 2, and at a price of 120 the line total becomes 240.
                    int intAmount = Integer.parseInt(varyAmount);
                    intAmount--;

                    final2Int = String.valueOf(intAmount);
                    int newPriceCalculate = Integer.parseInt(productPrice);
                    int updatedIncrementItem = Integer.parseInt(final2Int);
                    int sendUpdatedTotalInt = newPriceCalculate*updatedIncrementItem;

                    updateTotalString = String.valueOf(sendUpdatedTotalInt);
                    updateTotalPayment = String.valueOf(sendUpdatedTotalInt);

                    holder.cartItem.setText(final2Int);
                    int newPrice = Integer.parseInt(productPrice);
                    holder.productPrice.setText(newPrice*intAmount+".0"+" ৳");

                    int quantity = Integer.parseInt(holder.cartItem.getText().toString());
                    int salesPrice = Integer.parseInt(productPrice);
                    int totalPrice = quantity*salesPrice;


                    // iCount is refreshed here just as in the plus handler. If no cart entry
                    // matches, the value from an earlier click stays.
                    final List<CartModel> cartItems = cartDatabaseHelper.readFromCart("");

                    for (CartModel cartModel : cartItems) {
                        if (cartModel.getProductId().equals(productID)) iCount = Integer.parseInt(cartModel.getCartItemCount());
                    }

                    CartModel updatedCartModel = new CartModel(productID,productimage,productName,
                            String.valueOf(iCount),productPrice,holder.cartItem.getText().toString(),
                            String.valueOf(totalPrice),sizeid,colorId);
                    cartDatabaseHelper.updateCartRecord(context, updatedCartModel);

                    // Both totals come from the updated database sum.
                    CheckOutStepOneActivity.subtotalId.setText(String.valueOf(cartDatabaseHelper.sumPriceCartItems())+" ৳");
                    CheckOutStepOneActivity.checkOutPrice.setText((cartDatabaseHelper.sumPriceCartItems()+vat+service+shipping)+" ৳");

                }
            }
        });

        holder.cartDeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes the stored row by product id before the in-memory list entry is dropped.
                cartDatabaseHelper.deleteFromCart(list.getProductId(),context);

                // position is the value captured when this row was last bound.
                // notifyDataSetChanged then rebinds every row, so each listener gets its current
                // position.
                cartList.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, cartList.size());
                notifyDataSetChanged();
                CheckOutStepOneActivity.subtotalId.setText(String.valueOf(cartDatabaseHelper.sumPriceCartItems())+" ৳");
                CheckOutStepOneActivity.checkOutPrice.setText(String.valueOf(cartDatabaseHelper.sumPriceCartItems())+" ৳");

            }
        });

    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    /**
     * Static, so holders keep no reference to the adapter. Views are found once per inflated row.
     */
    public  static class AddToCartViewHolder extends RecyclerView.ViewHolder{
        ImageView productImage,plusButton,minusButton;
        TextView productName,productPrice,cartItem,cartDeleted;

        public AddToCartViewHolder(@NonNull View itemView) {
            super(itemView);

            productImage = itemView.findViewById(R.id.cartImage);
            plusButton = itemView.findViewById(R.id.plusButton);
            minusButton = itemView.findViewById(R.id.minus_button);
            productName = itemView.findViewById(R.id.cartproductNameId);
            productPrice = itemView.findViewById(R.id.cartproductpriceID);
            cartItem = itemView.findViewById(R.id.cartItem);
            cartDeleted = itemView.findViewById(R.id.cardItemDeleted);


        }
    }
}
