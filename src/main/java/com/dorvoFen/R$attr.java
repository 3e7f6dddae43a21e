/*
 * Publishes the integer identifiers of custom view attributes, which R$styleable gathers into
 * per-view arrays with index constants. The fields are public, static and not final, so readers
 * fetch each value at run time rather than having it inlined, and no field can be a switch case
 * label or an annotation argument. Names are laid out in ASCII order, capitals before lowercase,
 * and the numbers climb along with them. The private constructor leaves the class usable only
 * through its static fields.
 */
package com.dorvoFen;

public final class R$attr {
    /**
     * The five capitalised names come first because uppercase letters sort before lowercase in
     * ASCII; ContentText is 2130968576 and TitleText is 2130968583, and no field here holds
     * 2130968581 or 2130968582. ContentText and TitleText make up R$styleable.SelectTextView, and
     * the four names between them make up CustomTitleView.
     */
    public static int ContentText = 2130968576;
    public static int LeftIconShow = 2130968577;
    public static int LeftImage = 2130968578;
    public static int LeftText = 2130968579;
    public static int RightText = 2130968580;
    public static int TitleText = 2130968583;
    /**
     * The ten fields from contentColor to paddingTop fill R$styleable.AutoTextView in this same
     * order. contentText (2130968972) is a separate attribute from ContentText (2130968576), so a
     * lookup has to use the one whose case matches the view's array.
     */
    public static int contentColor = 2130968955;
    public static int contentSize = 2130968971;
    public static int contentText = 2130968972;
    public static int ellipsis = 2130969094;
    public static int lineSpace = 2130969500;
    public static int maxLine = 2130969606;
    public static int paddingBottom = 2130969751;
    public static int paddingLeft = 2130969755;
    public static int paddingRight = 2130969757;
    public static int paddingTop = 2130969761;
    /**
     * The ssb_* fields run without gaps from 2130969975 to 2130970022, forty-eight values that
     * fill R$styleable.SignSeekBar in the same order. For example, ssb_progress is 2130969983 and
     * sits at element 8, because 2130969983 − 2130969975 = 8, which matches
     * SignSeekBar_ssb_progress. Renumbering one of them without also changing the array would make
     * reads at that index return a different attribute.
     */
    public static int ssb_anim_duration = 2130969975;
    public static int ssb_auto_adjust_section_mark = 2130969976;
    public static int ssb_center_bar = 2130969977;
    public static int ssb_center_left = 2130969978;
    public static int ssb_center_right = 2130969979;
    public static int ssb_is_float_type = 2130969980;
    public static int ssb_max = 2130969981;
    public static int ssb_min = 2130969982;
    public static int ssb_progress = 2130969983;
    public static int ssb_second_track_color = 2130969984;
    public static int ssb_second_track_size = 2130969985;
    public static int ssb_section_count = 2130969986;
    public static int ssb_section_text_color = 2130969987;
    public static int ssb_section_text_interval = 2130969988;
    public static int ssb_section_text_position = 2130969989;
    public static int ssb_section_text_size = 2130969990;
    public static int ssb_seek_by_section = 2130969991;
    public static int ssb_show_progress_in_float = 2130969992;
    public static int ssb_show_section_mark = 2130969993;
    public static int ssb_show_section_text = 2130969994;
    public static int ssb_show_sign = 2130969995;
    public static int ssb_show_thumb_shadow = 2130969996;
    public static int ssb_show_thumb_text = 2130969997;
    public static int ssb_sides_labels = 2130969998;
    public static int ssb_sign_arrow_autofloat = 2130969999;
    public static int ssb_sign_arrow_height = 2130970000;
    public static int ssb_sign_arrow_width = 2130970001;
    public static int ssb_sign_border_color = 2130970002;
    public static int ssb_sign_border_size = 2130970003;
    public static int ssb_sign_color = 2130970004;
    public static int ssb_sign_height = 2130970005;
    public static int ssb_sign_round = 2130970006;
    public static int ssb_sign_show_border = 2130970007;
    public static int ssb_sign_text_color = 2130970008;
    public static int ssb_sign_text_size = 2130970009;
    public static int ssb_sign_width = 2130970010;
    public static int ssb_text_space = 2130970011;
    public static int ssb_thumb_bg_alpha = 2130970012;
    public static int ssb_thumb_color = 2130970013;
    public static int ssb_thumb_radius = 2130970014;
    public static int ssb_thumb_radius_on_dragging = 2130970015;
    public static int ssb_thumb_ratio = 2130970016;
    public static int ssb_thumb_text_color = 2130970017;
    public static int ssb_thumb_text_size = 2130970018;
    public static int ssb_touch_to_seek = 2130970019;
    public static int ssb_track_color = 2130970020;
    public static int ssb_track_size = 2130970021;
    public static int ssb_unusable_color = 2130970022;
    /**
     * transferContent and transferLeftText, at 2130970242 and 2130970243, are the two entries of
     * R$styleable.TransactionDetailsItemView, at indices 0 and 1.
     */
    public static int transferContent = 2130970242;
    public static int transferLeftText = 2130970243;

    private R$attr() {
    }
}
