/*
 * Builds the "To Pay" tab. Each time its view is created, it inflates the layout and fills a new
 * list with three order models whose delivery status is "Pending". It then shows them through an
 * order adapter in a vertical list, so every row gets the pending badge.
 */
package com.velvovio.ecommerceapp.OrderProgress.OrderFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovio.ecommerceapp.OrderProgress.Order.OrderAdapter;
import com.velvovio.ecommerceapp.OrderProgress.Order.OrderModel;
import com.velvovio.ecommerceapp.R;

import java.util.ArrayList;

/**
 * The fields hold the view, list and adapter from the latest onCreateView, and they are replaced
 * every time the view is rebuilt.
 */
public class PayFragment extends Fragment {
    RecyclerView recyclerView;
    ArrayList<OrderModel> arrayList;
    OrderAdapter orderAdapter;
    View view;
    public PayFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       view =inflater.inflate(R.layout.pay_fragment, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Building the list inside onCreateView means each view rebuild starts from an empty list,
        // so the rows are not doubled.
        arrayList = new ArrayList<>();
        // "Pending" must match the adapter's comparison exactly, or the badge is not set.
        arrayList.add(new OrderModel("Order 9856987456985","placed on 14 oct 2021 14:29:01","paid on 14 oct 2021 14:29:01","paid","https://assorted.downloads.oppo.com/static/assets/products/oppo-watch-1/images/1920/convenience/sec1-cimg1-3ec5d106e1b4e26d9361b56dfd1f936b.png","OPPO OPPO Watch Convenience | OPPO Global","5000","1","Pending"));
        arrayList.add(new OrderModel("Order 9856987456985","placed on 14 oct 2021 14:29:01","paid on 14 oct 2021 14:29:01","paid","https://assorted.downloads.oppo.com/static/assets/products/oppo-watch-1/images/1920/convenience/sec1-cimg1-3ec5d106e1b4e26d9361b56dfd1f936b.png","OPPO OPPO Watch Convenience | OPPO Global","5000","1","Pending"));
        arrayList.add(new OrderModel("Order 9856987456985","placed on 14 oct 2021 14:29:01","paid on 14 oct 2021 14:29:01","paid","https://assorted.downloads.oppo.com/static/assets/products/oppo-watch-1/images/1920/convenience/sec1-cimg1-3ec5d106e1b4e26d9361b56dfd1f936b.png","OPPO OPPO Watch Convenience | OPPO Global","5000","1","Pending"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The adapter keeps this list and reads it on every bind.
        orderAdapter = new OrderAdapter(getContext(),arrayList);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(orderAdapter);
        // The inflated view is returned for the framework to attach to the container.
        return view;
    }
}
