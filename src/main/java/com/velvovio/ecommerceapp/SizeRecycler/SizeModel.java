package com.velvovio.ecommerceapp.SizeRecycler;

/**
 * One size of a product's size group, from get_product_size.php.
 */
public class SizeModel {
    String sizeId, sizeName;

    public SizeModel(String sizeId, String sizeName) {
        this.sizeId = sizeId;
        this.sizeName = sizeName;
    }

    public String getSizeName() {
        return sizeName;
    }
}
