/*
 * Shows the shipping address saved in the "UserAddress" preferences and lists every cart row from
 * the local cart database, then hands the displayed amounts on to CheckOutSummeryActivity.
 * onCreate reads the preferences once and picks which address views to show. It loads the cart
 * into a RecyclerView and sets up the next-step button, which reads the amount views' text at
 * click time and passes it as string extras. The amount views are public static fields, so code
 * outside this activity can write into them while it is alive. The add-address and edit links both
 * open ShippingAddAddressActivity.
 */
package com.velvovio.ecommerceapp.CheckOut;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovio.ecommerceapp.AddToCart.CartDatabaseHelper;
import com.velvovio.ecommerceapp.AddToCart.CartModel;
import com.velvovio.ecommerceapp.R;

import java.util.ArrayList;

public class CheckOutStepOneActivity extends AppCompatActivity {

    LinearLayout addressLayout, phoneLayout, mailLayout;
    TextView adddAddress, addressEdit;
    SharedPreferences sharedPreferences;
    String phone, fullaname, region, city, area, address;
    TextView tFullname, tPhoneNo, tRegion, tCity, tArea, tAddress;
    RecyclerView recyclerView;
    CartDatabaseHelper db;
    ArrayList<CartModel> cartList;
    CheckOutCartAdapter addToCartAdapter;
    int position;
    /**
     * Public and static so other classes can set amounts on this screen; CheckOutSummeryAdapter
     * writes the database cart sum into subtotalId and checkOutPrice. The next-step button later
     * forwards whatever text these views hold at that moment.
     */
    public static TextView checkOutPrice;
    public static TextView subtotalId;
    double quantity1, price1;
    double total, sum, re;
    public MutableLiveData<Integer> mCurrentIndex = new MutableLiveData<>();
    public static Button nextStepButton;
    public static TextView vatText;
    public static TextView shippingText;
    public static TextView serviceText;

    EditText nameCustomer;
    EditText phoneCustomer;
    EditText mailCustomer;
    EditText shippingCustomer;
    EditText billingCustomer;


    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_out_step_one);

        Toolbar toolbar = findViewById(R.id.toolbarId);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // initializing all views
        addressLayout = findViewById(R.id.addressID);
        adddAddress = findViewById(R.id.adddAddress);
        addressEdit = findViewById(R.id.addressEditId);
        phoneLayout = findViewById(R.id.phoneLayout);
        mailLayout = findViewById(R.id.mailLayout);

        adddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ShippingAddAddressActivity.class);
                startActivity(intent);
            }
        });

        addressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ShippingAddAddressActivity.class);
                startActivity(intent);
            }
        });

        db = new CartDatabaseHelper(this);

        //app local storage
        sharedPreferences = getSharedPreferences("UserAddress", Context.MODE_PRIVATE);
        fullaname = sharedPreferences.getString("fullName", "");
        phone = sharedPreferences.getString("phoneNo", "");
        region = sharedPreferences.getString("region", "");
        city = sharedPreferences.getString("city", "");
        area = sharedPreferences.getString("area", "");
        address = sharedPreferences.getString("address", "");

        tFullname = findViewById(R.id.fullNameId);
        tPhoneNo = findViewById(R.id.phoneId);
        tRegion = findViewById(R.id.region);
        tCity = findViewById(R.id.city);
        tAddress = findViewById(R.id.addressId);
        tArea = findViewById(R.id.areaId);

        tFullname.setText(fullaname);
        tPhoneNo.setText(phone);
        tRegion.setText(region);
        // City and area get a leading comma so the separate views read as one line after the
        // region, e.g. "Region" ",Town" ",North".
        tCity.setText("," + city);
        tAddress.setText(address);
        tArea.setText("," + area);

        // An empty full name counts as no saved address: the address block is hidden and only the
        // add-address link shows; otherwise the link is hidden and the address shows. The phone
        // and mail layouts are hidden in both cases.
        if (TextUtils.isEmpty(fullaname)) {
            addressLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            mailLayout.setVisibility(View.GONE);
        } else {
            adddAddress.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            mailLayout.setVisibility(View.GONE);
        }

        // RecyclerView
        recyclerView = findViewById(R.id.recyclerView);
        cartList = new ArrayList<>();

        checkOutPrice = findViewById(R.id.checkOutTotalId);
        subtotalId = findViewById(R.id.checkSubtotalId);

        loadDataLocalStroge();

        nextStepButton = findViewById(R.id.buttonfinalization);

        vatText = findViewById(R.id.checkVatId);
        shippingText = findViewById(R.id.checkShippingCost);
        serviceText = findViewById(R.id.checkServiceChargeId);

        nameCustomer = findViewById(R.id.customerName);
        phoneCustomer = findViewById(R.id.customerMobileNumber);
        mailCustomer = findViewById(R.id.customerEmail);
        shippingCustomer = findViewById(R.id.customerShippingAddress);
        billingCustomer = findViewById(R.id.customerBillingAddress);

        // The amounts are copied from the views' text when the button is tapped, so they travel as
        // display strings, including any suffix other code appended, not as numbers.
        nextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same empty-name test as the visibility choice above; without a saved address the
                // summary screen is never started and only a toast appears.
                if (TextUtils.isEmpty(fullaname)) {
                    Toast.makeText(CheckOutStepOneActivity.this, "Please Add Your Shipping Address", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(getApplicationContext(), CheckOutSummeryActivity.class);
                    intent.putExtra("subTotal", subtotalId.getText().toString());
                    intent.putExtra("vatAmount", vatText.getText().toString());
                    intent.putExtra("serviceAmount", serviceText.getText().toString());
                    intent.putExtra("shippingCost", shippingText.getText().toString());
                    intent.putExtra("totalAmount", checkOutPrice.getText().toString());

                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Rebuilds cartList from every row of the cart table, clearing it first so repeated calls
     * don't duplicate items. Columns are looked up by name and passed in the order the CartModel
     * constructor takes them, and the cursor is closed before the adapter is attached. An empty
     * table leaves the list empty but still attaches a fresh adapter and layout manager.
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
        addToCartAdapter = new CheckOutCartAdapter(this, cartList);
        recyclerView.setLayoutManager(layoutManager2);
        recyclerView.setAdapter(addToCartAdapter);
    }

    /**
     * Any menu item, including the up arrow enabled in onCreate, simply finishes this activity and
     * returns to the previous screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }

}
