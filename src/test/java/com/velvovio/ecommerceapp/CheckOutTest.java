/*
 * Drives the cart checkout and the buy-now path through Robolectric against ShopServer, checking
 * what each screen shows, what the address form saves and what order JSON ShopServer records. Each
 * test first seeds state directly: the login flag and address in SharedPreferences, and rows
 * through CartDatabaseHelper. It then opens screens with stepOne or the base class's launch, click
 * and next. confirm clicks a confirm button and waits for both a newly recorded order and the
 * success dialog, and home leaves through that dialog back to MainActivity. In every figure pair
 * here the total is 95 above the subtotal.
 */
package com.velvovio.ecommerceapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.velvovio.ecommerceapp.AddToCart.AddToCartActivity;
import com.velvovio.ecommerceapp.AddToCart.CartDatabaseHelper;
import com.velvovio.ecommerceapp.BuyNow.BuyNowStepOneActivity;
import com.velvovio.ecommerceapp.BuyNow.BuyNowSummeryActivity;
import com.velvovio.ecommerceapp.CheckOut.CheckOutStepOneActivity;
import com.velvovio.ecommerceapp.CheckOut.CheckOutSummeryActivity;
import com.velvovio.ecommerceapp.CheckOut.ShippingAddAddressActivity;
import com.velvovio.ecommerceapp.ProductDetails.ProductDetailsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import shopstub.ShopServer;

public class CheckOutTest extends ShopTestBase {
    /**
     * The six address inputs in form order; the first test fills FIELDS[i] with values[i], so the
     * two arrays must keep the same order.
     */
    private static final int[] FIELDS = {R.id.fullNameID, R.id.phoneNumberEdit, R.id.regionId, R.id.cityId, R.id.areaId, R.id.addressId};

    /**
     * Without an address, Next only toasts. The form then checks its fields in order and flags
     * just the first empty one: an empty Save marks the name, and with the name filled it marks
     * the phone. Nothing reaches the UserAddress preferences until all six are set, after which
     * step one opens again showing the saved name, phone and address in place of the add button.
     */
    @Test
    public void theAddressFormFlagsTheFirstEmptyFieldThenSaves() {
        logIn();
        addRunningShoe();
        CheckOutStepOneActivity stepOne = stepOne();
        click(stepOne, "Next");
        assertEquals("Please Add Your Shipping Address", ShadowToast.getTextOfLatestToast());
        click(stepOne, "+ Add Address");
        ShippingAddAddressActivity form = next(ShippingAddAddressActivity.class);
        click(form, "Save");
        assertEquals("Name Mandatory", ((EditText) form.findViewById(R.id.fullNameID)).getError());
        ((EditText) form.findViewById(R.id.fullNameID)).setText("Rahim Uddin");
        click(form, "Save");
        assertEquals("Phone Mandatory", ((EditText) form.findViewById(R.id.phoneNumberEdit)).getError());
        // The "" default shows that no name was stored by the rejected saves.
        assertEquals("", address().getString("fullName", ""));

        String[] values = {"Rahim Uddin", "01700000000", "Dhaka", "Dhaka", "Mirpur", "Road 12, House 7"};
        for (int i = 0; i < FIELDS.length; i++) ((EditText) form.findViewById(FIELDS[i])).setText(values[i]);
        click(form, "Save");
        assertEquals("Road 12, House 7", address().getString("address", ""));
        // Saving starts a fresh step-one activity, which next takes off the started-activity
        // queue.
        CheckOutStepOneActivity shown = next(CheckOutStepOneActivity.class);
        assertTrue(texts(shown).containsAll(List.of("Rahim Uddin", "01700000000", "Road 12, House 7")));
        assertNull(find(shown, "+ Add Address"));
    }

    @Test
    public void stepOneKeepsTheTotalRightAsQuantitiesChange() {
        logIn();
        storeAddress();
        addRunningShoe();
        cart().addToCart("2", "http://shop.example//uploads/product/leather-boot.png", "Leather Boot", "1", "900", "1", "900", "1", "2");
        CheckOutStepOneActivity stepOne = stepOne();
        assertFigures("1150 ৳", "1245 ৳");
        // The row holding the plus button sits two parents above the product-name text, so this
        // climbs from the name to the row and finds the button there; it only works while the item
        // layout nests that way.
        View plus = ((View) find(stepOne, "Running Shoe").getParent().getParent()).findViewById(R.id.plusButton);
        plus.performClick();
        assertFigures("1400 ৳", "1495 ৳");
        // Row 0 read back is the shoe, added first; its stored total follows the on-screen
        // quantity.
        assertEquals("500", cart().readFromCart("").get(0).getTotalPrice());
        ((View) find(stepOne, "Leather Boot").getParent().getParent()).findViewById(R.id.cardItemDeleted).performClick();
        // The deletion reaches the screen after looper turns, so this waits for the boot's name to
        // vanish before reading the figures.
        waitFor("the rows", () -> find(stepOne, "Leather Boot") == null);
        assertFigures("500 ৳", "595 ৳");
    }

