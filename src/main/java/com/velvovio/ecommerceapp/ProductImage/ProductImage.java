package com.velvovio.ecommerceapp.ProductImage;

/**
 * One image of a product: a path below the server's root, such as "/uploads/product/x.png".
 */
public class ProductImage {
    String image;

    public ProductImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }
}
