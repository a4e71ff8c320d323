package com.velvovio.ecommerceapp.ColorRecycler;

/**
 * One colour of a product's colour group, from get_product_color.php.
 */
public class ColorModel {
    String colorId, colorName;

    public ColorModel(String colorId, String colorName) {
        this.colorId = colorId;
        this.colorName = colorName;
    }

    public String getColorName() {
        return colorName;
    }
}
