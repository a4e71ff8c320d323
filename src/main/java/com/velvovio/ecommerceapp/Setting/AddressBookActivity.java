/*
 * Shows the single saved delivery address read from the "UserAddress" SharedPreferences, or only
 * an add button when none is saved, and sends both the add and the edit taps to
 * AddressBookEditActivity. The stored values are read once in onCreate, so the screen reflects
 * edits only when it is created again. AddressBookEditActivity writes the same six keys that are
 * read here.
 */
package com.velvovio.ecommerceapp.Setting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.velvovio.ecommerceapp.R;

public class AddressBookActivity extends AppCompatActivity {
    TextView addressEdit;
    LinearLayout addressLayout;
    TextView adddAddress;
    String fullaname,phone,region,city,area,address;
    SharedPreferences sharedPreferences;
    TextView tFullname,tPhoneNo,tRegion,tCity,tArea,tAddress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book);

        Toolbar toolbar = findViewById(R.id.toolbarId);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        addressEdit = findViewById(R.id.addressEditId);
        addressLayout  = findViewById(R.id.addressID);
        adddAddress =  findViewById(R.id.adddAddress);
        adddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AddressBookEditActivity.class));
            }
        });


        // Missing keys read as empty strings, so a first launch shows blank fields rather than
        // null.
        sharedPreferences = getSharedPreferences("UserAddress",
                MODE_PRIVATE);
      fullaname  = sharedPreferences.getString("fullName", "");
      phone  = sharedPreferences.getString("phoneNo", "");
      region  = sharedPreferences.getString("region", "");
      city  = sharedPreferences.getString("city", "");
      area  = sharedPreferences.getString("area", "");
      address  = sharedPreferences.getString("address", "");
      tFullname = findViewById(R.id.fullNameId);
      tPhoneNo = findViewById(R.id.phoneId);
      tRegion = findViewById(R.id.region);
      tCity = findViewById(R.id.city);
      tAddress = findViewById(R.id.addressId);
      tArea = findViewById(R.id.areaId);


      // Only fullName decides which view shows: empty hides the address block and leaves the add
      // button, anything else hides the add button. The other five values are not checked.
      if (TextUtils.isEmpty(fullaname)){
          addressLayout.setVisibility(View.GONE);
      } else {
          adddAddress.setVisibility(View.GONE);
      }
        // Text is set even when the block is hidden, so the fields already hold the stored values
        // if the block is later made visible.
        tFullname.setText(fullaname);
        tPhoneNo.setText(phone);
        tRegion.setText(region);
        tCity.setText(city);
        tAddress.setText(address);
        tArea.setText(area);

        addressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), AddressBookEditActivity.class));
            }
        });

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including the toolbar's up arrow, closes this screen.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
