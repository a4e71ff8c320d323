package com.velvovio.ecommerceapp.SizeRecycler;

/**
 * Receives the name of the size tapped in SizeAdapter.
 */
public interface sizeClick {
    void Onclick(String sizeName);
}
