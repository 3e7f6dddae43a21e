/*
 * Holds layout resource handles for inflating screens, dialogs, list items and custom views, as
 * mutable static ints in ASCII name order with rising values.
 */
package com.dorvoFen;

public final class R$layout {
    public static int activity_area_code = 2131492912;
    public static int adapter_common_select_popu_item = 2131492940;
    public static int adapter_select_ordertype_item = 2131492945;
    public static int adapter_select_popu_item = 2131492946;
    public static int custom_loading = 2131492968;
    public static int custom_tip = 2131492969;
    public static int custom_toast = 2131492970;
    /**
     * custonitem (2131492971) sorts after custom_toast because 'n' follows 'm'.
     */
    public static int custonitem = 2131492971;
    public static int dialog_ad = 2131492988;
    public static int dialog_captchaverify = 2131492992;
    /**
     * The dialog_common_* layouts run without a gap from 2131492993 to 2131492999. These seven
     * handles include dialog_common_tip, dialog_common_tips and dialog_common_tips_onebtn, which
     * are three separate layouts.
     */
    public static int dialog_common_one_btn = 2131492993;
    public static int dialog_common_select_bottom = 2131492994;
    public static int dialog_common_string_list = 2131492995;
    public static int dialog_common_tip = 2131492996;
    public static int dialog_common_tips = 2131492997;
    public static int dialog_common_tips_onebtn = 2131492998;
    public static int dialog_common_two_btn = 2131492999;
    public static int dialog_network_help = 2131493006;
    public static int dialog_photo = 2131493008;
    public static int dialog_select_bottom = 2131493013;
    public static int dialog_select_order_type = 2131493014;
    public static int dialog_time_select_view = 2131493015;
    public static int item_area_code = 2131493062;
    public static int item_count_badge_layout = 2131493067;
    public static int item_select_bottom = 2131493080;
    public static int item_title_circle = 2131493082;
    public static int selecttext_view = 2131493171;
    /**
     * view_common_empty and view_empty are different layouts (2131493181, 2131493187), and so are
     * view_kline_select_popuwindow and view_string_select_popuwindow.
     */
    public static int view_common_empty = 2131493181;
    public static int view_create_order = 2131493183;
    public static int view_data_load_fail = 2131493184;
    public static int view_empty = 2131493187;
    public static int view_kline_select_popuwindow = 2131493196;
    public static int view_main_open_account = 2131493197;
    public static int view_noticebar = 2131493198;
    public static int view_notify = 2131493199;
    public static int view_refresh_header = 2131493204;
    public static int view_string_select_popuwindow = 2131493208;
    public static int view_topic = 2131493212;

    private R$layout() {
    }
}
