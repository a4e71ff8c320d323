/*
 * Shows the product short description from the static ProductDetailsActivity.shortDes, with
 * paragraph tags stripped.
 */
package com.velvovio.ecommerceapp.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.velvovio.ecommerceapp.ProductDetails.ProductDetailsActivity;
import com.velvovio.ecommerceapp.R;

public class ShortDescFragment extends Fragment {
    View view;
    TextView shortDescText;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_desc, container, false);
        shortDescText=view.findViewById(R.id.shortDesc);
        // shortDes must be set before this view is created, because replace on null throws. Only
        // the literal "<p>" and "</p>" are removed; any other markup stays as visible text.
        shortDescText.setText(ProductDetailsActivity.shortDes.replace("<p>", "").replace("</p>", ""));

        return view;
    }
}
