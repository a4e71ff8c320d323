/*
 * Keeps a product's server fields as text and turns a server answer into a list of products.
 * addListed walks the contents array, skips entries that carry a deletion time and builds each
 * remaining product from its keys. Getters expose every field except productDiscount and
 * deleted_at.
 */
package com.velvovio.ecommerceapp.Product;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One product as the shop's server lists it. Every value is kept as the server's text.
 */
public class productModel {
    String productId, productCode, productName, productPrice, productImage, productDiscount, sizeCode,
            colorCode, short_description, description, deleted_at;

    public productModel(String productId, String productCode, String productName, String productPrice, String productImage, String productDiscount, String sizeCode, String colorCode, String short_description, String description, String deleted_at) {
        this.productId = productId;
        this.productCode = productCode;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productImage = productImage;
        this.productDiscount = productDiscount;
        this.sizeCode = sizeCode;
        this.colorCode = colorCode;
        this.short_description = short_description;
        this.description = description;
        this.deleted_at = deleted_at;
    }

    /**
     * Adds the products of a server answer's "contents" array to list, with the keys FeatureFragment
     * reads. org.json returns a JSON null as the text "null", so only products without a deletion
     * time are added.
     */
    public static void addListed(String response, List<productModel> list) throws JSONException {
        // getJSONArray throws if contents is missing, so an answer without that array adds nothing
        // and reaches the caller's catch as an error.
        JSONArray jsonArray = new JSONObject(response).getJSONArray("contents");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject o = jsonArray.getJSONObject(i);
            // A deleted product carries a timestamp here and is skipped, which is why Canvas
            // Sneaker never appears among BrowseTest's shoes. equalsIgnoreCase also accepts "NULL"
            // written in any case.
            if (o.getString("deleted_at").equalsIgnoreCase("null")) {
                // Every key is read with getString, which throws JSONException when a key is
                // missing. Products added before the failing entry stay in list.
                list.add(new productModel(o.getString("id"), o.getString("code"), o.getString("name"),
                        o.getString("price"), o.getString("image"), o.getString("discount"),
                        o.getString("size_id"), o.getString("color_id"), o.getString("short_details"),
                        o.getString("description"), o.getString("deleted_at")));
            }
        }
    }

    public String getProductId() {
        return productId;
    }

    public String getProductCode() {
        return productCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductImage() {
        return productImage;
    }

    public String getSizeCode() {
        return sizeCode;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getShort_description() {
        return short_description;
    }

    public String getDescription() {
        return description;
    }
}
