/*
 * Final checkout review: shows the saved address, lists the cart rows and displays the amounts
 * received as extras from the step-one screen, then posts the order when confirm is tapped. The
 * cart lines are turned into a JSON array once in onCreate. A click builds a sales JSON object
 * from the saved address and the displayed amounts, and Volley posts both as form fields to
 * baseUrl plus "/test_orders.php". A "Successfull" reply empties the cart table and shows a
 * non-cancelable dialog whose button returns to MainActivity. An error reply shows a retry toast
 * instead. Both replies hide the loading dialog.
 */
package com.velvovio.ecommerceapp.CheckOut;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velvovio.ecommerceapp.AddToCart.CartDatabaseHelper;
import com.velvovio.ecommerceapp.AddToCart.CartModel;
import com.velvovio.ecommerceapp.Interface.BaseApi;
import com.velvovio.ecommerceapp.MainActivity;
import com.velvovio.ecommerceapp.ProgressDialog.ViewDialog;
import com.velvovio.ecommerceapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckOutSummeryActivity extends AppCompatActivity implements BaseApi {

    SharedPreferences sharedPreferences;
    String phone, fullaname, region, city, area, address;
    TextView tFullname, tPhoneNo, tRegion, tCity, tArea, tAddress, adddAddress;
    RecyclerView recyclerView;
    CartDatabaseHelper db;
    ArrayList<CartModel> cartList;
    CheckOutSummeryAdapter addToCartAdapter;
    TextView checkOutPrice;
    TextView subtotalId;

    TextView vatText;
    TextView shippingText;
    TextView serviceText;

    String customerName;
    String customerPhone;
    String mailCustomer;
    String shippingAddress;
    String billingAddress;
    Button orderButton;

    String subTotal;
    String vatAmount;
    String serviceAmount;
    String shippingCost;
    String totalAmount;

    /**
     * Cart lines for the order request; filled once in onCreate and sent as the "cart" field of
     * every confirm request.
     */
    JsonArray jsonArray = new JsonArray();
    /**
     * A second helper on the same cart database; the success handler deletes all cart rows through
     * it, while db serves the reads.
     */
    CartDatabaseHelper myDB;

    Dialog orderSuccessDialog;
    RelativeLayout rlayout;
    Animation animation;

    ViewDialog viewDialog;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out_summery);

        Toolbar toolbar = findViewById(R.id.toolbarId);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        myDB = new CartDatabaseHelper(this);

        //app local storage
        sharedPreferences = getSharedPreferences("UserAddress", Context.MODE_PRIVATE);
        fullaname = sharedPreferences.getString("fullName", "");
        phone = sharedPreferences.getString("phoneNo", "");
        region = sharedPreferences.getString("region", "");
        city = sharedPreferences.getString("city", "");
        area = sharedPreferences.getString("area", "");
        address = sharedPreferences.getString("address", "");

        orderSuccessDialog = new Dialog(this);
        viewDialog = new ViewDialog(this);


        tFullname = findViewById(R.id.fullNameId);
        tPhoneNo = findViewById(R.id.phoneId);
        tRegion = findViewById(R.id.region);
        tCity = findViewById(R.id.city);
        tAddress = findViewById(R.id.addressId);
        tArea = findViewById(R.id.areaId);

        tFullname.setText(fullaname);
        tPhoneNo.setText(phone);
        tRegion.setText(region);
        tCity.setText("," + city);
        tAddress.setText(address);
        tArea.setText("," + area);


        db = new CartDatabaseHelper(this);

        // RecyclerView
        recyclerView = findViewById(R.id.recyclerView);
        cartList = new ArrayList<>();
        loadDataLocalStroge();

        checkOutPrice = findViewById(R.id.checkOutTotalId);
        subtotalId = findViewById(R.id.checkSubtotalId);

        vatText = findViewById(R.id.checkVatId);
        shippingText = findViewById(R.id.checkShippingCost);
        serviceText = findViewById(R.id.checkServiceChargeId);

        // The amounts arrive as display strings from the step-one screen and are shown unchanged;
        // the confirm handler later reads them back from these same views.
        Intent intent = getIntent();

        customerName = intent.getStringExtra("customerName");
        customerPhone = intent.getStringExtra("customerPhone");
        mailCustomer = intent.getStringExtra("mailCustomer");
        shippingAddress = intent.getStringExtra("shippingAddress");
        billingAddress = intent.getStringExtra("billingAddress");

        subTotal = intent.getStringExtra("subTotal");
        vatAmount = intent.getStringExtra("vatAmount");
        serviceAmount = intent.getStringExtra("serviceAmount");
        shippingCost = intent.getStringExtra("shippingCost");
        totalAmount = intent.getStringExtra("totalAmount");

        subtotalId.setText(subTotal);
        vatText.setText(vatAmount);
        serviceText.setText(serviceAmount);
        shippingText.setText(shippingCost);
        checkOutPrice.setText(totalAmount);


        orderButton = findViewById(R.id.confirm_button);


        // Built only at creation, so every request from this screen carries the cart as it was
        // when the screen opened.
        List<CartModel> cartItems = db.readFromCart("");

        for (CartModel product : cartItems) {

            JsonObject obj = new JsonObject();
            // Quantity and price must be integer strings, since Integer.parseInt throws on values
            // such as "12.5" or an empty string. Example: quantity "3" and price "250" give
            // total_price 750; price and quantity themselves are sent as the original strings.
            int quantity = Integer.parseInt(product.getQuantity());
            int price = Integer.parseInt(product.getPrice());
            int totalPrice = (quantity * price);

            obj.addProperty("productId", product.getProductId());
            obj.addProperty("product_name", product.getProductName());
            obj.addProperty("price", product.getPrice());
            obj.addProperty("quantity", product.getQuantity());
            obj.addProperty("color_id", product.getColorCode());
            obj.addProperty("size_id", product.getSizeCode());
            obj.addProperty("total_price", totalPrice);

            jsonArray.add(obj);

            Log.e("product", String.valueOf(obj));
        }

        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog stays up until one of the two Volley listeners hides it.
                viewDialog.showDialog();


                // The one saved address serves for shipping and billing.
                String savedAddress = address + "," + area + "," + city + "," + region;
                JSONObject obj = new JSONObject();
                // If a put throws, the exception is only printed and the partly filled object is
                // still sent below.
                try {
                    obj.put("customer_id", "10");
                    obj.put("customer_name", fullaname);
                    obj.put("customer_mobile", phone);
                    obj.put("customer_email", "customer@shop.example");
                    obj.put("shipping_address", savedAddress);
                    obj.put("billing_address", savedAddress);

                    // Amounts are read from the views at click time; on this screen they hold the
                    // strings received as extras.
                    obj.put("vat_amount", vatText.getText().toString());
                    obj.put("shipping_cost", shippingText.getText().toString());
                    obj.put("discount_amount", "0");
                    obj.put("service_charge", serviceText.getText().toString());
                    obj.put("total_amount", checkOutPrice.getText().toString());
                    obj.put("status", "p");
                    obj.put("order_note", "");
                    Log.e("Sales Information", String.valueOf(obj));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // baseUrl comes from the BaseApi interface this class implements.
                String url = baseUrl + "/test_orders.php";

                StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {

                                Log.e("Server response", response);

                                viewDialog.hideDialog();


                                // Exceptions thrown while clearing the cart or building the dialog
                                // are caught and dropped, so no message appears in that case.
                                try {
                                    // Only a body equal to "Successfull", ignoring case, counts as
                                    // a placed order; any other body just hides the loading dialog
                                    // and leaves the cart as it was.
                                    if (response.equalsIgnoreCase("Successfull")) {
                                        // The cart rows are deleted before the dialog appears, so
                                        // they are gone however the user leaves afterwards.
                                        myDB.deleteAllData();
                                        orderSuccessDialog.setContentView(R.layout.logout_order_place);
                                        rlayout = orderSuccessDialog.findViewById(R.id.rlayout);
                                        // Non-cancelable, so back or a touch outside won't dismiss
                                        // it; the home button is the way out.
                                        orderSuccessDialog.setCancelable(false);
                                        animation = AnimationUtils.loadAnimation(CheckOutSummeryActivity.this, R.anim.fade_in);
                                        rlayout.setAnimation(animation);
                                        orderSuccessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        orderSuccessDialog.show();
                                        Button home = orderSuccessDialog.findViewById(R.id.btn_home);
                                        home.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                                // CLEAR_TOP removes the activities above an existing
                                                // MainActivity in the task, so the checkout screens
                                                // don't stay on the back stack; this activity also
                                                // finishes itself.
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                intent.putExtra("EXIT", true);
                                                startActivity(intent);
                                                finish();
                                            }
                                        });
                                    }

                                } catch (Exception e) {
                                }
                            }
                        },
                        new Response.ErrorListener() {

                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // Network or HTTP errors hide the loading dialog and ask the user
                                // to try again; the cart stays in the database.
                                viewDialog.hideDialog();
                                Toast.makeText(CheckOutSummeryActivity.this, "Order Failed, Try Again...!", Toast.LENGTH_SHORT).show();
                            }
                        }) {

                    // Volley calls this while building the POST body, so both JSON documents go
                    // out form-encoded as the "cart" and "sales" fields; obj is the one built in
                    // this click.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();

                        params.put("cart", jsonArray.toString());
                        params.put("sales", obj.toString());

                        Log.e("order post data", String.valueOf(params));
                        return params;
                    }
                };
                // A new request queue is created on each tap, and caching is turned off for this
                // request.
                RequestQueue requestQueue = Volley.newRequestQueue(CheckOutSummeryActivity.this);
                stringRequest.setShouldCache(false);
                requestQueue.add(stringRequest);
            }
        });

    }


    /**
     * Same loading as on the step-one screen, but it attaches CheckOutSummeryAdapter, whose
     * binding writes the cart sum into CheckOutStepOneActivity's static views rather than into
     * this screen's views.
     */
    private void loadDataLocalStroge() {
        cartList.clear();
        Cursor cursor = db.getCartRows();
        if (cursor.moveToFirst()) {
            do {
                CartModel cartModel = new CartModel(
                        cursor.getString(cursor.getColumnIndex(CartDatabaseHelper.COLUMN_PRODUCT_ID)),
                        cursor.getString(cursor.getColumnIndex(CartDatabaseHelper.COLUMN_PRODUCT_IMAGE)),
                        cursor.getString(cursor.getColumnIndex(CartDatabaseHelper.COLUMN_PRODUCT_NAME)),
                        cursor.getString(cursor.getColumnIndex(CartDatabaseHelper.COLUMN_CART_ITEM_COUNT)),
                        cursor.getString(cursor.getColumnIndex(CartDatabaseHelper.COLUMN_PRODUCT_PRICE)),
                        cursor.getString(cursor.getColumnIndex(CartDatabaseHelper.COLOUM_PRODUCT_QUENTITY)),
                        cursor.getString(cursor.getColumnIndex(CartDatabaseHelper.COLOUM_PRODUCT_TOTALPRICE)),
                        cursor.getString(cursor.getColumnIndex(CartDatabaseHelper.COLOUM_PRODUCT_SIZEID)),
                        cursor.getString(cursor.getColumnIndex(CartDatabaseHelper.COLOUM_PRODUCT_COLORID)));
                cartList.add(cartModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        RecyclerView.LayoutManager layoutManager2 = new LinearLayoutManager(this);
        addToCartAdapter = new CheckOutSummeryAdapter(this, cartList);
        recyclerView.setLayoutManager(layoutManager2);
        recyclerView.setAdapter(addToCartAdapter);
    }

    /**
     * Any menu item, including the up arrow, finishes this screen and returns to the previous one.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }


}
