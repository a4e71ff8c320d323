/*
 * Exercises the profile screen, the address book and search. The profile test opens each of four
 * order tiles and checks the tab it lands on, the first row's status badge and its shape. It then
 * recreates home to check that the profile's timer thread goes away. The address-book test expects
 * a rejected save with one field empty and a shown address after a full save. The search test
 * types queries and counts the rows the filter leaves, including a direct call to the filter's
 * worker step.
 */
package com.velvovio.ecommerceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.velvovio.ecommerceapp.OrderProgress.OrderProgressActivity;
import com.velvovio.ecommerceapp.ProductDetails.ProductDetailsActivity;
import com.velvovio.ecommerceapp.Search.SearchActivity;
import com.velvovio.ecommerceapp.Setting.AddressBookActivity;
import com.velvovio.ecommerceapp.Setting.AddressBookEditActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.List;

public class ProfileAndSearchTest extends ShopTestBase {

    /**
     * Profile replaces the home content inside MainActivity. The top pager must move from item 0
     * to 1 by itself, which works here because waitFor advances the looper clock.
     */
    @Test
    public void profileTilesOpenTheirOrderTabWithStatusBadges() {
        MainActivity main = launch();
        main.findViewById(R.id.bottom_nav_profile).performClick();
        waitFor("the profile", () -> find(main, "To Receive") != null);
        assertNull(find(main, "Featured Products"));
        ViewPager progress = main.findViewById(R.id.pager);
        waitFor("the progress pager to move by itself", () -> progress.getCurrentItem() == 1);

        String[] tiles = {"To Pay", "To Ship", "To Receive", "To Review"};
        String[] badges = {"Delivery", "Pending", "Shipping", "Receive"};
        int[] shapes = {R.drawable.delevery_shape, R.drawable.pending_shape, R.drawable.shipping_shape, R.drawable.receive_shape};
        // Tile i opens OrderProgressActivity on tab i. Each tab's list has three rows, the first
        // with badge text badges[i] on background shapes[i], and the page shows a 5000 total.
        for (int tab = 0; tab < 4; tab++) {
            click(main, tiles[tab]);
            OrderProgressActivity orders = next(OrderProgressActivity.class);
            ViewPager pager = orders.findViewById(R.id.viewpageid2);
            assertEquals(tab, pager.getCurrentItem());
            View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
            RecyclerView list = page.findViewById(R.id.recyclerView);
            assertEquals(3, list.getAdapter().getItemCount());
            TextView badge = list.getChildAt(0).findViewById(R.id.deleveryStatus);
            assertEquals(badges[tab], badge.getText().toString());
            // getCreatedFromResId tells which drawable resource the badge background was loaded
            // from.
            assertEquals(shapes[tab], shadowOf(badge.getBackground()).getCreatedFromResId());
            assertTrue(texts(page).contains("5000 ৳"));
        }

        // java.util.Timer names its threads "Timer-" plus a number, so this counts live timers.
        // After recreate, the count must return to its earlier value, meaning the destroyed
        // profile's timer ended instead of running beside the new one.
        long timers = timers();
        main.recreate();
        waitFor("the old profile's timer to stop", () -> timers() == timers);
    }

    private static long timers() {
        // Counts all live threads in the JVM, so timers from other code are included too; the
        // count is only compared before and after.
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("Timer-")).count();
    }

    /**
     * The address book hides the address view while nothing is stored. Filling only five of the
     * six fields makes Save flag the address field and store nothing; after the sixth is filled,
     * the book reopens showing all six values and no add button.
     */
    @Test
    public void theAddressBookIsEditedAndShown() {
        shadowOf(launch()).clickMenuItem(R.id.menu_address_book);
        AddressBookActivity book = next(AddressBookActivity.class);
        assertEquals(View.GONE, book.findViewById(R.id.addressID).getVisibility());
        click(book, "+ Add Address");
        AddressBookEditActivity edit = next(AddressBookEditActivity.class);
        int[] fields = {R.id.fullNameID, R.id.phoneNumberEdit, R.id.regionId, R.id.cityId, R.id.areaId, R.id.addressId};
        String[] values = {"Karim Ahmed", "01800000000", "Chattogram", "Chattogram", "Agrabad", "Lane 3"};
        // i < 5 leaves the last field, the street address, empty on purpose.
        for (int i = 0; i < 5; i++) ((EditText) edit.findViewById(fields[i])).setText(values[i]);
        click(edit, "Save");
        assertEquals("address Mandatory", ((EditText) edit.findViewById(R.id.addressId)).getError());
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("UserAddress", 0).getString("fullName", ""));

        ((EditText) edit.findViewById(R.id.addressId)).setText(values[5]);
        click(edit, "Save");
        AddressBookActivity shown = next(AddressBookActivity.class);
        assertTrue(texts(shown).containsAll(List.of(values)));
        assertNull(find(shown, "+ Add Address"));
    }

    /**
     * Five products are listed, without the one the home test treats as deleted. Queries match
     * names case-insensitively as substrings, and an empty query restores every row.
     */
    @Test
    public void searchFiltersProductsByNameAndOpensOne() throws Exception {
        shadowOf(launch()).clickMenuItem(R.id.menu_search);
        SearchActivity search = next(SearchActivity.class);
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        waitFor("the products", () -> rows.getChildCount() == 5);
        assertNull(find(search, "Canvas Sneaker"));
        EditText field = search.findViewById(R.id.searchField);
        // The filter's worker step alone, as a device runs it off the main thread, leaves the rows be.
        Method worker = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
        worker.setAccessible(true);
        // performFiltering is protected, so reflection opens it; here it runs on the test thread
        // with no publishResults after it.
        worker.invoke(((Filterable) rows.getAdapter()).getFilter(), "boot");
        // The count stays five: only publishing a result may change the adapter's rows, not the
        // worker step.
        assertEquals(5, rows.getAdapter().getItemCount());
        field.setText("boot");
        // Each setText starts a filter pass whose result reaches the rows only after looper turns,
        // hence the wait on the child count.
        waitFor("one match", () -> rows.getChildCount() == 1 && find(search, "Leather Boot") != null);
        field.setText("TOTE");
        waitFor("the same match in other case", () -> rows.getChildCount() == 1 && find(search, "Tote Bag") != null);
        field.setText("umbrella");
        waitFor("no match", () -> rows.getChildCount() == 0);
        field.setText("");
        waitFor("every product again", () -> rows.getChildCount() == 5);

        click(search, "Travel Bag");
        ProductDetailsActivity details = next(ProductDetailsActivity.class);
        // Clicking a result opens its product details with name and price.
        assertTrue(texts(details).containsAll(List.of("Travel Bag", "Price : 1200 ৳")));
    }
}
