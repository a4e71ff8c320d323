/*
 * Builds the "All" tab of the order screen. Each time its view is created, it inflates the layout
 * and fills a new list with three order models marked "Delivery". It then hands that list to an
 * order adapter shown as a vertical list.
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
 * The fields keep the latest view, list and adapter from onCreateView, and they are reassigned
 * every time the view is rebuilt.
 */
public class AllFragment extends Fragment {
    RecyclerView recyclerView;
    ArrayList<OrderModel> arrayList;
    OrderAdapter orderAdapter;
    View view;
    public AllFragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       view =inflater.inflate(R.layout.all_fragment, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        // A new list is made on every call, so coming back to this tab rebuilds the same three
        // rows instead of adding more.
        arrayList = new ArrayList<>();
        arrayList.add(new OrderModel("Order 9856987456985","placed on 14 oct 2021 14:29:01","paid on 14 oct 2021 14:29:01","paid","https://assorted.downloads.oppo.com/static/assets/products/oppo-watch-1/images/1920/convenience/sec1-cimg1-3ec5d106e1b4e26d9361b56dfd1f936b.png","OPPO OPPO Watch Convenience | OPPO Global","5000","1","Delivery"));
        arrayList.add(new OrderModel("Order 9856987456985","placed on 14 oct 2021 14:29:01","paid on 14 oct 2021 14:29:01","paid","https://assorted.downloads.oppo.com/static/assets/products/oppo-watch-1/images/1920/convenience/sec1-cimg1-3ec5d106e1b4e26d9361b56dfd1f936b.png","OPPO OPPO Watch Convenience | OPPO Global","5000","1","Delivery"));
        arrayList.add(new OrderModel("Order 9856987456985","placed on 14 oct 2021 14:29:01","paid on 14 oct 2021 14:29:01","paid","https://assorted.downloads.oppo.com/static/assets/products/oppo-watch-1/images/1920/convenience/sec1-cimg1-3ec5d106e1b4e26d9361b56dfd1f936b.png","OPPO OPPO Watch Convenience | OPPO Global","5000","1","Delivery"));
        // A LinearLayoutManager with default settings stacks the rows vertically, one under
        // another.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The adapter reads this same list, so a later change to it needs an adapter notification
        // before it shows.
        orderAdapter = new OrderAdapter(getContext(),arrayList);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(orderAdapter);

        return view;
    }
}
