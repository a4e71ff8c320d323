package com.velvovio.ecommerceapp.SizeRecycler;

import com.velvovio.ecommerceapp.ColorRecycler.ColorModel;

/**
 * One size of a product's size group, from get_product_size.php: a chip with an id and a name,
 * like a colour.
 */
public class SizeModel extends ColorModel {

    public SizeModel(String sizeId, String sizeName) {
        super(sizeId, sizeName);
    }
}
