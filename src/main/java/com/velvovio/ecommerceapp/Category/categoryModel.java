package com.velvovio.ecommerceapp.Category;

/**
 * One category from get_category.php. cat_image is a path below the server's root.
 */
public class categoryModel {
    String id, cat_name, cat_image;

    public categoryModel(String id, String cat_name, String cat_image) {
        this.id = id;
        this.cat_name = cat_name;
        this.cat_image = cat_image;
    }

    public String getId() {
        return id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public String getCat_image() {
        return cat_image;
    }
}
