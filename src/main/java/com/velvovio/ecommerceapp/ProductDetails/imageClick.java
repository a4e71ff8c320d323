/*
 * Callback that passes the path of a tapped product image.
 */
package com.velvovio.ecommerceapp.ProductDetails;

public interface imageClick {
    public void onImageClick(String productImage);

}
