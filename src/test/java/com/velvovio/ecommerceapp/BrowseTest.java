/*
 * Walks the browsing screens from the home screen. The tests cover a category opening its product
 * list and then the product's details, a product's image strip with its colour and size chips, and
 * a category that holds a deleted product. Each test checks the texts and images that the screens
 * show.
 */
package com.velvovio.ecommerceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.velvovio.ecommerceapp.CategoryWiseProduct.CategoryWiseProductActivity;
import com.velvovio.ecommerceapp.ProductDetails.ProductDetailsActivity;

import org.junit.Test;

import java.util.List;

public class BrowseTest extends ShopTestBase {

    @Test
    public void aCategoryListsItsProductsAndOpensTheirDetails() {
        click(launch(), "Bags");
        CategoryWiseProductActivity category = next(CategoryWiseProductActivity.class);
        waitFor("the bags", () -> texts(category).contains("Tote Bag"));
        List<String> texts = texts(category);
        assertTrue(texts.containsAll(List.of("Travel Bag", "School Backpack", "Tote Bag")));
        // Running Shoe belongs to another category, so its absence shows that the list is filtered
        // by category.
        assertFalse(texts.contains("Running Shoe"));

        click(category, "Tote Bag");
        ProductDetailsActivity details = next(ProductDetailsActivity.class);
        waitFor("the details", () -> texts(details).contains("Cotton tote."));
        assertTrue(texts(details).containsAll(List.of("Tote Bag", "Price : 300 ৳")));
        // The long description appears only after the Description tab is tapped, while the short
        // one is already among the texts.
        click(details, "Description");
        assertNotNull(find(details, "Plain cotton tote for shopping."));
    }

    @Test
    public void detailsShowTheImageStripColoursAndSizes() {
        click(launch(), "Running Shoe");
        ProductDetailsActivity details = next(ProductDetailsActivity.class);
        RecyclerView strip = details.findViewById(R.id.productRecyclerId);
        ImageView large = details.findViewById(R.id.ImageVIewId);
        // The test waits for three strip images, both chips, and bitmaps in the second strip image
        // and the large view, because the server answers and Picasso loads arrive later.
        waitFor("the strip, colours and sizes", () -> strip.getChildCount() == 3 && find(details, "Blue") != null
                && find(details, "42") != null && image(strip.getChildAt(1)) != null && image(large) != null);
        assertTrue(texts(details).containsAll(List.of("Running Shoe", "Price : 250 ৳", "Light running shoe.")));
        // The large image differs from the second strip image at first, so the later equality
        // proves that the tap replaced it.
        assertTrue(image(large) != image(strip.getChildAt(1)));

        View second = strip.getChildAt(1);
        float x = second.getLeft() + second.getWidth() / 2f, y = second.getTop() + second.getHeight() / 2f;
        // A down and an up at the same point, 10 ms apart, form a single tap on the second strip
        // image.
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        waitFor("the large image", () -> image(large) == image(strip.getChildAt(1)));

        click(details, "Blue");
        // Picking a chip turns it green and returns the other chip of its group to themecolor.
        assertPicked(details, "Blue", "Red");
        click(details, "Red");
        assertPicked(details, "Red", "Blue");
        click(details, "40");
        click(details, "42");
        assertPicked(details, "42", "40");
        // Sizes and colours are picked independently, so choosing 42 leaves Red picked.
        assertPicked(details, "Red", "Blue");

        // A RoboMenuItem with android.R.id.home stands for the up arrow, which must finish the
        // details screen.
        details.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertTrue(details.isFinishing());
    }

    @Test
    public void aDeletedProductIsNeverListedInItsCategory() {
        click(launch(), "Shoes");
        CategoryWiseProductActivity category = next(CategoryWiseProductActivity.class);
        waitFor("the shoes", () -> texts(category).contains("Leather Boot"));
        assertTrue(texts(category).contains("Running Shoe"));
        // Canvas Sneaker has a deletion time, so the shoe list must skip it while still listing
        // the others.
        assertFalse(texts(category).contains("Canvas Sneaker"));
    }

    private static void assertPicked(ProductDetailsActivity details, String picked, String other) {
        waitFor("the chips", () -> true);
        assertEquals(details.getColor(R.color.green), chip(details, picked));
        assertEquals(details.getColor(R.color.themecolor), chip(details, other));
    }

    private static int chip(ProductDetailsActivity details, String name) {
        // A chip's colour is read from the CardView that directly holds its text view.
        return ((CardView) find(details, name).getParent()).getCardBackgroundColor().getDefaultColor();
    }

    private static Object image(View view) {
        // Returns the shown bitmap, or null before any drawable is set. Comparing bitmaps by
        // identity tells whether two views show the same loaded picture.
        return ((ImageView) view).getDrawable() == null ? null : ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
    }
}
