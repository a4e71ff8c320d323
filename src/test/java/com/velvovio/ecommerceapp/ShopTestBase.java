/*
 * Base for the Robolectric tests: before each test it makes sure ShopServer runs and Picasso's
 * provider is set up, then offers helpers that act for a user on a device. launch opens the home
 * from the launcher intent, and next builds whichever activity the app last started. click finds a
 * visible text and clicks its nearest clickable ancestor, and waitFor turns the main looper with
 * the clock advancing until a condition holds. texts and find walk only visible views, depth
 * first, so their results follow layout order.
 */
package com.velvovio.ecommerceapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.squareup.picasso.PicassoProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopstub.ShopServer;

/** Runs the app as its host would, against the shop stand-in, and walks it screen by screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

    @Before
    public void startHost() throws Exception {
        // start returns at once when its server is already set, so calling it before every test
        // costs little.
        ShopServer.start();
        // Creates Picasso's content provider so Picasso is initialised before the app loads
        // images.
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /** Starts the app from its launcher intent and waits for the home's products. */
    protected static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Waits for a product name and a category name, so both lists have loaded before the test
        // looks.
        waitFor("the home", () -> texts(main).contains("Running Shoe") && texts(main).contains("Bags"));
        return main;
    }

    /** Runs the main looper, with the clock moving on, until the condition holds. */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // The 20 s deadline is wall time, not the looper clock that idleFor advances.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Each round moves the main looper's clock 20 ms and runs what falls due; the sleep
            // below gives background threads real time to progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The condition is tested after the idle, so waitFor with a constant true runs exactly
            // one round.
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Opens the activity that the app started last, as the host would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> expected) {
        Application app = RuntimeEnvironment.getApplication();
        // getNextStartedActivity removes the intent it returns, so each started activity is taken
        // once, in start order.
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails when nothing was started or another class was.
        if (intent == null || !intent.getComponent().getClassName().equals(expected.getName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + intent);
        }
        // Robolectric records started intents but does not open them; this creates, starts,
        // resumes and shows the activity with that intent.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        waitFor("layout", () -> true);
        return activity;
    }

    /**
     * Gathers the text of each visible TextView, Buttons and EditTexts included, in depth-first
     * order.
     */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, null);
        return texts;
    }

    /** The shown TextView whose text is exactly this, or null. */
    protected static TextView find(Activity activity, String text) {
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), null, view -> {
            // Exact, case-sensitive match; the first in depth-first order wins.
            if (view.getText().toString().equals(text)) found.add(view);
        });
        return found.isEmpty() ? null : found.get(0);
    }

    protected static void click(Activity activity, String text) {
        TextView view = find(activity, text);
        if (view == null) fail("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ": " + texts(activity));
        View clickable = view;
        while (!clickable.isClickable()) clickable = (View) clickable.getParent();
        clickable.performClick();
        // One looper turn so the click's effects land.
        waitFor("the click", () -> true);
    }

    private static void collect(View view, List<String> texts, java.util.function.Consumer<TextView> each) {
        // A view that is not VISIBLE hides its whole subtree, so texts in gone or invisible
        // containers are never seen.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            // Either collector may be null: texts gathers strings and each receives the views.
            if (texts != null) texts.add(((TextView) view).getText().toString());
            if (each != null) each.accept((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts, each);
        }
    }
}
