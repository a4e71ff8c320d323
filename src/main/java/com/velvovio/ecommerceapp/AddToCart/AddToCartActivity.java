/*
 * Shows the locally stored cart. onCreate loads every row from CartDatabaseHelper into cartList,
 * hands that list to AddToCartAdapter, then counts the items for the "My Cart (n)" header and
 * shows or hides the empty-cart image. The static subtotal, checkout-price and header TextViews
 * are shared with the adapter, which rewrites them whenever a row is bound, changed or removed, so
 * they must be assigned before rows bind. A delete-all button clears the table and every total.
 * The checkout button opens the first checkout step only when the UserSession preferences mark the
 * user as logged in; otherwise it offers a login link.
 */
package com.velvovio.ecommerceapp.AddToCart;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.velvovio.ecommerceapp.CheckOut.CheckOutStepOneActivity;
import com.velvovio.ecommerceapp.Login.LoginActivity;
import com.velvovio.ecommerceapp.MainActivity;
import com.velvovio.ecommerceapp.R;

import java.util.ArrayList;
import java.util.List;

public class AddToCartActivity extends AppCompatActivity  {


    RecyclerView recyclerView;
    AddToCartAdapter addToCartAdapter;
    ArrayList<CartModel> cartList;
    CartDatabaseHelper db;
    /**
     * Static so AddToCartAdapter can write the database-computed subtotal into it without holding
     * a reference to this activity; checkOutPrice below gets the same value.
     */
    public static TextView subtotalId;
    TextView deleteAll;
    public MutableLiveData<Integer> mCurrentIndex = new MutableLiveData<>();
    /**
     * Static header shared with the adapter's delete handler; it is assigned in BudgetCount and
     * again in the delete-all handler.
     */
    public static TextView cartItemText;
    public static  TextView checkOutPrice;
    /**
     * Running item total summed by BudgetCount; it is never reset there, so it starts from 0 only
     * on the first call for an instance.
     */
    int iCount;
    String cartItem;
    ImageView nodataFound;
    TextView checkOut;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_to_cart);


        db = new CartDatabaseHelper(this);
        recyclerView = findViewById(R.id.recyclerView);
        cartList = new ArrayList<>();
        // Both price labels are looked up before loadDataLocalStroge creates the adapter, because
        // onBindViewHolder writes to them through the static fields.
        checkOutPrice = findViewById(R.id.checkOutPriceID);
        subtotalId = findViewById(R.id.subTotalId);
        loadDataLocalStroge();
        // Assigns cartItemText and nodataFound and fills the header from the count stored in the
        // database.
        BudgetCount();
        checkOut = findViewById(R.id.addtoCartCheckOut);



        deleteAll = findViewById(R.id.deleteAll);
        deleteAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                cartItemText = findViewById(R.id.cartItemId);
                db = new CartDatabaseHelper(AddToCartActivity.this);
                // Empties the table first and then the in-memory list, so the adapter notified
                // next shows no rows and later sums read zero.
                db.deleteAllData();
                cartList.clear();
                addToCartAdapter.notifyDataSetChanged();
                subtotalId.setText("0 ৳");
                checkOutPrice.setText("0 ৳");
                Toast.makeText(AddToCartActivity.this,"Delete Success",Toast.LENGTH_SHORT).show();
                cartItemText.setText("My Cart (0)");
                // Resets MainActivity's bottom-navigation cart badge to "0" and hides
                // MainActivity.text, keeping them in step with the emptied table.
                MainActivity.showBadge(AddToCartActivity.this,MainActivity.navView,R.id.bottom_nav_cart,"0");
                MainActivity.text.setText("0");
                MainActivity.text.setVisibility(View.GONE);
            }
        });

        checkOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Context appContext =  getApplicationContext();
                SharedPreferences prefs = appContext.getSharedPreferences("UserSession", MODE_PRIVATE);
                // A missing flag counts as logged out.
                Boolean isLoggedIn = prefs.getBoolean("isLoggedIn", false);

                if(isLoggedIn){
                    startActivity(new Intent(getApplicationContext(),CheckOutStepOneActivity.class));

                }else{

                    // When the user is not logged in, a red Snackbar appears whose "Login" action
                    // runs mOnClickListener2, and checkout is not started.
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),"Please Log In Frist !", Snackbar.LENGTH_LONG)
                            .setAction("Login", mOnClickListener2);
                    snackbar.setActionTextColor(Color.WHITE);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(Color.RED);
                    TextView textView = snackbarView.findViewById(com.google.android.material.R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);
                    snackbar.show();

                }



            }
        });
    }

    /**
     * Rebuilds cartList from the rows in ascending id order and attaches a new adapter over it.
     * With no rows the list stays empty, but an adapter is still attached, which the delete-all
     * handler relies on when it calls notifyDataSetChanged.
     */
    private void loadDataLocalStroge() {
        cartList.clear();
        Cursor c = db.getCartRows();

        if (c.moveToFirst()) {
            // Logs the first row's cart_item value; this is reached only when at least one row
            // exists.
            Log.e("COLUMN_CART_ITEM_COUNT", c.getString(c.getColumnIndex(CartDatabaseHelper.COLUMN_CART_ITEM_COUNT)));
            do{

                // Arguments follow CartModel's constructor order: id, image, name, item count,
                // price, quantity, total price, size, colour.
                CartModel nameModel = new CartModel(c.getString(c.getColumnIndex(CartDatabaseHelper.COLUMN_PRODUCT_ID)),
                        c.getString(c.getColumnIndex(CartDatabaseHelper.COLUMN_PRODUCT_IMAGE)),
                        c.getString(c.getColumnIndex(CartDatabaseHelper.COLUMN_PRODUCT_NAME))
                        ,c.getString(c.getColumnIndex(CartDatabaseHelper.COLUMN_CART_ITEM_COUNT))
                        ,c.getString(c.getColumnIndex(CartDatabaseHelper.COLUMN_PRODUCT_PRICE))
                        ,c.getString(c.getColumnIndex(CartDatabaseHelper.COLOUM_PRODUCT_QUENTITY))
                        ,c.getString(c.getColumnIndex(CartDatabaseHelper.COLOUM_PRODUCT_TOTALPRICE))
                        ,c.getString(c.getColumnIndex(CartDatabaseHelper.COLOUM_PRODUCT_SIZEID))
                        ,c.getString(c.getColumnIndex(CartDatabaseHelper.COLOUM_PRODUCT_COLORID)));
                cartList.add(nameModel);


            }while(c.moveToNext());
        }
        // getCartRows hands over an open cursor, so it is closed here once all rows are copied.
        c.close();

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(AddToCartActivity.this);
        addToCartAdapter = new AddToCartAdapter(AddToCartActivity.this,cartList);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(addToCartAdapter);

    }


     /**
      * Adds up the cart_item column of every row, shows the result as "My Cart (n)" and returns
      * it. For rows holding "1" and "3" the count is 4, the header reads "My Cart (4)" and the
      * no-data image is hidden. With no rows the count stays 0 and the image is shown. Each value
      * must parse as an int.
      */
     public int BudgetCount() {

        cartItemText = findViewById(R.id.cartItemId);
        nodataFound = findViewById(R.id.noDataId);


        List<CartModel> cartItems = db.readFromCart("");
        for (CartModel cn : cartItems) {


            iCount = iCount + Integer.parseInt(cn.getCartItemCount());


        }

        cartItem = String.valueOf(iCount);
        Log.e(":cart",String.valueOf(iCount));

        if(cartItem.equals("0")){
            cartItemText.setText("My Cart (0)");
            nodataFound.setVisibility(View.VISIBLE);
        }
        else{
            cartItemText.setText("My Cart (" + String.valueOf(iCount) + ")");
            nodataFound.setVisibility(View.GONE);
        }




        return iCount;
    }

    /**
     * Action for the login Snackbar; it opens LoginActivity through the application context.
     */
    View.OnClickListener mOnClickListener2 = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(intent);

        }
    };


}
