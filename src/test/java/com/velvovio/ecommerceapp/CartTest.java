/*
 * Checks the cart from several sides: adding from the details screen, the badge in
 * MainActivity.text, quantity changes, deletions and totals on the cart screen, the login that
 * checkout requires, and CartDatabaseHelper's sums and deletes called directly. Some tests first
 * put rows into the table with addToCart, so they start from a known cart. Totals are compared as
 * the screens print them.
 */
package com.velvovio.ecommerceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.velvovio.ecommerceapp.AddToCart.AddToCartActivity;
import com.velvovio.ecommerceapp.AddToCart.CartDatabaseHelper;
import com.velvovio.ecommerceapp.CheckOut.CheckOutStepOneActivity;
import com.velvovio.ecommerceapp.Login.LoginActivity;
import com.velvovio.ecommerceapp.ProductDetails.ProductDetailsActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CartTest extends ShopTestBase {

    @Test
    public void addingTwiceStoresTheProductOnceAndViewCartOpensTheCart() {
        MainActivity main = launch();
        click(main, "Running Shoe");
        ProductDetailsActivity details = next(ProductDetailsActivity.class);
        click(details, "Add To Cart");
        assertNotNull(find(details, "Successfully Add To Cart...!"));
        // The first add makes the static badge visible with count 1, although the add happened on
        // the details screen.
        assertEquals(View.VISIBLE, MainActivity.text.getVisibility());
        assertEquals("1", MainActivity.text.getText().toString());

        click(details, "Add To Cart");
        waitFor("the second message", () -> find(details, "Already Add To Cart...!") != null);
        // A second add of the same product only shows a message and keeps a single row.
        assertEquals(1, cart().readFromCart("").size());
        click(details, "View Cart");
        AddToCartActivity cartScreen = next(AddToCartActivity.class);
        assertTrue(texts(cartScreen).contains("My Cart (1)"));
        assertTrue(texts(cartScreen).contains("Running Shoe"));
    }

    @Test
    public void theCartChangesQuantitiesDeletesRowsAndEmpties() {
        // Image paths are stored with the double slash that comes from joining the server root and
        // a path.
        cart().addToCart("1", "http://shop.example//uploads/product/running-shoe.png", "Running Shoe", "1", "250", "1", "250", "1", "1");
        cart().addToCart("2", "http://shop.example//uploads/product/leather-boot.png", "Leather Boot", "1", "900", "1", "900", "1", "2");
        MainActivity main = launch();
        assertEquals("2", MainActivity.text.getText().toString());
        main.findViewById(R.id.bottom_nav_cart).performClick();
        AddToCartActivity cartScreen = next(AddToCartActivity.class);
        assertTrue(texts(cartScreen).contains("My Cart (2)"));
        assertEquals(View.GONE, cartScreen.findViewById(R.id.noDataId).getVisibility());
        // 1150 is 250 + 900, each price times quantity 1.
        assertTotals(cartScreen, "1150 ৳");

        row(cartScreen, "Running Shoe", R.id.plusButton);
        // Plus raises the row to quantity 2. The row shows the floating-point text 500.0, the
        // table stores "500", and the totals become 500 + 900 = 1400.
        assertTrue(texts(cartScreen).contains("500.0 ৳"));
        assertTotals(cartScreen, "1400 ৳");
        assertEquals("500", cart().readFromCart("").get(0).getTotalPrice());
        row(cartScreen, "Running Shoe", R.id.minus_button);
        assertTotals(cartScreen, "1150 ৳");
        row(cartScreen, "Running Shoe", R.id.minus_button);
        // Minus at quantity 1 is refused with a message, and the totals and the stored quantity
        // stay unchanged.
        assertNotNull(find(cartScreen, "Wrong Action....!"));
        assertTotals(cartScreen, "1150 ৳");
        assertEquals("1", cart().readFromCart("").get(0).getQuantity());

        row(cartScreen, "Leather Boot", R.id.cardItemDeleted);
        assertTrue(texts(cartScreen).contains("My Cart (1)"));
        assertFalse(texts(cartScreen).contains("Leather Boot"));
        assertTotals(cartScreen, "250 ৳");
        // Deleting a row updates the header count, both totals and the home badge together.
        assertEquals("1", MainActivity.text.getText().toString());

        click(cartScreen, "Delete All");
        assertTrue(texts(cartScreen).contains("My Cart (0)"));
        assertTotals(cartScreen, "0 ৳");
        assertEquals(0, cart().readFromCart("").size());
        // Delete All leaves the totals at 0 and hides the badge instead of showing 0.
        assertEquals(View.GONE, MainActivity.text.getVisibility());
    }

    @Test
    public void checkOutAsksForALoginThatAnEmptyPhoneCannotPass() {
        cart().addToCart("1", "http://shop.example//uploads/product/running-shoe.png", "Running Shoe", "1", "250", "1", "250", "1", "1");
        launch().findViewById(R.id.bottom_nav_cart).performClick();
        AddToCartActivity cartScreen = next(AddToCartActivity.class);
        assertEquals(View.GONE, cartScreen.findViewById(R.id.noDataId).getVisibility());
        click(cartScreen, "Check Out");
        // Without the isLoggedIn flag, Check Out only shows a prompt, whose Login button opens
        // LoginActivity.
        assertNotNull(find(cartScreen, "Please Log In Frist !"));
        click(cartScreen, "Login");
        LoginActivity login = next(LoginActivity.class);
        click(login, "Login");
        assertEquals("Phone Mandatory", ((EditText) login.findViewById(R.id.loginPhone)).getError());
        // An empty phone number sets the field error and leaves the flag unset.
        assertFalse(loggedIn());
        ((EditText) login.findViewById(R.id.loginPhone)).setText("01700000000");
        click(login, "Login");
        assertTrue(login.isFinishing());
        assertTrue(loggedIn());

        // The same cart screen now reads the flag as set, so Check Out moves on to step one.
        click(cartScreen, "Check Out");
        next(CheckOutStepOneActivity.class);
    }

    @Test
    public void anEmptyCartShowsTheNoDataImage() {
        launch().findViewById(R.id.bottom_nav_cart).performClick();
        AddToCartActivity cartScreen = next(AddToCartActivity.class);
        assertTrue(texts(cartScreen).contains("My Cart (0)"));
        assertEquals(View.VISIBLE, cartScreen.findViewById(R.id.noDataId).getVisibility());
    }

    @Test
    public void theTableSumsPriceTimesQuantityAndDeletesEveryRowOfAProduct() {
        CartDatabaseHelper db = cart();
        assertEquals(0, db.sumPriceCartItems());
        db.addToCart("1", "img", "Running Shoe", "1", "250", "2", "500", "1", "1");
        db.addToCart("1", "img", "Running Shoe", "1", "250", "1", "250", "2", "1");
        db.addToCart("4", "img", "Travel Bag", "1", "100", "3", "300", "4", "5");
        // Two rows may share product id 1 with different sizes. The sum is 250×2 + 250×1 + 100×3 =
        // 1050, each row's price times its quantity.
        assertEquals(1050, db.sumPriceCartItems());
        db.deleteFromCart("1", RuntimeEnvironment.getApplication());
        // deleteFromCart removes both rows of product 1, leaving only the bag's 300.
        assertEquals(300, db.sumPriceCartItems());
        assertEquals("4", db.readFromCart("").get(0).getProductId());
    }

    private static CartDatabaseHelper cart() {
        return new CartDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    private static boolean loggedIn() {
        // Reads the same UserSession flag that LoginActivity writes, and 0 is MODE_PRIVATE.
        return RuntimeEnvironment.getApplication().getSharedPreferences("UserSession", 0).getBoolean("isLoggedIn", false);
    }

    /** Taps the view viewId in the row that shows name. */
    private static void row(AddToCartActivity cartScreen, String name, int viewId) {
        // The row is the grandparent of the name's text view. The button is looked up inside that
        // row, so the matching row's button is tapped.
        View row = (View) find(cartScreen, name).getParent().getParent();
        row.findViewById(viewId).performClick();
        waitFor("the tap", () -> true);
    }

    private static void assertTotals(AddToCartActivity cartScreen, String total) {
        // Both totals are static views of AddToCartActivity and must show the same text.
        assertEquals(total, AddToCartActivity.subtotalId.getText().toString());
        assertEquals(total, AddToCartActivity.checkOutPrice.getText().toString());
    }
}
