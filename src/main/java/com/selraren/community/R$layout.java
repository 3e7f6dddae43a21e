/*
 * Holds the int IDs of 15 community-module layouts in name order, with values rising from
 * 2131492913 to 2131493211.
 */
package com.selraren.community;

public final class R$layout {
    public static int activity_big_image = 2131492913;
    public static int activity_community_publish = 2131492915;
    public static int activity_forum_release = 2131492918;
    public static int activity_forum_release_self = 2131492919;
    public static int dialog_community_account_list = 2131493000;
    public static int fragment_big_image = 2131493036;
    public static int item_choose_order = 2131493063;
    public static int item_community_select_account = 2131493066;
    public static int item_predict_top = 2131493076;
    public static int item_release_self = 2131493077;
    public static int view_community = 2131493182;
    public static int view_release_prediction = 2131493205;
    public static int view_share_order_info = 2131493206;
    public static int view_share_prediction = 2131493207;
    /**
     * This is the only name here that DataBinderMapperImpl does not key in layoutIds or
     * layoutTags; the other 14 names appear in both.
     */
    public static int view_stub_release_prediction = 2131493211;

    private R$layout() {
    }
}
