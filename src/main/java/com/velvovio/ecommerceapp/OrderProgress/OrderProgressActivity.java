/*
 * Shows the order-progress screen: a toolbar with an Up arrow and four tabbed pages (All, To Pay,
 * To Ship, To Receive) in a ViewPager. The starting page comes from the intent's "position" string
 * extra, which is parsed and applied after the adapter and tabs are connected. Any options-menu
 * selection closes the screen.
 */
package com.velvovio.ecommerceapp.OrderProgress;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.velvovio.ecommerceapp.OrderProgress.OrderFragment.AllFragment;
import com.velvovio.ecommerceapp.OrderProgress.OrderFragment.PayFragment;
import com.velvovio.ecommerceapp.OrderProgress.OrderFragment.ReceiveFragment;
import com.velvovio.ecommerceapp.OrderProgress.OrderFragment.ShipFragment;
import com.velvovio.ecommerceapp.R;
import com.velvovio.ecommerceapp.ViewPager.OrderViewPagerAdapter;

public class OrderProgressActivity extends AppCompatActivity {
    /**
     * Holds the index of the page last chosen through setCurrentItem.
     */
    private  int mCurrentItem=0;
    TabLayout tabLayout;
    ViewPager viewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_progress);

        Toolbar toolbar =findViewById(R.id.toolbarId);
        setSupportActionBar(toolbar);
        // setSupportActionBar must run first, so that getSupportActionBar returns this toolbar's
        // action bar.
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        tabLayout = findViewById(R.id.tablayoutid2);
        viewPager = findViewById(R.id.viewpageid2);
        // This extra must hold a decimal integer such as "2". If it is missing or not a number,
        // parseInt below throws.
        String position = getIntent().getStringExtra("position");
        OrderViewPagerAdapter adapter = new OrderViewPagerAdapter(getSupportFragmentManager());
        // Pages are added in the order that their tabs appear.
        adapter.addFragmet(new AllFragment(),"All");
        adapter.addFragmet(new PayFragment(),"To Pay");
        adapter.addFragmet(new ShipFragment(),"To Ship");
        adapter.addFragmet(new ReceiveFragment(),"To Receive");
        viewPager.setCurrentItem(1);
        // Keeps one page alive on each side of the visible one, so the neighbouring tabs keep
        // their built views.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // This runs after setAdapter, so the pages exist when the index is applied.
        setCurrentItem(Integer.parseInt(position));
    }
    public void setCurrentItem(int item){
        mCurrentItem = item;
        viewPager.setCurrentItem(item);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Any menu item, including the Up arrow, finishes this activity.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
