/*
 * Shows the buy-now order summary and posts a one-item order to the server. onCreate fills the
 * shipping block from the "UserAddress" preferences and the amounts and product card from the
 * intent sent by BuyNowStepOneActivity. It then builds the cart array with a single entry of
 * quantity 1. The order button builds a sales object from the saved address and the displayed
 * amounts with the suffix stripped, then POSTs cart and sales as two form fields to baseUrl plus
 * "/test_orders.php". A response of "Successfull", ignoring case, deletes the product from the
 * local cart database and shows a success dialog whose button returns to MainActivity.
 */
package com.velvovio.ecommerceapp.BuyNow;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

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
import com.velvovio.ecommerceapp.Interface.BaseApi;
import com.velvovio.ecommerceapp.MainActivity;
import com.velvovio.ecommerceapp.ProgressDialog.ViewDialog;
import com.velvovio.ecommerceapp.R;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyNowSummeryActivity extends AppCompatActivity implements BaseApi {

    ImageView productImage;
    TextView productName,productPrice,checkOutPrice,subtotalId,vatText,serviceText,shippingText,adddAddress;
    Button orderPlace;
    String customerName,customerPhone,mailCustomer,shippingAddress,billingAddress,subTotal,vatAmount,serviceAmount,shippingCost,
            totalAmount,productID,colorId,productPriceString,productNameString,productImageString;
    /**
     * Local cart database; after a successful order the bought product is deleted from it by id.
     */
    CartDatabaseHelper myDB;
    SharedPreferences sharedPreferences;
    String fullaname,phone,region,city,area,address,sizeId;
    TextView tFullname,tPhoneNo,tRegion,tCity,tAddress,tArea;

    RelativeLayout rlayout;
    Dialog orderSuccessDialog;
    Animation animation;
    CartDatabaseHelper db;
    /**
     * Built once in onCreate with the single product entry, and sent unchanged on every click of
     * the order button.
     */
    JsonArray jsonArray = new JsonArray();
    /**
     * Progress dialog shown when the order is sent and hidden in both the success and the error
     * callback.
     */
    ViewDialog viewDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_now_summery);

        Toolbar toolbar = findViewById(R.id.toolbarId);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        myDB = new CartDatabaseHelper (this);

        // Same preference file and keys as step one. The address parts read here are what the
        // order posts, not the intent extras.
        sharedPreferences = getSharedPreferences("UserAddress", Context.MODE_PRIVATE);
        fullaname=sharedPreferences.getString("fullName","");
        phone=sharedPreferences.getString("phoneNo","");
        region=sharedPreferences.getString("region","");
        city=sharedPreferences.getString("city","");
        area=sharedPreferences.getString("area","");
        address=sharedPreferences.getString("address","");

        //Shipping information
        viewDialog= new ViewDialog(this);

        tFullname=findViewById(R.id.fullNameId);
        tPhoneNo=findViewById(R.id.phoneId);
        tRegion=findViewById(R.id.region);
        tCity=findViewById(R.id.city);
        tAddress=findViewById(R.id.addressId);
        tArea=findViewById(R.id.areaId);


        tFullname.setText(fullaname);
        tPhoneNo.setText(phone);
        tRegion.setText(region);
        tCity.setText(city);
        tAddress.setText(address);
        tArea.setText(area);


        orderSuccessDialog = new Dialog(this);
        db = new CartDatabaseHelper (this);

        productImage=findViewById(R.id.cartImage);
        productName=findViewById(R.id.cartproductNameId);
        productPrice=findViewById(R.id.cartItem);
        checkOutPrice=findViewById(R.id.checkOutTotalId);
        subtotalId=findViewById(R.id.checkSubtotalId);
        vatText=findViewById(R.id.checkVatId);
        shippingText=findViewById(R.id.checkShippingCost);
        serviceText=findViewById(R.id.checkServiceChargeId);

        Intent i = getIntent();
        customerName=i.getStringExtra("customerName");
        customerPhone=i.getStringExtra("customerPhone");
        mailCustomer=i.getStringExtra("mailCustomer");
        shippingAddress =i.getStringExtra("shippingAddress");
        billingAddress =i.getStringExtra("billingAddress");
        subTotal=i.getStringExtra("subTotal");
        vatAmount=i.getStringExtra("vatAmount");
        serviceAmount=i.getStringExtra("serviceAmount");
        shippingCost=i.getStringExtra("shippingCost");
        totalAmount=i.getStringExtra("totalAmount");
        productImageString=i.getStringExtra("productImage");
        productNameString=i.getStringExtra("productName");
        productPriceString=i.getStringExtra("productPrice");
        productID=i.getStringExtra("id");
        sizeId=i.getStringExtra("sizeId");
        Log.e("SIZEID",sizeId);
        colorId=i.getStringExtra("colorId");

        Picasso.get().load(productImageString).into(productImage);
        subtotalId.setText(subTotal+" \u09F3");
        productPrice.setText(productPriceString);
        productName.setText(productNameString);
        // Overwrites the text set two lines above. The final subtotal is the string as received,
        // and from step one it already ends with the suffix.
        subtotalId.setText(subTotal);
        vatText.setText(vatAmount);
        serviceText.setText(serviceAmount);
        shippingText.setText(shippingCost);
        checkOutPrice.setText(totalAmount+" \u09F3");

        // Single-item cart for the buy-now order
        JsonObject obj = new JsonObject();

        int quantity=1;
        int price=Integer.parseInt(productPriceString.replace(" \u09F3",""));

        int total_price=quantity*price;

        obj.addProperty("productId",productID);
        obj.addProperty("product_name",productNameString);
        obj.addProperty("price",productPriceString.replace(" \u09F3",""));
        obj.addProperty("quantity","1");
        obj.addProperty("color_id",colorId);
        obj.addProperty("size_id",sizeId);
        // price and quantity go in as strings, while total_price goes in as a number, 1 × 1200 =
        // 1200 in the example.
        obj.addProperty("total_price",total_price);

        jsonArray.add(obj);
        Log.e("product", String.valueOf(obj));


        orderPlace=findViewById(R.id.done_button);
        orderPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Shown before the request starts; every path back from Volley hides it again.
                viewDialog.showDialog();

                // The one saved address serves for shipping and billing.
                String savedAddress = address + "," + area + "," + city + "," + region;
                // This org.json object is separate from the Gson cart object of the same name in
                // onCreate. It is the one that getParams serialises as the "sales" field.
                JSONObject obj = new JSONObject();
                try {
                    // customer_id, customer_email, discount_amount and order_note are fixed
                    // values. Only the name, phone, address and amounts come from preferences and
                    // the screen.
                    obj.put("customer_id", "10");
                    obj.put("customer_name", fullaname);
                    obj.put("customer_mobile", phone);
                    obj.put("customer_email", "customer@mail.example");
                    obj.put("shipping_address", savedAddress);
                    obj.put("billing_address", savedAddress);
                    // Each amount is taken from the view text with the suffix removed, so values
                    // without a suffix pass through as they are.
                    obj.put("vat_amount",vatText.getText().toString().replace(" \u09F3",""));
                    obj.put("shipping_cost", shippingText.getText().toString().replace(" \u09F3",""));
                    obj.put("discount_amount", "0");
                    obj.put("service_charge", serviceText.getText().toString().replace(" \u09F3",""));
                    obj.put("total_amount", checkOutPrice.getText().toString().replace(" \u09F3",""));
                    obj.put("status", "p");
                    obj.put("order_note", "");
                    Log.e("Sales Information", String.valueOf(obj));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // baseUrl comes from the BaseApi interface this activity implements.
                String url = baseUrl + "/test_orders.php";
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        viewDialog.hideDialog();


                        Log.e("Server response", response);
                        try {

                            // Any other body, such as an error message, only hides the progress
                            // dialog and shows nothing to the user.
                            if (response.equalsIgnoreCase("Successfull")) {
                                myDB.deleteFromCart(productID, BuyNowSummeryActivity.this);
                                orderSuccessDialog.setContentView(R.layout.logout_order_place);
                                rlayout = orderSuccessDialog.findViewById(R.id.rlayout);
                                // The dialog cannot be dismissed with back, so the home button is
                                // the only way out of it.
                                orderSuccessDialog.setCancelable(false);
                                animation = AnimationUtils.loadAnimation(BuyNowSummeryActivity.this, R.anim.fade_in);
                                rlayout.setAnimation(animation);
                                orderSuccessDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                orderSuccessDialog.show();

                                Button home = orderSuccessDialog.findViewById(R.id.btn_home);
                                home.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                        // CLEAR_TOP drops the activities above an existing
                                        // MainActivity, and the EXIT extra is passed to it. finish
                                        // then closes this screen.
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
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or HTTP errors end here with a toast; the cart entry is kept, so
                        // the order can be retried.
                        viewDialog.hideDialog();
                        Toast.makeText(BuyNowSummeryActivity.this, "Order Failed, Try Again...!", Toast.LENGTH_SHORT).show();
                    }
                })
                {

                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("cart", jsonArray.toString());
                        params.put("sales", String.valueOf(obj));

                        Log.e("order post data", String.valueOf(params));
                        return params;
                    }
                };
                // A new queue is created on each click, and disabling the cache keeps a repeated
                // order from being served from a cached response.
                RequestQueue requestQueue = Volley.newRequestQueue(BuyNowSummeryActivity.this);
                stringRequest.setShouldCache(false);
                requestQueue.add(stringRequest);

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Finishes for any menu item, which covers the toolbar's up arrow.
        finish();

        return super.onOptionsItemSelected(item);
    }
}
