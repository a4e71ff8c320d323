/*
 * Shows a form for a shipping address, fills it from the "UserAddress" shared preferences when a
 * full name was saved before, and on Save checks the six fields and writes them back under the
 * same keys. onCreate must run first because it binds the EditText fields that Validition reads. A
 * valid save returns to CheckOutStepOneActivity and closes this screen.
 */
package com.velvovio.ecommerceapp.CheckOut;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.velvovio.ecommerceapp.R;

public class ShippingAddAddressActivity extends AppCompatActivity{
    EditText fullame, phoneNum,region, city, area, address;
    Button saveButton;
    SharedPreferences sharedPreferences;
    String sfullaname, sphone, sregion, scity, sarea, saddress;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_add_address);
        Toolbar toolbar = findViewById(R.id.toolbarId);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fullame = findViewById(R.id.fullNameID);
        phoneNum = findViewById(R.id.phoneNumberEdit);
        region = findViewById(R.id.regionId);
        city = findViewById(R.id.cityId);
        area = findViewById(R.id.areaId);
        address = findViewById(R.id.addressId);

        // The key names read here match those written in Validition, so a saved address reappears
        // the next time the screen opens.
        sharedPreferences = getSharedPreferences("UserAddress", MODE_PRIVATE);
        sfullaname = sharedPreferences.getString("fullName", "");
        sphone = sharedPreferences.getString("phoneNo", "");
        sregion = sharedPreferences.getString("region", "");
        scity = sharedPreferences.getString("city", "");
        sarea = sharedPreferences.getString("area", "");
        saddress = sharedPreferences.getString("address", "");
        // Only a non-empty saved name triggers prefilling; if the name is blank the other saved
        // values are ignored, even when present.
        if(!TextUtils.isEmpty(sfullaname)){
            fullame.setText(sfullaname);
            phoneNum.setText(sphone);
            region.setText(sregion);
            city.setText(scity);
            area.setText(sarea);
            address.setText(saddress);
        }
        saveButton = findViewById(R.id.save);
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Validition();
            }
        });
    }
    /**
     * Checks the fields top to bottom and stops at the first empty one, marking it with an error
     * message; nothing is saved until all six are non-empty. Text is not trimmed, so a field
     * holding only spaces passes.
     */
    public void Validition(){
        if (fullame.getText().toString().isEmpty()){
            fullame.setError("Name Mandatory");
            fullame.requestFocus();
        } else if (phoneNum.getText().toString().isEmpty()){
            phoneNum.setError("Phone Mandatory");
            phoneNum.requestFocus();
        } else if (region.getText().toString().isEmpty()){
            region.setError("region Mandatory");
            region.requestFocus();
        } else if (city.getText().toString().isEmpty()){
            city.setError("city Mandatory");
        } else if (area.getText().toString().isEmpty()){
            area.setError("area Mandatory");
            area.requestFocus();
        } else if (address.getText().toString().isEmpty()){
            address.setError("address Mandatory");
            address.requestFocus();
        }else{
            // apply() writes the preferences asynchronously, so the screen can move on without
            // waiting for the disk write.
            SharedPreferences.Editor editor = getSharedPreferences("UserAddress", MODE_PRIVATE).edit();
            editor.putString("fullName", fullame.getText().toString());
            editor.putString("phoneNo", phoneNum.getText().toString());
            editor.putString("region", region.getText().toString());
            editor.putString("city", city.getText().toString());
            editor.putString("area", area.getText().toString());
            editor.putString("address", address.getText().toString());
            editor.apply();

            Intent intent = new Intent(getApplicationContext(), CheckOutStepOneActivity.class);
            // If CheckOutStepOneActivity is already in the task, CLEAR_TOP closes the activities
            // above it, and finish() removes this one, so Back does not lead back to the form.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            startActivity(intent);
            finish();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item, including the Up arrow enabled in onCreate, closes the screen without
        // saving.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