    /**
     * A summary for the 250 shoe and two bags at 1200: the bag line shows 2400.0 in decimal form,
     * while subtotal 2650 and total 2745 are whole. The posted order keeps the cart rows in cart
     * order, with the bag at index 1. It holds the quantity as a string and total_price as a
     * number, and sales.total_amount is the same text the screen shows, currency sign included.
     */
    @Test
    public void confirmingTheSummaryPostsTheOrderAndEmptiesTheCart() throws Exception {
        logIn();
        storeAddress();
        addRunningShoe();
        cart().addToCart("4", "http://shop.example//uploads/product/travel-bag.png", "Travel Bag", "1", "1200", "2", "2400", "2", "3");
        click(stepOne(), "Next");
        CheckOutSummeryActivity summary = next(CheckOutSummeryActivity.class);
        assertTrue(texts(summary).containsAll(List.of("Rahim Uddin", "Running Shoe", "Travel Bag", "2400.0 ৳", "2650 ৳", "2745 ৳")));

        JsonObject order = confirm(summary, "Confirm Order");
        assertEquals(2, order.getAsJsonArray("cart").size());
        JsonObject bag = order.getAsJsonArray("cart").get(1).getAsJsonObject();
        assertEquals("Travel Bag", bag.get("product_name").getAsString());
        assertEquals("2", bag.get("quantity").getAsString());
        assertEquals(2400, bag.get("total_price").getAsInt());
        assertEquals("2745 ৳", order.getAsJsonObject("sales").get("total_amount").getAsString());
        // The shipping address is the stored street address, then area, then the city and region
        // values (both the same here), joined by commas without spaces.
        assertEquals("Road 12, House 7,Mirpur,Dhaka,Dhaka", order.getAsJsonObject("sales").get("shipping_address").getAsString());
        assertEquals("0", order.getAsJsonObject("sales").get("discount_amount").getAsString());
        // A successful order empties the cart database.
        assertEquals(0, cart().readFromCart("").size());
        // home asserts the success dialog is still up and leaves through it.
        home();
    }

    /**
     * Buy Now checks its gates in order: login, then colour, then size. Each unmet gate shows its
     * message on the details screen, which stays open; only the fourth click, with all three met,
     * starts step one. The order carries just the chosen product, leaves the cart rows untouched
     * and bills to the stored address in the same comma-joined form.
     */
    @Test
    public void buyNowPassesItsGatesToAOneItemOrder() throws Exception {
        storeAddress();
        addRunningShoe();
        // Home lists this product twice, featured and recent; click takes the first visible match.
        click(launch(), "Leather Boot");
        ProductDetailsActivity details = next(ProductDetailsActivity.class);
        // The colour and size options appear only after the screen opens, so the gates are tested
        // once both are shown.
        waitFor("the colours and sizes", () -> find(details, "Black") != null && find(details, "41") != null);
        click(details, "Buy Now");
        assertNotNull(find(details, "Please Log In Frist !"));
        // The login flag is read at click time, so setting it now lets the next click pass the
        // first gate.
        logIn();
        click(details, "Buy Now");
        assertNotNull(find(details, "Select Color...!"));
        click(details, "Black");
        click(details, "Buy Now");
        assertNotNull(find(details, "Select Size...!"));
        click(details, "41");
        click(details, "Buy Now");
        BuyNowStepOneActivity stepOne = next(BuyNowStepOneActivity.class);
        // Step one shows 900 with charges of 25, 60 and 10, totalling 995, which is written
        // without the currency sign.
        assertTrue(texts(stepOne).containsAll(List.of("Leather Boot", "900 ৳", "25 ৳", "60 ৳", "10 ৳", "995")));

        click(stepOne, "Next");
        BuyNowSummeryActivity summary = next(BuyNowSummeryActivity.class);
        JsonObject order = confirm(summary, "Confirm Order");
        assertEquals(1, order.getAsJsonArray("cart").size());
        JsonObject item = order.getAsJsonArray("cart").get(0).getAsJsonObject();
        assertEquals("2", item.get("productId").getAsString());
        assertEquals("1", item.get("quantity").getAsString());
        assertEquals(900, item.get("total_price").getAsInt());
        // color_id comes from the colour clicked on the details screen.
        assertEquals("2", item.get("color_id").getAsString());
        assertEquals("995", order.getAsJsonObject("sales").get("total_amount").getAsString());
        assertEquals("Road 12, House 7,Mirpur,Dhaka,Dhaka", order.getAsJsonObject("sales").get("billing_address").getAsString());
        // Buy-now bypasses the cart: the row added before is still first.
        assertEquals("Running Shoe", cart().readFromCart("").get(0).getProductName());
        home();
    }

    /**
     * With login but no stored address, buy-now step one shows the add-address button, and Next
     * only toasts and leaves the activity running.
     */
    @Test
    public void buyNowWithoutAnAddressStopsAtStepOne() {
        logIn();
        click(launch(), "Running Shoe");
        ProductDetailsActivity details = next(ProductDetailsActivity.class);
        waitFor("the colours and sizes", () -> find(details, "Blue") != null && find(details, "40") != null);
        click(details, "Blue");
        click(details, "40");
        click(details, "Buy Now");
        BuyNowStepOneActivity stepOne = next(BuyNowStepOneActivity.class);
        assertNotNull(find(stepOne, "+ Add Address"));
        click(stepOne, "Next");
        assertEquals("Please Add Your Shipping Address", ShadowToast.getTextOfLatestToast());
        assertFalse(stepOne.isFinishing());
    }

