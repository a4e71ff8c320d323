/*
 * Builds the home screen from three parts: a horizontal category list filled from
 * get_category.php, the featured and recent fragments, and a bottom bar. The bar swaps the home
 * layout for a profile fragment that is added on first use, and its Cart item opens
 * AddToCartActivity instead. At creation the counts of the stored cart rows are summed into the
 * badge. The static navView and text then let other screens rewrite that badge.
 */
package com.velvovio.ecommerceapp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velvovio.ecommerceapp.AddToCart.AddToCartActivity;
import com.velvovio.ecommerceapp.AddToCart.CartDatabaseHelper;
import com.velvovio.ecommerceapp.AddToCart.CartModel;
import com.velvovio.ecommerceapp.Category.categoryAdapter;
import com.velvovio.ecommerceapp.Category.categoryModel;
import com.velvovio.ecommerceapp.Fragment.FeatureFragment;
import com.velvovio.ecommerceapp.Fragment.ProfileFragment;
import com.velvovio.ecommerceapp.Fragment.RecentFragment;
import com.velvovio.ecommerceapp.Search.SearchActivity;
import com.velvovio.ecommerceapp.Setting.AddressBookActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The start: the home (categories, featured and recent products) and the bottom navigation, whose
 * Cart item carries the cart badge that the other screens update through navView and text.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Both are static and are overwritten by each onCreate, so they refer to the views of the most
     * recently created MainActivity.
     */
    public static BottomNavigationView navView;
    public static TextView text;
    RecyclerView categoryRecycler;
    categoryAdapter categoryAdapter;
    ArrayList<categoryModel> categoryList;
    View home, profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        home = findViewById(R.id.homeLayout);
        profile = findViewById(R.id.profileContainer);

        categoryRecycler = findViewById(R.id.categoryRecycler);
        categoryList = new ArrayList<>();
        categoryAdapter = new categoryAdapter(this, categoryList);
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        categoryRecycler.setAdapter(categoryAdapter);
        LoadCategory();

        // This runs only on a fresh start, because after a recreation the fragment manager
        // restores both fragments itself and adding them again would put duplicates in the
        // containers.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.featureContainer, new FeatureFragment())
                    .add(R.id.recentContainer, new RecentFragment())
                    .commit();
        }

        navView = findViewById(R.id.navView);
        navView.setOnItemSelectedListener(item -> {
            if (item.getItemId() == R.id.bottom_nav_cart) {
                startActivity(new Intent(getApplicationContext(), AddToCartActivity.class));
                // Returning false leaves the previous tab highlighted, so Cart is never shown as
                // the selected item.
                return false;
            }
            boolean showProfile = item.getItemId() == R.id.bottom_nav_profile;
            // The profile fragment is added once. Later selections only swap the visibility of the
            // two containers.
            if (showProfile && getSupportFragmentManager().findFragmentById(R.id.profileContainer) == null) {
                getSupportFragmentManager().beginTransaction().add(R.id.profileContainer, new ProfileFragment()).commit();
            }
            profile.setVisibility(showProfile ? View.VISIBLE : View.GONE);
            home.setVisibility(showProfile ? View.GONE : View.VISIBLE);
            return true;
        });

        // The badge shows the sum of cartItemCount over the stored rows, not the number of rows.
        // Two rows with count "1" give "2", as CartTest expects.
        int cartCount = 0;
        for (CartModel cartModel : new CartDatabaseHelper(this).readFromCart("")) {
            cartCount = cartCount + Integer.parseInt(cartModel.getCartItemCount());
        }
        showBadge(this, navView, R.id.bottom_nav_cart, String.valueOf(cartCount));
        // showBadge has just made text visible, so an empty cart hides it again rather than
        // showing 0.
        if (cartCount == 0) {
            text.setVisibility(View.GONE);
        }
    }

    /**
     * Shows value in a badge on the item itemId of bottomNavigationView, and makes text that
     * badge's view. An item keeps one badge, which later calls reuse.
     */
    public static void showBadge(Context context, BottomNavigationView bottomNavigationView, int itemId, String value) {
        ViewGroup itemView = bottomNavigationView.findViewById(itemId);
        text = itemView.findViewById(R.id.badgeText);
        if (text == null) {
            text = (TextView) LayoutInflater.from(context).inflate(R.layout.layout_badge, itemView, false);
            itemView.addView(text);
        }
        // Visibility is set on every call, so a badge hidden for an empty cart reappears as soon
        // as a value is shown.
        text.setText(value);
        text.setVisibility(View.VISIBLE);
    }

    public void LoadCategory() {
        // Each entry of the contents array becomes a category, and the adapter is refreshed once
        // at the end. If parsing throws partway through, the entries already added stay in
        // categoryList but notifyDataSetChanged is not reached.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://shop.example/public/androidApp/get_category.php", response -> {
            try {
                JSONArray jsonArray = new JSONObject(response).getJSONArray("contents");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    categoryList.add(new categoryModel(object.getString("id"), object.getString("cat_name"), object.getString("cat_image")));
                }
                categoryAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        // With caching off, every launch reads the server's current categories.
        stringRequest.setShouldCache(false);
        requestQueue.add(stringRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (item.getItemId() == R.id.menu_address_book) {
            startActivity(new Intent(this, AddressBookActivity.class));
        }
        // Every item, including the two handled above, also reaches the superclass, whose result
        // is returned to the menu system.
        return super.onOptionsItemSelected(item);
    }
}
