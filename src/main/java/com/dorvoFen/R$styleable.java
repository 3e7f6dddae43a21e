/*
 * Groups custom view attributes into one int array per view, plus index constants into those
 * arrays. Each array lists R$attr values, and the matching <View>_<attr> constant is that
 * attribute's position in the array. For example, a typed-array read at AutoTextView_lineSpace,
 * which is 4, returns the value for R$attr.lineSpace, 2130969500. The arrays and constants are all
 * public, static and writable, so changing an element or a constant shifts what every later read
 * returns. The index constants stay correct only while array order and constant values change
 * together.
 */
package com.dorvoFen;

public final class R$styleable {
    /**
     * The AutoTextView indices 0 to 9 follow the same order as the ten R$attr fields from
     * contentColor to paddingTop. AutoTextView_paddingBottom is 6 because 2130969751, the value of
     * R$attr.paddingBottom, is the seventh array entry.
     */
    public static int AutoTextView_contentColor = 0;
    public static int AutoTextView_contentSize = 1;
    public static int AutoTextView_contentText = 2;
    public static int AutoTextView_ellipsis = 3;
    public static int AutoTextView_lineSpace = 4;
    public static int AutoTextView_maxLine = 5;
    public static int AutoTextView_paddingBottom = 6;
    public static int AutoTextView_paddingLeft = 7;
    public static int AutoTextView_paddingRight = 8;
    public static int AutoTextView_paddingTop = 9;
    /**
     * The CustomTitleView_* indices 0 to 3 point at LeftIconShow, LeftImage, LeftText and
     * RightText, whose values 2130968577 to 2130968580 fill the CustomTitleView array in that
     * order.
     */
    public static int CustomTitleView_LeftIconShow = 0;
    public static int CustomTitleView_LeftImage = 1;
    public static int CustomTitleView_LeftText = 2;
    public static int CustomTitleView_RightText = 3;
    /**
     * SelectTextView has only the two capitalised attributes: index 0 is ContentText (2130968576)
     * and index 1 is TitleText (2130968583). Neither is the lowercase contentText used by
     * AutoTextView.
     */
    public static int SelectTextView_ContentText = 0;
    public static int SelectTextView_TitleText = 1;
    /**
     * Because the forty-eight R$attr ssb_* values are consecutive, each SignSeekBar index equals
     * the attribute's distance from ssb_anim_duration. For example, SignSeekBar_ssb_thumb_radius
     * is 39, and 2130969975 + 39 = 2130970014, the value of R$attr.ssb_thumb_radius.
     */
    public static int SignSeekBar_ssb_anim_duration = 0;
    public static int SignSeekBar_ssb_auto_adjust_section_mark = 1;
    public static int SignSeekBar_ssb_center_bar = 2;
    public static int SignSeekBar_ssb_center_left = 3;
    public static int SignSeekBar_ssb_center_right = 4;
    public static int SignSeekBar_ssb_is_float_type = 5;
    public static int SignSeekBar_ssb_max = 6;
    public static int SignSeekBar_ssb_min = 7;
    public static int SignSeekBar_ssb_progress = 8;
    public static int SignSeekBar_ssb_second_track_color = 9;
    public static int SignSeekBar_ssb_second_track_size = 10;
    public static int SignSeekBar_ssb_section_count = 11;
    public static int SignSeekBar_ssb_section_text_color = 12;
    public static int SignSeekBar_ssb_section_text_interval = 13;
    public static int SignSeekBar_ssb_section_text_position = 14;
    public static int SignSeekBar_ssb_section_text_size = 15;
    public static int SignSeekBar_ssb_seek_by_section = 16;
    public static int SignSeekBar_ssb_show_progress_in_float = 17;
    public static int SignSeekBar_ssb_show_section_mark = 18;
    public static int SignSeekBar_ssb_show_section_text = 19;
    public static int SignSeekBar_ssb_show_sign = 20;
    public static int SignSeekBar_ssb_show_thumb_shadow = 21;
    public static int SignSeekBar_ssb_show_thumb_text = 22;
    public static int SignSeekBar_ssb_sides_labels = 23;
    public static int SignSeekBar_ssb_sign_arrow_autofloat = 24;
    public static int SignSeekBar_ssb_sign_arrow_height = 25;
    public static int SignSeekBar_ssb_sign_arrow_width = 26;
    public static int SignSeekBar_ssb_sign_border_color = 27;
    public static int SignSeekBar_ssb_sign_border_size = 28;
    public static int SignSeekBar_ssb_sign_color = 29;
    public static int SignSeekBar_ssb_sign_height = 30;
    public static int SignSeekBar_ssb_sign_round = 31;
    public static int SignSeekBar_ssb_sign_show_border = 32;
    public static int SignSeekBar_ssb_sign_text_color = 33;
    public static int SignSeekBar_ssb_sign_text_size = 34;
    public static int SignSeekBar_ssb_sign_width = 35;
    public static int SignSeekBar_ssb_text_space = 36;
    public static int SignSeekBar_ssb_thumb_bg_alpha = 37;
    public static int SignSeekBar_ssb_thumb_color = 38;
    public static int SignSeekBar_ssb_thumb_radius = 39;
    public static int SignSeekBar_ssb_thumb_radius_on_dragging = 40;
    public static int SignSeekBar_ssb_thumb_ratio = 41;
    public static int SignSeekBar_ssb_thumb_text_color = 42;
    public static int SignSeekBar_ssb_thumb_text_size = 43;
    public static int SignSeekBar_ssb_touch_to_seek = 44;
    public static int SignSeekBar_ssb_track_color = 45;
    public static int SignSeekBar_ssb_track_size = 46;
    public static int SignSeekBar_ssb_unusable_color = 47;
    /**
     * TransactionDetailsItemView_transferContent and TransactionDetailsItemView_transferLeftText
     * are 0 and 1, matching 2130970242 and 2130970243 in the array below.
     */
    public static int TransactionDetailsItemView_transferContent = 0;
    public static int TransactionDetailsItemView_transferLeftText = 1;
    /**
     * Each array is ascending, and its length equals the number of index constants declared for
     * that view: ten for AutoTextView, four for CustomTitleView and two for SelectTextView.
     */
    public static int[] AutoTextView = new int[]{2130968955, 2130968971, 2130968972, 2130969094, 2130969500, 2130969606, 2130969751, 2130969755, 2130969757, 2130969761};
    public static int[] CustomTitleView = new int[]{2130968577, 2130968578, 2130968579, 2130968580};
    public static int[] SelectTextView = new int[]{2130968576, 2130968583};
    /**
     * SignSeekBar holds forty-eight attribute values from 2130969975 to 2130970022. Because it is
     * a mutable public field, writing into it changes the attribute set that every later styled
     * read requests.
     */
    public static int[] SignSeekBar = new int[]{2130969975, 2130969976, 2130969977, 2130969978, 2130969979, 2130969980, 2130969981, 2130969982, 2130969983, 2130969984, 2130969985, 2130969986, 2130969987, 2130969988, 2130969989, 2130969990, 2130969991, 2130969992, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000, 2130970001, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970007, 2130970008, 2130970009, 2130970010, 2130970011, 2130970012, 2130970013, 2130970014, 2130970015, 2130970016, 2130970017, 2130970018, 2130970019, 2130970020, 2130970021, 2130970022};
    public static int[] TransactionDetailsItemView = new int[]{2130970242, 2130970243};

    private R$styleable() {
    }
}
