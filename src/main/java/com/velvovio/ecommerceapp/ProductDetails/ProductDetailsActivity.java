/*
 * Shows one product from values passed in the starting intent, then fills three horizontal lists
 * (extra images, colors, sizes) from separate POST requests whose JSON "contents" arrays are
 * parsed into models. The color and size adapters report taps back through onClick and Onclick,
 * which set colorName and sizeName. Buy Now needs both of those plus a logged-in flag in the
 * UserSession preferences before it opens the checkout screen. Add to Cart writes one row to the
 * local cart database unless a row with this product id is found, then updates the cart badge and
 * counter on MainActivity.
 */
package com.velvovio.ecommerceapp.ProductDetails;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.velvovio.ecommerceapp.AddToCart.AddToCartActivity;
import com.velvovio.ecommerceapp.AddToCart.CartDatabaseHelper;
import com.velvovio.ecommerceapp.AddToCart.CartModel;
import com.velvovio.ecommerceapp.BuyNow.BuyNowStepOneActivity;
import com.velvovio.ecommerceapp.ColorRecycler.ColorAdapter;
import com.velvovio.ecommerceapp.ColorRecycler.ColorModel;
import com.velvovio.ecommerceapp.ColorRecycler.OnItemClick;
import com.velvovio.ecommerceapp.Fragment.DescFragment;
import com.velvovio.ecommerceapp.Fragment.ShortDescFragment;
import com.velvovio.ecommerceapp.Interface.BaseApi;
import com.velvovio.ecommerceapp.Interface.RecyclerViewOnClickListener;
import com.velvovio.ecommerceapp.Login.LoginActivity;
import com.velvovio.ecommerceapp.MainActivity;
import com.velvovio.ecommerceapp.ProductImage.ProductAdapter;
import com.velvovio.ecommerceapp.ProductImage.ProductImage;
import com.velvovio.ecommerceapp.R;
import com.velvovio.ecommerceapp.SizeRecycler.SizeAdapter;
import com.velvovio.ecommerceapp.SizeRecycler.SizeModel;
import com.velvovio.ecommerceapp.SizeRecycler.sizeClick;
import com.velvovio.ecommerceapp.ViewPager.ViewPagerAdapterDesc;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the color, size and image tap callbacks itself, so each adapter is handed a method
 * reference to this activity rather than a separate listener object.
 */
public class ProductDetailsActivity extends AppCompatActivity implements OnItemClick, sizeClick, imageClick, BaseApi {

