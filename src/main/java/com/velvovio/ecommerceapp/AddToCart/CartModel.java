/*
 * Carries one cart row between CartDatabaseHelper and the screens, with every value kept as text.
 * readFromCart returns lists of it, and MainActivity parses cartItemCount of each row to build the
 * cart badge. Callers convert any number they compute with, so a value here is never checked.
 */
package com.velvovio.ecommerceapp.AddToCart;

/**
 * One row of the cart table. Like the table's columns, every value is text.
 */
public class CartModel {
    /**
     * cartItemCount must be integer text, since MainActivity passes it to Integer.parseInt. The
     * tests keep totalPrice equal to price times quantity: price "250" at quantity "2" is stored
     * with totalPrice "500".
     */
    String productId, image, productName, cartItemCount, price, quantity, totalPrice, sizeCode, colorCode;

    public CartModel() {
    }

    /**
     * Arguments come in the same order as the tests' addToCart calls: id, image, name, count,
     * price, quantity, total, size code, colour code.
     */
    public CartModel(String productId, String image, String productName, String cartItemCount, String price, String quantity, String totalPrice, String sizeCode, String colorCode) {
        this.productId = productId;
        this.image = image;
        this.productName = productName;
        this.cartItemCount = cartItemCount;
        this.price = price;
        this.quantity = quantity;
        this.totalPrice = totalPrice;
        this.sizeCode = sizeCode;
        this.colorCode = colorCode;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getCartItemCount() {
        return cartItemCount;
    }

    public void setCartItemCount(String cartItemCount) {
        this.cartItemCount = cartItemCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public void setSizeCode(String sizeCode) {
        this.sizeCode = sizeCode;
    }

    public String getColorCode() {
        return colorCode;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }
}
