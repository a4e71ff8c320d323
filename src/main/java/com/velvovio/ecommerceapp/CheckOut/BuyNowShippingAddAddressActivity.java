/*
 * A shipping-address form that prefills from the "UserAddress" preferences file. It checks that
 * each of six fields is non-empty, one at a time. It then writes them back under the same keys and
 * returns to MainActivity. Other screens can read the saved address from that same file and keys.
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

import com.velvovio.ecommerceapp.MainActivity;
import com.velvovio.ecommerceapp.R;

public class BuyNowShippingAddAddressActivity extends AppCompatActivity {
    SharedPreferences sharedPreferences;
    Button saveButton;
    EditText fullame,phoneNum,region,city,area,address;
    String sfullaname, sphone, sregion, scity, sarea, saddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_shipping_add_address);

        Toolbar toolbar = findViewById(R.id.toolbarId);
        setSupportActionBar(toolbar);

        // setSupportActionBar has just installed the toolbar, so getSupportActionBar returns it
        // here. The up arrow it shows leads to onOptionsItemSelected.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        fullame = findViewById(R.id.fullNameID);
        phoneNum = findViewById(R.id.phoneNumberEdit);
        region = findViewById(R.id.regionId);
        city = findViewById(R.id.cityId);
        area = findViewById(R.id.areaId);
        address = findViewById(R.id.addressId);


        // The same file and mode the save step uses, so values written there are read back here.
        sharedPreferences=getSharedPreferences("UserAddress",MODE_PRIVATE);
        sfullaname =sharedPreferences.getString("fullName","");
        sphone =sharedPreferences.getString("phoneNo","");
        sregion =sharedPreferences.getString("region","");
        scity =sharedPreferences.getString("city","");
        sarea =sharedPreferences.getString("area","");
        saddress =sharedPreferences.getString("address","");

        // The saved name acts as the marker for a stored address. If the name is empty, the form
        // stays blank even when other keys hold values.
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
     * Checks the fields in a fixed order and stops at the first empty one, so at most one error
     * shows per tap. The check uses the raw text, so a field holding only spaces passes. Saving
     * happens only when all six fields are filled.
     */
    public void Validition(){

        if(fullame.getText().toString().isEmpty()){
            fullame.setError("Name Mandatory");
            fullame.requestFocus();
        }
        else if(phoneNum.getText().toString().isEmpty()){
            phoneNum.setError("Phone Mandatory");
            phoneNum.requestFocus();
        }
        else if(region.getText().toString().isEmpty()){
            region.setError("region Mandatory");
            region.requestFocus();

        }
        else if(city.getText().toString().isEmpty()){
            city.setError("city Mandatory");

        }
        else if(area.getText().toString().isEmpty()){
            area.setError("area Mandatory");
            area.requestFocus();
        }
        else if(address.getText().toString().isEmpty()){
            address.setError("address Mandatory");
            address.requestFocus();
        }
        else{

            // All six keys go through one editor, so they are written together.
            SharedPreferences.Editor editor = getSharedPreferences("UserAddress", MODE_PRIVATE).edit();
            editor.putString("fullName", fullame.getText().toString());
            editor.putString("phoneNo", phoneNum.getText().toString());
            editor.putString("region",region.getText().toString());
            editor.putString("city",city.getText().toString());
            editor.putString("area",area.getText().toString());
            editor.putString("address",address.getText().toString());

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a later read in this process already sees the new address.
            editor.apply();


            Intent intent = new Intent(getApplicationContext(),MainActivity.class);
            // CLEAR_TOP closes any activities above an existing MainActivity in the task and
            // delivers this intent to it. The "EXIT" extra is passed for MainActivity to read.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            startActivity(intent);
            // Finishing removes this form from the back stack, so Back does not return to it.
            finish();

        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, not just the up arrow, closes the form without saving.
        finish();

        return super.onOptionsItemSelected(item);
    }
}
