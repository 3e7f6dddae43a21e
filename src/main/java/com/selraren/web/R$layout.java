/*
 * Holds the web module's layout ids; its twelve names are the twelve layouts
 * com.selraren.web.DataBinderMapperImpl registers, and the values interleave with
 * com.selraren.trade.R$layout in ASCII name order.
 */
package com.selraren.web;

public final class R$layout {
    public static int activity_custom_scanner = 2131492916;
    public static int activity_webview = 2131492938;
    public static int adapter_tradingview_draw_line_item = 2131492947;
    public static int adapter_tradingview_index_item = 2131492948;
    public static int adapter_tradingview_right_index_item = 2131492949;
    public static int adapter_tradingview_time_item = 2131492950;
    public static int custom_barcode_scanner = 2131492966;
    /**
     * dialog_tradingview_draw_line (2131493020) directly follows trade's
     * dialog_trade_order_other_fee_tip (2131493019).
     */
    public static int dialog_tradingview_draw_line = 2131493020;
    public static int dialog_tradingview_index_set = 2131493021;
    public static int dialog_tradingview_set = 2131493022;
    public static int dialog_tradingview_time_set = 2131493023;
    public static int fragment_tradingview_webview = 2131493052;

    private R$layout() {
    }
}
