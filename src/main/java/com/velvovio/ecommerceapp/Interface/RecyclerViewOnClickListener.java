/*
 * Turns raw touches on a RecyclerView into row taps. onInterceptTouchEvent feeds each event to a
 * GestureDetector. When that detector reports a completed single tap over a child, the listener
 * receives the child and its adapter position.
 */
package com.velvovio.ecommerceapp.Interface;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on a RecyclerView's row with the row's view and adapter position. The touch is
 * not consumed, so the row's own click listeners still run.
 */
public class RecyclerViewOnClickListener implements RecyclerView.OnItemTouchListener {
    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public RecyclerViewOnClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        // Because onSingleTapUp returns true, gestureDetector.onTouchEvent returns true on the
        // ACTION_UP that ends a tap, so a press, scroll or long press never reports a click.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            // getChildAdapterPosition can be RecyclerView.NO_POSITION (-1) while the adapter is
            // changing, and it is passed on unchanged.
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
