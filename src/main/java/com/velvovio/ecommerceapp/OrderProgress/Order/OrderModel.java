/*
 * Holds one order line as nine text values: order identity, placement and payment dates, payment
 * status, product image address, title, price, quantity and delivery status. Every value is kept
 * as a string, including price and quantity, so the adapter shows them without conversion. Each
 * field has a getter and a setter.
 */
package com.velvovio.ecommerceapp.OrderProgress.Order;

public class OrderModel {
    /**
     * These fields are package-private, so classes in this package can also read them directly
     * without the getters.
     */
    String orderId, placeOnDate,paidOnDate, paymentStatus,productImage, productTitle, productPrice, productQuantity,deleveryStatus;

    /**
     * Arguments are stored in the given order with no checks. Swapping two strings still compiles
     * but puts each value under the wrong label.
     */
    public OrderModel(String orderId, String placeOnDate, String paidOnDate, String paymentStatus, String productImage, String productTitle, String productPrice, String productQuantity, String deleveryStatus) {
        this.orderId = orderId;
        this.placeOnDate = placeOnDate;
        this.paidOnDate = paidOnDate;
        this.paymentStatus = paymentStatus;
        this.productImage = productImage;
        this.productTitle = productTitle;
        this.productPrice = productPrice;
        this.productQuantity = productQuantity;
        this.deleveryStatus = deleveryStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPlaceOnDate() {
        return placeOnDate;
    }

    public void setPlaceOnDate(String placeOnDate) {
        this.placeOnDate = placeOnDate;
    }

    public String getPaidOnDate() {
        return paidOnDate;
    }

    public void setPaidOnDate(String paidOnDate) {
        this.paidOnDate = paidOnDate;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    /**
     * The adapter compares this value with four exact words to choose the badge, so its spelling
     * and case must match one of them.
     */
    public String getDeleveryStatus() {
        return deleveryStatus;
    }

    public void setDeleveryStatus(String deleveryStatus) {
        this.deleveryStatus = deleveryStatus;
    }
}
