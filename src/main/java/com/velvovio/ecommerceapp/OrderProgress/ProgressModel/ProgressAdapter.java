/*
 * Shows one ViewPager page per ProgressModel entry in the list it is given. For each page,
 * instantiateItem inflates a child layout and loads the entry's image with Picasso. It turns the
 * status code into a label and a text colour, then fills in the date and description. The page
 * view is used as its own key, so destroyItem removes that same view and isViewFromObject matches
 * against it. No pager state is saved or restored.
 */
package com.velvovio.ecommerceapp.OrderProgress.ProgressModel;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.velvovio.ecommerceapp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProgressAdapter extends PagerAdapter {


    /**
     * Kept as the list passed in, not a copy, so changes made by the caller show up only after the
     * pager is notified of a data change.
     */
    private ArrayList<ProgressModel> progressList;
    private LayoutInflater inflater;
    private Context context;

    public ProgressAdapter(Context context, ArrayList<ProgressModel> progressList) {
        this.context = context;
        this.progressList=progressList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return progressList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // attachToRoot is false because the page is added to the container by hand further down.
        View imageLayout = inflater.inflate(R.layout.progress_child, view, false);

       final ImageView imageView = imageLayout.findViewById(R.id.progressImage);
        final TextView status = imageLayout.findViewById(R.id.progressstatus);
        final TextView dateTime = imageLayout.findViewById(R.id.progressDate);
        final TextView des = imageLayout.findViewById(R.id.progressDescriotion);

        // Picasso loads the image in the background, so the image view may stay empty for a moment
        // after the page is built.
        Picasso.get().load(progressList.get(position).getImage()).into(imageView);
       String progressstatus = progressList.get(position).getStatus();
       // Only the codes "1", "2" and "3" set a label. Any other code leaves the layout's default
       // text, and a null status throws a NullPointerException here.
       if (progressstatus.equals("1"))
       {
           status.setText("Pending");
           status.setTextColor(Color.parseColor("#FF0000"));
       }
       else if (progressstatus.equals("2"))
       {
           status.setText("Shipping");
           status.setTextColor(Color.parseColor("#CDAC00"));
       }
        else if (progressstatus.equals("3"))
       {
           status.setText("Delevery");
           status.setTextColor(Color.parseColor("#000780"));
       }



       dateTime.setText(progressList.get(position).getDateTime());
        Log.e("time",progressList.get(position).getDateTime());

       des.setText(progressList.get(position).getDescription());

        // The returned view is the key the pager later hands back to destroyItem and
        // isViewFromObject.
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        // Returning null, together with the empty restoreState, means no adapter state survives a
        // configuration change.
        return null;
    }


}
