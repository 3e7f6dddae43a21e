/*
 * Holds the trade module's layout ids, which interleave with com.selraren.web.R$layout:
 * activity_trad_order_info (2131492937) sits one below activity_webview, and fragment_trade
 * (2131493051) one below fragment_tradingview_webview.
 */
package com.selraren.trade;

public final class R$layout {
    public static int activity_trad_order_info = 2131492937;
    public static int dialog_description = 2131493001;
    public static int dialog_trad_edit = 2131493017;
    public static int dialog_trade_order_other_fee = 2131493018;
    public static int dialog_trade_order_other_fee_tip = 2131493019;
    public static int fragment_trad_item = 2131493050;
    public static int fragment_trade = 2131493051;
    public static int item_rv_trad = 2131493078;
    public static int view_trad_close = 2131493213;
    public static int view_trad_pending_order_price = 2131493214;
    public static int view_trad_stop = 2131493215;

    private R$layout() {
    }
}
