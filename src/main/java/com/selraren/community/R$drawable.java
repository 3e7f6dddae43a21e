/*
 * Holds the int IDs of 21 community-module drawables as public static fields, for code to pass
 * wherever Android expects a drawable resource ID. Entries are in name order and their values rise
 * in the same order, from 2131230863 to 2131231488.
 */
package com.selraren.community;

public final class R$drawable {
    public static int bg_community_share_history_down = 2131230863;
    public static int bg_community_share_history_up = 2131230864;
    public static int bg_community_share_holding = 2131230865;
    public static int bg_release_prediction = 2131230873;
    public static int bg_share_prediction_accurate = 2131230879;
    public static int bg_share_prediction_accurate_low = 2131230880;
    public static int ic_community_order_normal = 2131231001;
    public static int ic_community_order_selected = 2131231002;
    public static int ic_download = 2131231014;
    public static int ic_predict_top_1 = 2131231081;
    public static int ic_predict_top_2 = 2131231082;
    public static int ic_predict_top_3 = 2131231083;
    public static int ic_predict_top_4 = 2131231084;
    public static int ic_predict_top_5 = 2131231085;
    public static int ic_release_add = 2131231112;
    public static int ic_release_img_close = 2131231113;
    public static int ic_release_prediction_img = 2131231114;
    public static int ic_release_star_big = 2131231115;
    public static int ic_release_star_small = 2131231116;
    public static int shape_community_order_trade_type = 2131231445;
    public static int shape_release_prediction_bg = 2131231488;

    /**
     * The private constructor leaves the class as a holder of static fields; no outside code can
     * create an instance.
     */
    private R$drawable() {
    }
}