    /**
     * The summary is built straight from an intent carrying the product and the buy-now figures as
     * extras. The order request is then made to fail at the TLS handshake, and the test checks
     * that the failure toast appears and the latest dialog is no longer showing.
     */
    @Test
    public void aFailedOrderHidesTheProgressAndSaysSo() {
        storeAddress();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuyNowSummeryActivity.class)
                .putExtra("id", "2").putExtra("productName", "Leather Boot").putExtra("productPrice", "900 ৳")
                .putExtra("productImage", "http://shop.example//uploads/product/leather-boot.png").putExtra("sizeId", "1")
                .putExtra("colorId", "2").putExtra("subTotal", "900 ৳").putExtra("vatAmount", "25 ৳")
                .putExtra("serviceAmount", "10 ৳").putExtra("shippingCost", "60 ৳").putExtra("totalAmount", "995");
        BuyNowSummeryActivity summary = Robolectric.buildActivity(BuyNowSummeryActivity.class, intent).setup().get();
        // The connection to the shop fails: this JVM's usual trust doesn't know the stand-in's certificate.
        SSLSocketFactory trusted = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory((SSLSocketFactory) SSLSocketFactory.getDefault());
        try {
            click(summary, "Confirm Order");
            waitFor("the failure", () -> "Order Failed, Try Again...!".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored even when the wait fails, because start returns early once its server is
            // set and would never install this factory again for later tests.
            HttpsURLConnection.setDefaultSSLSocketFactory(trusted);
        }
        // The dialog left from the order attempt must have been dismissed on failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Confirms the order, waits for the stand-in to record it and for the success dialog. */
    private static JsonObject confirm(android.app.Activity summary, String button) throws Exception {
        // ShopServer appends orders to a file that is not cleared between tests, so the count
        // before the click is the baseline rather than zero.
        int before = ShopServer.orders().size();
        click(summary, button);
        waitFor("the order", () -> {
            try {
                // Both must hold: the order is recorded and the dialog with the home button is
                // shown. orders() throws IOException, which a BooleanSupplier cannot, so it is
                // rethrown as an AssertionError.
                return ShopServer.orders().size() > before && ShadowDialog.getLatestDialog().findViewById(R.id.btn_home) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        List<JsonObject> orders = ShopServer.orders();
        // The newest line is this click's order.
        return orders.get(orders.size() - 1);
    }

    private static void home() {
        // The latest dialog is the success dialog that confirm waited for.
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        success.findViewById(R.id.btn_home).performClick();
        // The home button must start MainActivity, which next checks and opens.
        next(MainActivity.class);
    }

    private static CheckOutStepOneActivity stepOne() {
        // Home's bottom-bar cart button, then the cart's Check Out, reaches step one; next checks
        // each hop.
        launch().findViewById(R.id.bottom_nav_cart).performClick();
        click(next(AddToCartActivity.class), "Check Out");
        return next(CheckOutStepOneActivity.class);
    }

    private static void assertFigures(String subtotal, String total) {
        // A condition that is already true makes waitFor run exactly one 20 ms looper turn, enough
        // for pending figure updates to land.
        waitFor("the figures", () -> true);
        // The figures are read through static fields on CheckOutStepOneActivity rather than by a
        // view lookup.
        assertEquals(subtotal, CheckOutStepOneActivity.subtotalId.getText().toString());
        assertEquals(total, CheckOutStepOneActivity.checkOutPrice.getText().toString());
    }

    private static void addRunningShoe() {
        // The shoe at 250, quantity one, which is the base of the figure checks above.
        cart().addToCart("1", "http://shop.example//uploads/product/running-shoe.png", "Running Shoe", "1", "250", "1", "250", "1", "1");
    }

    private static CartDatabaseHelper cart() {
        // A new helper per call, opened on the application context.
        return new CartDatabaseHelper(RuntimeEnvironment.getApplication());
    }

    private static void logIn() {
        // Mode 0 is MODE_PRIVATE; commit writes synchronously, so the flag is in place before any
        // screen reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("UserSession", 0).edit().putBoolean("isLoggedIn", true).commit();
    }

    private static SharedPreferences address() {
        // The same preferences the address form saves to and the checkout screens show.
        return RuntimeEnvironment.getApplication().getSharedPreferences("UserAddress", 0);
    }

    private static void storeAddress() {
        // Writes the six address fields under the keys the screens read, so step one and the
        // summaries find a complete address.
        address().edit().putString("fullName", "Rahim Uddin").putString("phoneNo", "01700000000").putString("region", "Dhaka")
                .putString("city", "Dhaka").putString("area", "Mirpur").putString("address", "Road 12, House 7").commit();
    }
}