    ImageView productImage;
    TextView productNameText, productPriceText, addToCart, productStock,buyNowButton;
    /**
     * sizeName and colorName stay null until the size and color adapters call back;
     * recproductImage is the main image file name that is joined to the upload folder wherever an
     * image address is built.
     */
    String productId, imagepath, sizeName, colorName,recproductId,recproductImage;
    CartDatabaseHelper db;
    ProductAdapter productAdapter;
    ProductImage productImageModel;
    ArrayList<ProductImage> productImageList;
    RecyclerView productRecycler, colorRecycler, sizeRecycler;
    TabLayout tabLayout;
    /**
     * Public static, so the pager holding the two description tabs is reachable from other classes
     * without a reference to this activity.
     */
    public static ViewPager viewPager;
    ColorAdapter colorAdapter;
    ArrayList<ColorModel> colorList;
    SizeAdapter sizeAdapter;
    ArrayList<SizeModel> sizeList;
    /**
     * Filled from the intent in onCreate; colorCode and sizeCode are also sent as request
     * parameters, stored with cart rows and passed to checkout.
     */
    public static String colorCode,sizeCode, shortDes, des;
    /**
     * Static, so one value is shared by every instance of this activity and kept between openings
     * in the same process; AddToCArtItem updates it before it is stored as a new cart row's item
     * count.
     */
    private static int iCount = 1;
    /**
     * Running total of cart item counts, added to on each successful add and shown in
     * MainActivity's text view.
     */
    int iCountcart;
    View.OnClickListener mOnClickListener,mOnClickListener2;
    /**
     * Set to true once a cart row with this product id is found; while it is true the add-to-cart
     * click skips the insert.
     */
    boolean alreadyInCart = false;
    String images;


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_details);


        // Up navigation is enabled here and handled by onOptionsItemSelected; the title is blanked
        // so the toolbar shows no text.
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        viewPager = findViewById(R.id.viewpageid);
        tabLayout = findViewById(R.id.tablayoutid);

        db = new CartDatabaseHelper(this);

        Intent i = getIntent();
        // productId keys both the extra-image request and the duplicate check against cart rows.
        productId = i.getStringExtra("id");

        Log.e("productId", productId);

        String productName = i.getStringExtra("name");
        String productPrice = i.getStringExtra("price");
        recproductId = i.getStringExtra("productId");
        recproductImage = i.getStringExtra("productMainImage");
        shortDes = i.getStringExtra("short_description");
        des = i.getStringExtra("description");
        sizeCode = i.getStringExtra("sizeCode");
        colorCode = i.getStringExtra("colorCode");


        buyNowButton = findViewById(R.id.buyNowId);
        buyNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing isLoggedIn key reads as false, so a user who never logged in gets the
                // login snackbar.
                SharedPreferences pref = getApplicationContext().getSharedPreferences("UserSession", MODE_PRIVATE);
                Boolean isLoggedIn = pref.getBoolean("isLoggedIn", false);
                if(isLoggedIn){
                    // Color is checked before size, so with neither picked only the color message
                    // appears; both names come from adapter taps, not from the intent.
                    if (TextUtils.isEmpty(colorName)) {
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Select Color...!", Snackbar.LENGTH_LONG);

                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(Color.RED);
                        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);

                        snackbar.show();
                    } else if (TextUtils.isEmpty(sizeName)) {
                        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "Select Size...!", Snackbar.LENGTH_LONG);

                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(Color.RED);
                        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);

                        snackbar.show();
                    }
                    else {
                        // Forwards the size and color codes received in the starting intent,
                        // together with the full main image address built from the server base and
                        // recproductImage.
                        Intent intent = new Intent(getApplicationContext(), BuyNowStepOneActivity.class);
                        intent.putExtra("id", productId);
                        intent.putExtra("productImage",  "http://shop.example//uploads/product/" + recproductImage);
                        intent.putExtra("productName", productName);
                        intent.putExtra("productPrice", productPrice);
                        intent.putExtra("sizeId", sizeCode);
                        intent.putExtra("colorId", colorCode);


                        startActivity(intent);
                    }

                } else {
                    // mOnClickListener2 is assigned at the end of onCreate, but it is read here
                    // only when the button is clicked, after onCreate has returned, so the Login
                    // action opens LoginActivity.
                    Snackbar snackbar = Snackbar
                            .make(findViewById(android.R.id.content), "Please Log In Frist !", Snackbar.LENGTH_LONG).setAction("Login", mOnClickListener2);
                    snackbar.setActionTextColor(Color.WHITE);

                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(Color.RED);
                    TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.WHITE);

                    snackbar.show();
                }





            }
        });








        // Two tabs in this order: the short description first, then the full description.
        ViewPagerAdapterDesc adapter = new ViewPagerAdapterDesc(getSupportFragmentManager());
        adapter.addFragmet(new ShortDescFragment(), "Short Desc");
        adapter.addFragmet(new DescFragment(), "Description");
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        productImage = findViewById(R.id.ImageVIewId);
        productNameText = findViewById(R.id.productName);
        productPriceText = findViewById(R.id.productPrice);
        productStock = findViewById(R.id.stock);
        productRecycler = findViewById(R.id.productRecyclerId);
        productImageList = new ArrayList<ProductImage>();

        // Index 0 holds the main image before any request runs, so it is always the first
        // thumbnail and LoadProductImage appends the fetched images after it.
        productImageList.add(0, new ProductImage("/uploads/product/" + recproductImage));

        // The request runs asynchronously; the adapter built just below shows only the main image
        // until the response replaces it with a new adapter.
        LoadProductImage();
        LinearLayoutManager productImageLayout = new LinearLayoutManager(this);
        productAdapter = new ProductAdapter(this, productImageList, this::onImageClick);
        productRecycler.setLayoutManager(productImageLayout);
        productRecycler.setAdapter(productAdapter);
        productImageLayout.setOrientation(LinearLayoutManager.HORIZONTAL);

        colorRecycler = findViewById(R.id.colorRecyclerId);
        colorList = new ArrayList<>();
        LoadProductColor();

        sizeRecycler = findViewById(R.id.sizeRecycler);
        sizeList = new ArrayList<>();
        LoadProductSize();

        productNameText.setText(productName);
        // The price string from the intent is shown as given, with a fixed label in front and a
        // currency sign after it.
        productPriceText.setText("Price : " + productPrice + " ৳");

        Picasso.get().load("http://shop.example//uploads/product/" + recproductImage).into(productImage);

        // Tapping a thumbnail loads the server base plus that entry's stored path into the large
        // image; positions line up with productImageList because every adapter is built from that
        // same list.
        productRecycler.addOnItemTouchListener(new RecyclerViewOnClickListener(this, new RecyclerViewOnClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Picasso.get().load("http://shop.example/" + productImageList.get(position).getImage())
                        .into(productImage);

            }

        }));

        addToCart = findViewById(R.id.addToCartID);

        addToCart.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            public void onClick(View view) {

                // Refreshes the static iCount from the cart rows before the duplicate scan; the
                // returned value is not used, but iCount becomes the new row's item count.
                AddToCArtItem();

                // Scans the cart rows and stops at the first whose product id equals this one; the
                // cursor is closed after the loop whether or not a match was found.
                Cursor cursor = db.getCartRows();
                while (cursor.moveToNext()) {
                    @SuppressLint("Range") String recordedProductId = cursor.getString(cursor.getColumnIndex(CartDatabaseHelper.COLUMN_PRODUCT_ID));

                    if (recordedProductId.equals(productId)) {
                        Snackbar snackbar = Snackbar
                                .make(findViewById(android.R.id.content), "Already Add To Cart...!", Snackbar.LENGTH_LONG).setAction("View Cart", mOnClickListener);
                        snackbar.setActionTextColor(Color.WHITE);

                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(Color.RED);
                        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                        textView.setTextColor(Color.WHITE);

                        snackbar.show();
                        alreadyInCart = true;

                        break;
                    }
                }
                cursor.close();
                // Only reached with no matching row, so each product id is inserted at most once
                // from this screen.
                if (!alreadyInCart) {

                    int quantity = 1;
                    // The price is stripped of ".00" before parsing, so "1250.00" becomes 1250 and
                    // totalAmount is 1 × 1250 = 1250; a price with other decimals, such as
                    // "12.50", makes parseInt throw NumberFormatException.
                    int salesPrice = Integer.parseInt(productPrice.replace(".00", ""));
                    int totalAmount = quantity * salesPrice;

                    // Stores the image as a full address, iCount as the item count, the trimmed
                    // price, quantity "1", the computed total and the intent's size and color
                    // codes.
                    SaveLocalStore(productId, "http://shop.example//uploads/product/" + recproductImage, productName, String.valueOf(iCount), productPrice.replace(".00", ""), "1", String.valueOf(totalAmount),sizeCode,colorCode);

                    Snackbar snackbar = Snackbar
                            .make(findViewById(android.R.id.content), "Successfully Add To Cart...!", Snackbar.LENGTH_LONG).setAction("View Cart", mOnClickListener);
                    snackbar.setActionTextColor(Color.WHITE);


                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(Color.DKGRAY);
                    TextView textView = snackbarView.findViewById(R.id.snackbar_text);
                    textView.setTextColor(Color.GREEN);

                    snackbar.show();


                    // readFromCart is called with an empty string; each row's item count is added
                    // to iCountcart.
                    List<CartModel> cartItems = db.readFromCart("");

                    for (CartModel cartModel : cartItems) {
                        iCountcart = iCountcart + Integer.parseInt(cartModel.getCartItemCount());

                    }

                    Log.e("CartBudget", String.valueOf(iCountcart));

                    // The badge is given iCount, while MainActivity's text view gets the summed
                    // iCountcart, so the two can show different numbers.
                    MainActivity.showBadge(ProductDetailsActivity.this, MainActivity.navView, R.id.bottom_nav_cart, String.valueOf(iCount));

                    MainActivity.text.setText(String.valueOf(iCountcart));


                }
            }
        });

        // Shared by the View Cart action of both add-to-cart snackbars; assigned after the click
        // listeners but read only when a snackbar action is tapped.
        mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), AddToCartActivity.class);
                startActivity(intent);

            }
        };
        mOnClickListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(intent);

            }
        };

    }

    /**
     * Passes its nine String arguments straight to CartDatabaseHelper.addToCart in the same order;
     * numbers such as the total must already be converted to text.
     */
    public void SaveLocalStore(String product_id, String image, String product_name, String cartItem, String product_price, String product_quantity,String totalPrice,String sizeId,String colorId) {
        db.addToCart(product_id, image, product_name, cartItem, product_price, product_quantity,totalPrice,sizeId,colorId);
    }
    /**
     * Posts productId, turns each contents entry's otherImage path into a ProductImage appended to
     * productImageList, then installs a new adapter so the recycler shows the main image followed
     * by the extras.
     */
    public void LoadProductImage() {
        @SuppressLint("ResourceType")
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://shop.example/public/androidApp/get_product_image.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("contents");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject imgObj = jsonArray.getJSONObject(i);
                        productImageModel = new ProductImage(imgObj.getString("otherImage"));

                        productImageList.add(productImageModel);


                    }

                    // The new adapter replaces the one set in onCreate but wraps the same list,
                    // now with the fetched entries after index 0.
                    productAdapter = new ProductAdapter(ProductDetailsActivity.this, productImageList, ProductDetailsActivity.this::onImageClick);
                    productRecycler.setAdapter(productAdapter);
                } catch (Exception e) {
                    e.printStackTrace(); // here you can see the exact error in logcat
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored, so on failure the list keeps only the main image.
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("productId", productId);

                return params;
            }
        };
        // A new request queue is created on every call; with caching off, each opening of the
        // screen fetches fresh data.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);


    }


    /**
     * Posts the intent's sizeCode and turns each contents entry's id and name into a SizeModel;
     * the size recycler gets its layout manager and adapter only after a parsed response, so after
     * a network or parse failure it shows nothing.
     */
    public void LoadProductSize() {


        @SuppressLint("ResourceType")
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://shop.example/public/androidApp/get_product_size.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("contents");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject imgObj = jsonArray.getJSONObject(i);
                        SizeModel sizeLis = new SizeModel(imgObj.getString("id"), imgObj.getString("name"));
                        sizeList.add(sizeLis);


                    }

                    LinearLayoutManager sizeLayoutManager = new LinearLayoutManager(ProductDetailsActivity.this);
                    // Size taps come back through Onclick, which sets sizeName.
                    sizeAdapter = new SizeAdapter(ProductDetailsActivity.this, sizeList, ProductDetailsActivity.this::Onclick);
                    sizeRecycler.setLayoutManager(sizeLayoutManager);
                    sizeRecycler.setAdapter(sizeAdapter);
                    sizeLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                } catch (Exception e) {
                    e.printStackTrace(); // here you can see the exact error in logcat
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("sizeCode", sizeCode);

                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);

    }


    /**
     * Posts the intent's colorCode and turns each contents entry's id and name into a ColorModel;
     * as with sizes, the color recycler is set up only after a parsed response.
     */
    public void LoadProductColor() {
        @SuppressLint("ResourceType")
        StringRequest stringRequest = new StringRequest(Request.Method.POST, "http://shop.example/public/androidApp/get_product_color.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONArray jsonArray = jsonObject.getJSONArray("contents");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject imgObj = jsonArray.getJSONObject(i);
                        ColorModel colorLis = new ColorModel(imgObj.getString("id"), imgObj.getString("name"));
                        colorList.add(colorLis);


                    }
                    LinearLayoutManager colorLayoutManager = new LinearLayoutManager(ProductDetailsActivity.this);
                    // Color taps come back through onClick(String), which sets colorName.
                    colorAdapter = new ColorAdapter(ProductDetailsActivity.this, colorList, ProductDetailsActivity.this::onClick);
                    colorRecycler.setLayoutManager(colorLayoutManager);
                    colorRecycler.setAdapter(colorAdapter);
                    colorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                } catch (Exception e) {
                    e.printStackTrace(); // here you can see the exact error in logcat
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {


            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("colorCode", colorCode);
                Log.e("CLOR",params.toString());

                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);

    }


    /**
     * Called by the color adapter; colorName is read only by the Buy Now check.
     */
    @Override
    public void onClick(String productColor) {
        colorName = productColor;

    }

    /**
     * Called by the size adapter; sizeName is read only by the Buy Now check.
     */
    @Override
    public void Onclick(String productSize) {
        sizeName = productSize;

    }

    /**
     * Only stores and logs the path; the large image is swapped by the touch listener on
     * productRecycler instead.
     */
    @Override
    public void onImageClick(String Image) {
        images = Image;
        Log.e("ImagePath", Image);



    }

    /**
     * Walks the cart rows, adding each row's count to iCount and then setting it to 1, so with an
     * empty cart iCount keeps its previous value and otherwise it ends at 1; a non-numeric count
     * makes parseInt throw.
     */
    private int AddToCArtItem() {
        List<CartModel> cartItems = db.readFromCart("");
        for (CartModel cartModel : cartItems) {
            iCount = iCount + Integer.parseInt(cartModel.getCartItemCount());

            iCount = 1;
        }

        return iCount;

    }
    /**
     * Finishes the activity for any selected menu item, which includes the toolbar's up arrow
     * enabled in onCreate.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        finish();
        return super.onOptionsItemSelected(item);
    }


}
