/*
 * Shows the first buy-now step for one product. The product card comes from the launching intent,
 * the shipping block from the "UserAddress" preferences, and the checkout total from the amounts
 * on screen. The saved full name decides whether the address block or the add-address link is
 * shown, and it also gates the finalize button. With a saved name, a click forwards every
 * displayed amount plus the product, size and color ids as extras to BuyNowSummeryActivity, which
 * parses them again.
 */
package com.velvovio.ecommerceapp.BuyNow;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.velvovio.ecommerceapp.CheckOut.BuyNowShippingAddAddressActivity;
import com.velvovio.ecommerceapp.CheckOut.ShippingAddAddressActivity;
import com.velvovio.ecommerceapp.R;
import com.squareup.picasso.Picasso;

public class BuyNowStepOneActivity extends AppCompatActivity {


    Button buttonfinalization;
    ImageView productImage;
    TextView productName,productPrice,checkOutPrice,subtotalId,vatText,serviceText,shippingText,addressEdit;
    String productId,recProductName,recproductImage,recProductPrice,sizeId,colorId;
    LinearLayout addressLayout;
    TextView adddAddress;
    LinearLayout phoneLayout,mailLayout;
    SharedPreferences sharedPreferences;
    /**
     * Saved shipping fields, read once in onCreate; each is "" when its preference key is absent.
     */
    String fullaname,phone,region,city,area,address;
    TextView tFullname,tPhoneNo,tRegion,tCity,tAddress,tArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_now_step_one);
        Toolbar toolbar = findViewById(R.id.toolbarId);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        productImage=findViewById(R.id.cartImage);
        productName=findViewById(R.id.cartproductNameId);
        productPrice=findViewById(R.id.cartItem);
        checkOutPrice=findViewById(R.id.checkOutTotalId);
        subtotalId=findViewById(R.id.checkSubtotalId);
        vatText=findViewById(R.id.checkVatId);
        shippingText=findViewById(R.id.checkShippingCost);
        serviceText=findViewById(R.id.checkServiceChargeId);

        addressLayout=findViewById(R.id.addressID);
        adddAddress=findViewById(R.id.adddAddress);
        addressEdit=findViewById(R.id.addressEditId);
        phoneLayout=findViewById(R.id.phoneLayout);
        mailLayout=findViewById(R.id.mailLayout);

        // Shown only when no name is saved; opens the general add-address screen.
        adddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ShippingAddAddressActivity.class));
            }
        });

        // Opens the buy-now variant of the address form so an existing address can be changed.
        addressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), BuyNowShippingAddAddressActivity.class));
            }
        });


        // getString returns "" for a missing key, and the empty-name checks below treat that as
        // having no address at all.
        sharedPreferences = getSharedPreferences("UserAddress", Context.MODE_PRIVATE);
        fullaname=sharedPreferences.getString("fullName","");
        phone=sharedPreferences.getString("phoneNo","");
        region=sharedPreferences.getString("region","");
        city=sharedPreferences.getString("city","");
        area=sharedPreferences.getString("area","");
        address=sharedPreferences.getString("address","");

        //Shipping information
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


        // Phone and mail rows are hidden in both branches, so only the choice between the address
        // block and the add-address link depends on the saved name.
        if(TextUtils.isEmpty(fullaname)){

            addressLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            mailLayout.setVisibility(View.GONE);

        }else{

            adddAddress.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            mailLayout.setVisibility(View.GONE);
        }



        // Any extra the caller did not put comes back null; the product name and image then show
        // as empty.
        Intent i = getIntent();
        productId=i.getStringExtra("id");
        recProductName=i.getStringExtra("productName");
        recproductImage=i.getStringExtra("productImage");
        recProductPrice=i.getStringExtra("productPrice");
        sizeId=i.getStringExtra("sizeId");
        colorId=i.getStringExtra("colorId");

        Picasso.get().load(recproductImage).into(productImage);
        subtotalId.setText(recProductPrice+" \u09F3");
        productPrice.setText(recProductPrice+" \u09F3");
        productName.setText(recProductName);

        Log.e("Sub",subtotalId.getText().toString());

        // Nothing in this class sets these three views, so their numbers come from the layout's
        // text. Each must be a whole number followed only by the suffix, or parseInt throws
        // NumberFormatException and onCreate fails.
        int vatAmount =Integer.parseInt(vatText.getText().toString().replace(" \u09F3",""));
        int shippingAmount =Integer.parseInt(shippingText.getText().toString().replace(" \u09F3",""));
        int serviceCharge=Integer.parseInt(serviceText.getText().toString().replace(" \u09F3",""));

        int subTotal=Integer.parseInt(subtotalId.getText().toString().replace(" \u09F3","").replace(".00",""));
        int totalAmount=subTotal+vatAmount+shippingAmount+serviceCharge;
        // The total is shown without the suffix, and BuyNowSummeryActivity appends it when
        // displaying.
        checkOutPrice.setText(String.valueOf(totalAmount));

        buttonfinalization=findViewById(R.id.buttonfinalization);

        buttonfinalization.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks the name captured in onCreate, so an address saved afterwards only counts
                // once this screen is created again.
                if(TextUtils.isEmpty(fullaname)){
                    Toast.makeText(BuyNowStepOneActivity.this, "Please Add Your Shipping Address", Toast.LENGTH_SHORT).show();
                }else{
                    // The subtotal and product price are sent with their suffix, the total without
                    // it. The summary screen strips the suffix from the price before parsing it.
                    Intent i = new Intent(getApplicationContext(), BuyNowSummeryActivity.class);
                    i.putExtra("id",productId);
                    i.putExtra("subTotal",subtotalId.getText().toString());
                    i.putExtra("vatAmount",vatText.getText().toString());
                    i.putExtra("serviceAmount",serviceText.getText().toString());
                    i.putExtra("shippingCost",shippingText.getText().toString());
                    i.putExtra("totalAmount",checkOutPrice.getText().toString());
                    i.putExtra("productImage",recproductImage);
                    i.putExtra("productPrice",productPrice.getText().toString());
                    i.putExtra("productName",productName.getText().toString());
                    i.putExtra("colorId",colorId);
                    i.putExtra("sizeId",sizeId);
                    startActivity(i);
                }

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
