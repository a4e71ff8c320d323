package com.velvovio.ecommerceapp.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.velvovio.ecommerceapp.ProductDetails.ProductDetailsActivity;
import com.velvovio.ecommerceapp.R;

public class DescFragment extends Fragment {
    View view;
    TextView DescText;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.layout_desc, container, false);

        DescText = view.findViewById(R.id.shortDesc);
        // Reads a static field on ProductDetailsActivity, so that value must be set before this
        // view is created.
        // Only literal <p> and </p> tags are removed. Any other markup stays in the text.
        DescText.setText(ProductDetailsActivity.des.replace("<p>","").replace("</p>",""));


        return view;
    }
}
