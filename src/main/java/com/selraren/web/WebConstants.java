/*
 * Holds two ints, 5 and 9; set in a static block, they aren't compile-time constants.
 */
package com.selraren.web;

public abstract class WebConstants {
    public static final int firstValue;
    public static final int secondValue;

    static {
        firstValue = 5;
        secondValue = 9;
    }
}
