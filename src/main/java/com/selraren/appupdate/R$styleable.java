/*
 * Groups the four R$attr values into the AppUpdate_NumberProgressBar array, and gives the position
 * of each value in that array as an index field.
 */
package com.selraren.appupdate;

public final class R$styleable {
    public static int[] AppUpdate_NumberProgressBar;
    public static int AppUpdate_NumberProgressBar_progress_reached_color = 0;
    public static int AppUpdate_NumberProgressBar_progress_text_color = 1;
    public static int AppUpdate_NumberProgressBar_progress_text_size = 2;
    public static int AppUpdate_NumberProgressBar_progress_unreached_color = 3;

    private R$styleable() {
    }

    static {
        // The array order must match the index fields above. For example, index 2
        // (progress_text_size) must hold 2130969802, which is R$attr.progress_text_size.
        int[] iArr = new int[4];
        iArr[0] = 2130969800;
        iArr[1] = 2130969801;
        iArr[2] = 2130969802;
        iArr[3] = 2130969803;
        AppUpdate_NumberProgressBar = iArr;
    }
}
