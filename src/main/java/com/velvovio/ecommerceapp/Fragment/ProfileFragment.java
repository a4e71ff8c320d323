/*
 * Builds the profile screen: four order-status tiles that each open OrderProgressActivity, and a
 * ViewPager of three hard-coded ProgressModel entries that advances on its own. The tiles send the
 * extra "position" as the strings "0" to "3". A Timer thread ticks every 3 s and posts a Runnable
 * to a main-thread Handler, which moves the pager. The indicator's page listener writes back into
 * the same counter. init must run after the layout is inflated because it looks views up in it,
 * and onDestroyView cancels the timer that init created. The pager and its counters are static, so
 * all instances of this fragment share them.
 */
package com.velvovio.ecommerceapp.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.velvovio.ecommerceapp.OrderProgress.OrderProgressActivity;
import com.velvovio.ecommerceapp.OrderProgress.ProgressModel.ProgressAdapter;
import com.velvovio.ecommerceapp.OrderProgress.ProgressModel.ProgressModel;
import com.velvovio.ecommerceapp.R;
import com.synnapps.carouselview.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class ProfileFragment extends Fragment {
    View view;
    /**
     * Static, so a newly created view reassigns it, and a pending tick from any instance acts on
     * whichever pager was set last.
     */
    private static ViewPager mPager;
    private ArrayList<ProgressModel> imageList;
    /**
     * Static, so it outlives the view; a recreated view resumes from the last counter value
     * instead of from 0.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES = 0;
    LinearLayout topay, toship, toReceive, toReview;
    /**
     * Created in init and cancelled in onDestroyView; one timer exists per created view.
     */
    private Timer swipeTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.profile_fragment, container, false);
        topay = view.findViewById(R.id.toPay);
        toship = view.findViewById(R.id.toShip);
        toReceive = view.findViewById(R.id.toReceive);
        toReview = view.findViewById(R.id.toReview);

        // The value is put in the Bundle as a String, not an int; "0" is the to-pay tile, and the
        // three tiles below send "1", "2" and "3".
        topay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent I=new Intent(getContext(),OrderProgressActivity.class);
                Bundle b=new Bundle();
                b.putString("position","0");
                I.putExtras(b);
                startActivity(I);

            }
        });
        toship.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent I=new Intent(getContext(),OrderProgressActivity.class);
                Bundle b=new Bundle();
                b.putString("position","1");
                I.putExtras(b);
                startActivity(I);
            }
        });

        toReceive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent I=new Intent(getContext(),OrderProgressActivity.class);
                Bundle b=new Bundle();
                b.putString("position","2");
                I.putExtras(b);
                startActivity(I);
            }
        });

        toReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent I=new Intent(getContext(),OrderProgressActivity.class);
                Bundle b=new Bundle();
                b.putString("position","3");
                I.putExtras(b);
                startActivity(I);
            }
        });

        // Called only after view is assigned, because init looks up the pager and indicator inside
        // it.
        init();

        return view;
    }

    private void init() {
        // Rebuilt on every onCreateView, so the pager always shows these three fixed entries.
        imageList = new ArrayList<ProgressModel>();

        imageList.add(new ProgressModel("https://www.androidhive.info/wp-content/uploads/2019/02/android-social-profile-like-instagram-min.jpg","1","12-25-2021","android.text.TextWatcher is used to keep track/watch on a EditText and to trigger when the user change the current value in the EditText."));
        imageList.add(new ProgressModel("https://www.androidhive.info/wp-content/uploads/2019/02/android-social-profile-like-instagram-min.jpg","2","12-25-2021","android.text.TextWatcher is used to keep track/watch on a EditText and to trigger when the user change the current value in the EditText."));
        imageList.add(new ProgressModel("https://www.androidhive.info/wp-content/uploads/2019/02/android-social-profile-like-instagram-min.jpg","3","12-25-2021","android.text.TextWatcher is used to keep track/watch on a EditText and to trigger when the user change the current value in the EditText."));

        Log.e("index", String.valueOf(imageList.size()));
        mPager = view.findViewById(R.id.pager);

        mPager.setAdapter(new ProgressAdapter(getContext(), imageList));

        CirclePageIndicator indicator = view.findViewById(R.id.indicator);

        indicator.setViewPager(mPager);

        // Density converts dp to pixels; on a screen with density 2.0 the radius below is 5 * 2.0
        // = 10 px.
        final float density = getResources().getDisplayMetrics().density;

//Set circle indicator radius
        indicator.setRadius(5 * density);

        // Here NUM_PAGES is 3; the tick's wrap test compares the counter against this value.
        NUM_PAGES = imageList.size();

        // Auto start of viewpager
        final Handler handler = new Handler();
        // Called every tick on the main thread. On reaching NUM_PAGES, the counter is set to -1.
        // The post-increment then passes -1, which ViewPager clamps to page 0; selecting it sets
        // the counter to 1.
        final Runnable Update = new Runnable() {
            public void run() {
                // Trace with 3 pages starting at 0: ticks select 0, 1 and 2 in turn, leaving the
                // counter at 3; the next tick wraps to page 0 and selection sets the counter to 1.
                // From then on the cycle repeats 1, 2, 0.
                if (currentPage == NUM_PAGES) {
                    currentPage = -1;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        // TimerTask runs on the Timer's own thread, where views must not be touched, so it only
        // posts Update to the Handler created on the main thread.
        swipeTimer = new Timer();
        // The first tick comes 3000 ms after scheduling, and later ticks follow every 3000 ms.
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 3000, 3000);

// Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Keeps the counter in step with manual swipes and its own moves, so auto-advance
            // continues with the page after the one shown.
            @Override
            public void onPageSelected(int position) {
                currentPage = position + 1;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
    }

    /** The view's timer stops with it; a new view starts its own. */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // swipeTimer is set whenever onCreateView ran, since init always assigns it. Cancel stops
        // future ticks, but a Runnable already posted to the Handler is not removed by it.
        swipeTimer.cancel();
    }
}
