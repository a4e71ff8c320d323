/*
 * Binds each CartModel to a cart row that shows the image, name, line total and quantity, with
 * plus, minus and delete controls. Each handler that changes data writes to CartDatabaseHelper
 * first and then refreshes the activity's static subtotal and checkout labels from the database
 * sum, so the shown totals come from the table rather than from cartList. Quantity changes read
 * the current count from the row's text, update the stored quantity and line total keyed by
 * product id, and leave cartList as it is. Deletion removes the row from both the table and
 * cartList, then recounts items for the activity header and MainActivity's counter.
 */
package com.velvovio.ecommerceapp.AddToCart;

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
import com.velvovio.ecommerceapp.MainActivity;
import com.velvovio.ecommerceapp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AddToCartAdapter extends RecyclerView.Adapter<AddToCartAdapter.AddToCartViewHolder> {

    Context context;
    ArrayList<CartModel> cartList;
    /**
     * final2Int, finalInt, updateTotalString and updateTotalPayment are shared by all rows and
     * hold only the values from the most recent click.
     */
    private String final2Int;
    CartDatabaseHelper cartDatabaseHelper;
      private  String finalInt;
    private  String sum;
    /**
     * Shared by all rows: plus and minus set it to the matched row's cart_item, and delete
     * recounts it from the table.
     */
    int iCount;
    double result;
    double result1;
    double productPrice;
    double productQuantity;
    double price1;

    private  String updateTotalString;
    private  String updateTotalPayment;

    public AddToCartAdapter(Context context, ArrayList<CartModel> cartList) {
        this.context = context;
        this.cartList = cartList;

    }

    @NonNull
    @Override
    public AddToCartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Rows are inflated from cart_child without attaching them to the parent, leaving that to
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.cart_child,parent,false);
        return new AddToCartViewHolder(view);
    }




    @Override
    public void onBindViewHolder(@NonNull AddToCartViewHolder holder, final int position) {
        // A new helper is made on each bind, and the click listeners below read this field, so
        // they use whichever helper the latest bind created.
        cartDatabaseHelper = new CartDatabaseHelper(context);

        final CartModel list = cartList.get(position);
        String productPrice = cartList.get(position).getPrice();
        String productQuantity = cartList.get(position).getQuantity();

        // Line total for the label; for example, price "250" and quantity "2" give 500.0, shown as
        // "500.0 ৳".
        Double result= Double.parseDouble(productPrice) * Double.parseDouble(productQuantity);

        String productName = list.getProductName();
        String productimage = list.getImage();
        String productID = list.getProductId();
        String sizeid = list.getSizeCode();
        String colorId = list.getColorCode();
        // Both strings must be whole numbers: parseInt throws NumberFormatException on "250.5",
        // although parseDouble above accepts it.
        int quantity = Integer.parseInt(productQuantity);
        int salesPrice = Integer.parseInt(productPrice);
        int totalAmount = quantity * salesPrice;
        Log.e("totalAmount", String.valueOf(totalAmount));
        Log.e("productPrice", productPrice);


        Picasso.get().load(productimage).into(holder.productImage);
        holder.productName.setText(productName);
        holder.productPrice.setText(result+" ৳");

        // Every bind rewrites the activity's totals from the database sum, so the labels follow
        // the table even while rows scroll.
        AddToCartActivity.subtotalId.setText(String.valueOf(cartDatabaseHelper.sumPriceCartItems()) + " ৳");
        AddToCartActivity.checkOutPrice.setText(String.valueOf(cartDatabaseHelper.sumPriceCartItems()) + " ৳");


        holder.cartItem.setText(productQuantity);
        holder.plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count comes from the row's TextView, not from the CartModel, so repeated
                // clicks build on the last value shown.
                String varyAmount = holder.cartItem.getText().toString();
                int intAmount = Integer.parseInt(varyAmount);

               // For example, a shown "2" becomes 3; at price 250 the new line total is 750 and
               // the label reads "750.0 ৳".
               intAmount = intAmount + 1;

                finalInt = String.valueOf(intAmount);

                int newPriceCalculate = Integer.parseInt(productPrice);
                int updatedIncrementItem = Integer.parseInt(finalInt);
                int sendUpdatedTotalInt = newPriceCalculate * updatedIncrementItem;

                updateTotalString = String.valueOf(sendUpdatedTotalInt);
                updateTotalPayment = String.valueOf(sendUpdatedTotalInt);


                // This is the line total stored in the table: the new quantity times the unit
                // price.
                int quantity = Integer.parseInt(finalInt);
                int salesPrice = Integer.parseInt(productPrice);
                int totalPrice = quantity * salesPrice;


               holder.cartItem.setText(finalInt);
                holder.productPrice.setText("Amount : " + finalInt );

                int newPrice = Integer.parseInt(productPrice);
                holder.productPrice.setText((newPrice * intAmount) + ".0"+" ৳");

                List<CartModel> cartItems = cartDatabaseHelper.readFromCart("");
                for (CartModel cn : cartItems) {

                    // Finds the stored cart_item of the row with this product id so that the
                    // update keeps it; if several rows share the id, the last one wins.
                    if (cn.getProductId().equals(productID)) iCount = Integer.parseInt(cn.getCartItemCount());

                }

                // Size and colour are passed along, but updateCartRecord does not write them, so
                // they keep their stored values.
                final CartModel updatedCartModel = new CartModel(productID,productimage, productName, String.valueOf(iCount), productPrice,holder.cartItem.getText().toString(),String.valueOf(totalPrice),sizeid,colorId);
                cartDatabaseHelper.updateCartRecord(context,updatedCartModel);

                // Totals are read from the table again after the update so they include the new
                // quantity; each sumPriceCartItems call runs its own query.
                AddToCartActivity.subtotalId.setText(String.valueOf(cartDatabaseHelper.sumPriceCartItems()) + " ৳");
                AddToCartActivity.checkOutPrice.setText(String.valueOf(cartDatabaseHelper.sumPriceCartItems()) + " ৳");
                Log.e("TotalPrice", String.valueOf(cartDatabaseHelper.sumPriceCartItems()));

            }
        });

        holder.minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String varyAmount = holder.cartItem.getText().toString();

                // A quantity of 1 or less cannot be decreased: the Snackbar is shown and neither
                // the row nor the table changes.
                if (Integer.parseInt(varyAmount) < 2) {

                    Snackbar snackbar = Snackbar.make(v, "Wrong Action....!", Snackbar.LENGTH_LONG);
                    snackbar.setTextColor(Color.RED);
                    snackbar.show();

                }
                else {
                    int intAmount = Integer.parseInt(varyAmount);
                    intAmount = intAmount - 1;
                    final2Int = String.valueOf(intAmount);

                    int newPriceCalculate = Integer.parseInt(productPrice);
                    int updatedIncrementItem = Integer.parseInt(final2Int);
                    int sendUpdatedTotalInt = newPriceCalculate * updatedIncrementItem;

                    updateTotalString = String.valueOf(sendUpdatedTotalInt);
                    updateTotalPayment = String.valueOf(sendUpdatedTotalInt);

                    holder.cartItem.setText(final2Int);

                    // Reads back the quantity just written to the TextView to compute the stored
                    // line total.
                    int quantity = Integer.parseInt(holder.cartItem.getText().toString());
                    int salesPrice = Integer.parseInt(productPrice);
                    int totalPrice = quantity * salesPrice;

                    int newPrice = Integer.parseInt(productPrice);
                    // For example, a shown "3" at price 250 becomes 2 and the label reads "500.0
                    // ৳".
                    holder.productPrice.setText((newPrice * intAmount) + ".0"+" ৳");

                    List<CartModel> cartItems = cartDatabaseHelper.readFromCart("");
                    for (CartModel cn : cartItems) {

                        if (cn.getProductId().equals(productID)) iCount = Integer.parseInt(cn.getCartItemCount());

                    }

                    final CartModel updatedCartModel = new CartModel(productID, productimage, productName, String.valueOf(iCount), productPrice, holder.cartItem.getText().toString(), String.valueOf(totalPrice), sizeid, colorId);
                    cartDatabaseHelper.updateCartRecord(context, updatedCartModel);

                    AddToCartActivity.subtotalId.setText(String.valueOf(cartDatabaseHelper.sumPriceCartItems()) + " ৳");
                    AddToCartActivity.checkOutPrice.setText(String.valueOf(cartDatabaseHelper.sumPriceCartItems()) + " ৳");

                }
            }
        });

        holder.cartDeleted.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletes every row with this product id, whatever its size or colour, before the
                // list changes.
                cartDatabaseHelper.deleteFromCart(list.getProductId(),context);
                // position is the value captured at bind time; notifyItemRangeChanged makes the
                // following rows rebind, so their listeners capture their new positions.
                cartList.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position,cartList.size());
                notifyDataSetChanged();

                AddToCartActivity.subtotalId.setText(String.valueOf(cartDatabaseHelper.sumPriceCartItems()) + " ৳");
                AddToCartActivity.checkOutPrice.setText(String.valueOf(cartDatabaseHelper.sumPriceCartItems()) + " ৳");

                List<CartModel> cartItems = cartDatabaseHelper.readFromCart("");
                // recount the remaining items from scratch
                iCount = 0;
                for (CartModel cn : cartItems) {


                    iCount = iCount +  Integer.parseInt(cn.getCartItemCount());


                }

                // The header shows the recounted total; for example, remaining rows with cart_item
                // "1" and "2" give "My Cart (3)".
                AddToCartActivity.cartItemText.setText("My Cart (" + String.valueOf(iCount) + ")");

                // With nothing left, MainActivity's counter is hidden and its text is left
                // unchanged.
                if(String.valueOf(iCount).equals("0")){

                    MainActivity.text.setVisibility(View.GONE);
                }else{

                    MainActivity.text.setText(String.valueOf(iCount));
                    MainActivity.text.setVisibility(View.VISIBLE);  // make VISIBLE
                }

            }
        });


    }

    @Override
    public int getItemCount() {
        return cartList.size();
    }

    /**
     * Holds a row's views, looked up once for each inflated cart_child layout.
     */
    public static class AddToCartViewHolder extends RecyclerView.ViewHolder{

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
