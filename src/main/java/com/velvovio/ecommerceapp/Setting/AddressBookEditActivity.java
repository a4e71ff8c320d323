/*
 * Edits the single saved address held in the "UserAddress" SharedPreferences. onCreate pre-fills
 * six text fields from the stored values, and the save button runs Validition, which writes all
 * six back only when none is empty. After saving it starts AddressBookActivity with
 * FLAG_ACTIVITY_CLEAR_TOP and finishes itself, so the address screen is brought back to the top.
 */
package com.velvovio.ecommerceapp.Setting;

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

public class AddressBookEditActivity extends AppCompatActivity {
    Button saveButton;
    EditText fullame,phoneNum,region,city,area,address;
    String sfullaname,sphone,sregion,scity,sarea,saddress;
    SharedPreferences sharedPreferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_book_edit);
        Toolbar toolbar = findViewById(R.id.toolbarId);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

         fullame  = findViewById(R.id.fullNameID);
         phoneNum  = findViewById(R.id.phoneNumberEdit);
         region  = findViewById(R.id.regionId);
         city  = findViewById(R.id.cityId);
         area  = findViewById(R.id.areaId);
         address  = findViewById(R.id.addressId);

        sharedPreferences = getSharedPreferences("UserAddress",
                MODE_PRIVATE);
        sfullaname  = sharedPreferences.getString("fullName", "");
        sphone  = sharedPreferences.getString("phoneNo", "");
        sregion  = sharedPreferences.getString("region", "");
        scity  = sharedPreferences.getString("city", "");
        sarea   = sharedPreferences.getString("area", "");
        saddress   = sharedPreferences.getString("address", "");

      // Fields are pre-filled only when fullName is stored, the same test AddressBookActivity uses
      // to decide whether an address exists.
      if (!TextUtils.isEmpty(sfullaname)){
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
     * Checks fields top to bottom and stops at the first empty one, marking only that field with
     * an error, so saving a form with a blank name and a blank city shows only the name error. A
     * field holding only spaces counts as filled, because isEmpty does not trim.
     */
    public void Validition() {
        if (fullame.getText().toString().isEmpty()) {
            fullame.setError("Name Mandatory");
            fullame.requestFocus();
            return;
        } else if (phoneNum.getText().toString().isEmpty()) {
            phoneNum.setError("Phone Mandatory");
            phoneNum.requestFocus();
        } else if (region.getText().toString().isEmpty()) {
             region.setError("region Mandatory");
             region.requestFocus();
        } else if (city.getText().toString().isEmpty()) {
            city.setError("city Mandatory");
        } else if (area.getText().toString().isEmpty()) {
            area.setError("area Mandatory");
            area.requestFocus();
        } else if (address.getText().toString().isEmpty()) {
            address.setError("address Mandatory");
            address.requestFocus();
        }
        else{
            // Reached only when all six fields hold text, and all six keys are written in one edit
            // so they are saved together.
            SharedPreferences.Editor editor = getSharedPreferences("UserAddress",
                    MODE_PRIVATE).edit();

            editor.putString("fullName", fullame.getText().toString());
            editor.putString("phoneNo", phoneNum.getText().toString());
            editor.putString("region", region.getText().toString());
            editor.putString("city", city.getText().toString());
            editor.putString("area", area.getText().toString());
            editor.putString("address", address.getText().toString());
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the address screen started next reads the new values without waiting.
            editor.apply();

            Intent intent = new Intent(getApplicationContext(), AddressBookActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing AddressBookActivity in
            // the task, and finish() removes this screen, so back does not return to the form.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("EXIT", true);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item, including up, leaves without saving.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
