/*
 * Builds the "To Receive" tab. Each time its view is created, it inflates its layout and fills a
 * new list with three order models whose delivery status is "Receive". It then shows them through
 * an order adapter in a vertical list, so every row carries the receive badge.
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
 * The fields hold the view, list and adapter from the latest onCreateView, and they are reassigned
 * every time the view is rebuilt.
 */
public class ReceiveFragment extends Fragment {
    RecyclerView recyclerView;
    ArrayList<OrderModel> arrayList;
    OrderAdapter orderAdapter;
    View view;

    public ReceiveFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.receive_fragmnt, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        // A new list is made on each call, so rebuilding the view after a tab switch gives three
        // rows again, not six.
        arrayList = new ArrayList<>();
        // The status "Receive" must be spelled exactly as the adapter expects, or the badge stays
        // unset.
        arrayList.add(new OrderModel("Order 9856987456985","placed on 14 oct 2021 14:29:01","paid on 14 oct 2021 14:29:01","paid","https://assorted.downloads.oppo.com/static/assets/products/oppo-watch-1/images/1920/convenience/sec1-cimg1-3ec5d106e1b4e26d9361b56dfd1f936b.png","OPPO OPPO Watch Convenience | OPPO Global","5000","1","Receive"));
        arrayList.add(new OrderModel("Order 9856987456985","placed on 14 oct 2021 14:29:01","paid on 14 oct 2021 14:29:01","paid","https://assorted.downloads.oppo.com/static/assets/products/oppo-watch-1/images/1920/convenience/sec1-cimg1-3ec5d106e1b4e26d9361b56dfd1f936b.png","OPPO OPPO Watch Convenience | OPPO Global","5000","1","Receive"));
        arrayList.add(new OrderModel("Order 9856987456985","placed on 14 oct 2021 14:29:01","paid on 14 oct 2021 14:29:01","paid","https://assorted.downloads.oppo.com/static/assets/products/oppo-watch-1/images/1920/convenience/sec1-cimg1-3ec5d106e1b4e26d9361b56dfd1f936b.png","OPPO OPPO Watch Convenience | OPPO Global","5000","1","Receive"));
        // The default LinearLayoutManager lays the rows out vertically.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        // The adapter reads this list at bind time, so later changes to it need an adapter
        // notification.
        orderAdapter = new OrderAdapter(getContext(), arrayList);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(orderAdapter);
        return view;
    }
}
