/*
 * Holds the IDs of four attributes; R$styleable lists the same four values in this order.
 */
package com.selraren.appupdate;

public final class R$attr {
    public static int progress_reached_color = 2130969800;
    public static int progress_text_color = 2130969801;
    public static int progress_text_size = 2130969802;
    public static int progress_unreached_color = 2130969803;

    private R$attr() {
    }
}
