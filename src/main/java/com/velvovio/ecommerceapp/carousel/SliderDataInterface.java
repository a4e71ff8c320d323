/*
 * Declares a single-method callback that passes a list of SliderItem objects to implementers.
 */
package com.velvovio.ecommerceapp.carousel;

import java.util.ArrayList;

public interface SliderDataInterface {
    void onSliderSuccess(ArrayList<SliderItem> items);
}
