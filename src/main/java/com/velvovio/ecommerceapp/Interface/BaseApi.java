/*
 * Base address constants for server requests and for building image addresses.
 */
package com.velvovio.ecommerceapp.Interface;

public interface BaseApi {
public static final String baseUrl = "https://shop.example/public/androidApp";

    public static final String imageBaseUrl = "https://shop.example/";
}
