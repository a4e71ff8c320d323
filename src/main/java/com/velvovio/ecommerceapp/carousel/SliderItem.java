package com.velvovio.ecommerceapp.carousel;

/**
 * One item of the home slider, as SliderDataInterface hands them on.
 */
public class SliderItem {
}
