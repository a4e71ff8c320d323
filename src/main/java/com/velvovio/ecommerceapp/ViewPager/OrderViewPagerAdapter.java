package com.velvovio.ecommerceapp.ViewPager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

/**
 * The order tabs' pager: the same titled fragment pager as the product description's.
 */
public class OrderViewPagerAdapter extends ViewPagerAdapterDesc {
    public OrderViewPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }
}
