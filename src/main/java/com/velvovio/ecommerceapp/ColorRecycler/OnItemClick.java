/*
 * Callback through which ColorAdapter reports the name of a tapped color.
 */
package com.velvovio.ecommerceapp.ColorRecycler;

public  interface OnItemClick {

    void onClick(String colorName);


}
