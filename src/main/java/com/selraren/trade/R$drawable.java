/*
 * Maps the trade module's drawable names to int ids in non-final static fields of a class that
 * can't be instantiated; the values rise in the ASCII order of the names.
 */
package com.selraren.trade;

public final class R$drawable {
    public static int bg_trade_top = 2131230882;
    public static int ic_copy_order = 2131231004;
    public static int ic_order_details_share = 2131231074;
    public static int ic_profit = 2131231108;
    public static int ic_trade_gray_eye = 2131231128;
    public static int icon_change_account = 2131231198;
    public static int shape_radius_2_000026 = 2131231487;
    public static int shape_stroke_8f94a1 = 2131231489;
    public static int shape_trad_stop_bg = 2131231497;

    private R$drawable() {
    }
}
