/*
 * Holds dimension resource handles as mutable static ints: first the chart_* sizes and
 * child_top_padding, then the txt_sp_* text sizes, with values in ASCII name order.
 */
package com.dorvoFen;

public final class R$dimen {
    public static int chart_bottom_padding = 2131165271;
    public static int chart_candle_line_width = 2131165272;
    public static int chart_candle_width = 2131165273;
    public static int chart_grid_line_width = 2131165274;
    public static int chart_line_width = 2131165275;
    public static int chart_point_width = 2131165276;
    public static int chart_selected_y_width = 2131165277;
    public static int chart_text_size = 2131165278;
    public static int chart_top_padding = 2131165279;
    public static int child_top_padding = 2131165280;
    public static int txt_sp_10 = 2131166062;
    public static int txt_sp_11 = 2131166063;
    public static int txt_sp_12 = 2131166064;
    public static int txt_sp_13 = 2131166065;
    public static int txt_sp_14 = 2131166066;
    public static int txt_sp_15 = 2131166067;
    public static int txt_sp_16 = 2131166068;
    public static int txt_sp_18 = 2131166069;
    public static int txt_sp_20 = 2131166070;
    public static int txt_sp_24 = 2131166071;
    public static int txt_sp_30 = 2131166072;
    /**
     * txt_sp_9 comes last and has the largest value, 2131166073, because names are compared as
     * text and '9' sorts after the '3' of txt_sp_30. Ordering these handles therefore gives no
     * ordering of sizes.
     */
    public static int txt_sp_9 = 2131166073;

    private R$dimen() {
    }
}
