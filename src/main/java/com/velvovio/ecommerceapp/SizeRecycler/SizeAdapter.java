package com.velvovio.ecommerceapp.SizeRecycler;

import android.content.Context;

import com.velvovio.ecommerceapp.ColorRecycler.ColorAdapter;

import java.util.ArrayList;

/**
 * List of size chips, picked the way ColorAdapter picks a colour: at most one chip is highlighted,
 * and a tap reports the size name to sizeClick. The sizes are read when the adapter is made.
 */
public class SizeAdapter extends ColorAdapter {

    public SizeAdapter(Context context, ArrayList<SizeModel> sizeList, sizeClick mCallback) {
        super(context, new ArrayList<>(sizeList), mCallback::Onclick);
    }
}
