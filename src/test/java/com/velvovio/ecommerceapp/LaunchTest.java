/*
 * Launches the home screen against ShopServer and checks which category and product names it
 * lists. It then checks that the cart badge is hidden for an empty cart, and that it shows the row
 * count once two rows are added and home is launched again.
 */
package com.velvovio.ecommerceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velvovio.ecommerceapp.AddToCart.CartDatabaseHelper;

import org.junit.Test;

import java.util.List;

public class LaunchTest extends ShopTestBase {

    @Test
    public void homeListsCategoriesFeaturedAndRecentProductsWithTheCartBadge() {
        MainActivity main = launch();
        List<String> texts = texts(main);
        assertTrue(texts.containsAll(List.of("Shoes", "Bags", "Running Shoe", "Leather Boot", "Tote Bag", "Travel Bag")));
        // The message marks this product as deleted; it must be absent from both lists.
        assertFalse("a deleted product is listed", texts.contains("Canvas Sneaker"));
        // Featured lists category 1 only, recent every product: the shoes show twice.
        assertEquals(2, texts.stream().filter("Leather Boot"::equals).count());
        assertEquals(1, texts.stream().filter("Tote Bag"::equals).count());
        assertEquals(View.GONE, MainActivity.text.getVisibility());

        CartDatabaseHelper db = new CartDatabaseHelper(main);
        db.addToCart("1", "img", "Running Shoe", "1", "250", "1", "250", "1", "1");
        db.addToCart("2", "img", "Leather Boot", "1", "900", "1", "900", "1", "2");
        launch();
        // The rows were written after the first launch, so home is launched again before the badge
        // is read.
        assertEquals(View.VISIBLE, MainActivity.text.getVisibility());
        assertEquals("2", MainActivity.text.getText().toString());
    }
}
