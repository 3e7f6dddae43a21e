/*
 * Collects drawable resource handles as public static int fields that screens pass to image and
 * background lookups. Fields are declared in ASCII name order, with values rising along it and
 * gaps where numbers have no field, so ic_* entries precede icon_* entries and the value one above
 * a known field may name nothing. Variant families such as buy and sell, fall and rose, or on and
 * off are separate fields, often far apart, so code that chooses a variant has to name each one.
 * No field is final, so none can be a switch case label.
 */
package com.dorvoFen;

public final class R$drawable {
    /**
     * bg_buy_green, bg_buy_grey and bg_buy_red are 2131230860 to 2131230862, and the bg_sell_*
     * trio is 2131230875 to 2131230877. Within each trio the colour words are in alphabetical
     * order, so in this numbering each sell handle happens to equal its buy counterpart plus 15.
     */
    public static int bg_buy_green = 2131230860;
    public static int bg_buy_grey = 2131230861;
    public static int bg_buy_red = 2131230862;
    /**
     * After bg_buy_red the values jump from 2131230862 to 2131230866, leaving three numbers that
     * no field here names.
     */
    public static int bg_dc_status = 2131230866;
    public static int bg_fff5ed_storke_4a85f0 = 2131230867;
    public static int bg_fff5ed_storke_ffceb2 = 2131230868;
    public static int bg_open_order = 2131230870;
    public static int bg_radius_4_color_0077ee = 2131230872;
    public static int bg_seekbar_laylist = 2131230874;
    public static int bg_sell_green = 2131230875;
    public static int bg_sell_grey = 2131230876;
    public static int bg_sell_red = 2131230877;
    public static int bg_shadow = 2131230878;
    public static int bg_toast = 2131230881;
    public static int bg_tradingview_draw_left = 2131230883;
    public static int bg_tradingview_draw_right = 2131230884;
    public static int bg_transparent_storke_4a85f0 = 2131230885;
    public static int bg_update_top = 2131230889;
    public static int bg_xu_line = 2131230890;
    /**
     * There is a gap of 33 unnamed values between bg_xu_line (2131230890) and
     * common_edittext_cursor (2131230924), and another gap before cursor_color at 2131230946.
     */
    public static int common_edittext_cursor = 2131230924;
    public static int cursor_color = 2131230946;
    public static int default_label_bg = 2131230947;
    public static int dialog_button_cancel_bg = 2131230953;
    public static int dialog_button_confirm_bg = 2131230954;
    public static int dialog_common_bg = 2131230955;
    public static int drawable_guide_indicator = 2131230956;
    public static int drawable_tran_bg = 2131230957;
    public static int gradient_left_white_right_gray = 2131230963;
    /**
     * The ic_* run starts here and ends at ic_update_dialog_close. The ic_* names sort before the
     * icon_* names because '_' precedes 'o', which is why icon_account_expire (2131231185) follows
     * ic_update_dialog_close (2131231181).
     */
    public static int ic_account_choose = 2131230964;
    public static int ic_accuracy_low = 2131230965;
    public static int ic_ad_dialog_close = 2131230966;
    public static int ic_add_collect = 2131230967;
    public static int ic_arrow_full_down_grey = 2131230970;
    public static int ic_arrow_full_up_grey = 2131230971;
    /**
     * ic_back and ic_back_white have adjacent values, 2131230972 and 2131230973. However,
     * ic_add_collect (2131230967) and ic_arrow_full_down_grey (2131230970) are three apart, so
     * adjacency cannot be assumed.
     */
    public static int ic_back = 2131230972;
    public static int ic_back_white = 2131230973;
    public static int ic_blue_next = 2131230975;
    public static int ic_calendar = 2131230977;
    public static int ic_captchaverify_close = 2131230984;
    public static int ic_change_tradingview_direction = 2131230985;
    public static int ic_choose_picture = 2131230986;
    public static int ic_clock = 2131230988;
    public static int ic_clock_new = 2131230990;
    public static int ic_close = 2131230991;
    public static int ic_close_tip = 2131230992;
    public static int ic_common_color_point = 2131230995;
    /**
     * ic_common_fail, ic_common_success and ic_common_warn are the consecutive values 2131230996
     * to 2131230998, so code that picks one by outcome has to map each case to its own field.
     */
    public static int ic_common_fail = 2131230996;
    public static int ic_common_success = 2131230997;
    public static int ic_common_warn = 2131230998;
    public static int ic_community = 2131230999;
    public static int ic_community_image_error = 2131231000;
    public static int ic_copy_data_bg = 2131231003;
    public static int ic_custom_full_arrow_left = 2131231007;
    public static int ic_custom_full_arrow_right = 2131231008;
    public static int ic_dc_loading = 2131231009;
    public static int ic_def_product_icon = 2131231010;
    public static int ic_dialog_close = 2131231011;
    public static int ic_dialog_login_close = 2131231012;
    /**
     * The four ic_dynamic_linechart_order_* handles run from 2131231015 to 2131231018, with
     * open_sell directly after open because a longer name sorts after its prefix.
     */
    public static int ic_dynamic_linechart_order_close = 2131231015;
    public static int ic_dynamic_linechart_order_now = 2131231016;
    public static int ic_dynamic_linechart_order_open = 2131231017;
    public static int ic_dynamic_linechart_order_open_sell = 2131231018;
    public static int ic_exclamation_mark = 2131231019;
    public static int ic_eye = 2131231020;
    public static int ic_eye_closed = 2131231021;
    /**
     * The falling triangles are at 2131231022 and 2131231023, while ic_rose_triangle_green and
     * ic_rose_triangle_red are at 2131231117 and 2131231118. Choosing by direction and colour
     * therefore needs four named fields rather than arithmetic from one base.
     */
    public static int ic_fall_triangle_green = 2131231022;
    public static int ic_fall_triangle_red = 2131231023;
    public static int ic_floating_ad_close = 2131231024;
    /**
     * The lots icons come as two pairs of separate handles: ic_future_detail_add_lots with its _un
     * variant (2131231025, 2131231026), and ic_future_detail_sub_lots with its _use variant
     * (2131231027, 2131231028).
     */
    public static int ic_future_detail_add_lots = 2131231025;
    public static int ic_future_detail_add_lots_un = 2131231026;
    public static int ic_future_detail_sub_lots = 2131231027;
    public static int ic_future_detail_sub_lots_use = 2131231028;
    public static int ic_future_detail_trade_order = 2131231029;
    public static int ic_grey_tips = 2131231030;
    public static int ic_ib = 2131231031;
    public static int ic_kline_canvas = 2131231033;
    public static int ic_kline_set = 2131231034;
    public static int ic_login_indicator_selected = 2131231035;
    public static int ic_login_indicator_unselect = 2131231036;
    public static int ic_login_tips_launch = 2131231038;
    public static int ic_margin_level_right = 2131231043;
    /**
     * ic_market_close_fall and ic_market_close_rose (2131231044, 2131231045) sort before
     * ic_market_fall because 'c' precedes 'f'. For the same reason, ic_market_index_search falls
     * between the fall pair and the rose pair.
     */
    public static int ic_market_close_fall = 2131231044;
    public static int ic_market_close_rose = 2131231045;
    public static int ic_market_fall = 2131231046;
    public static int ic_market_fall_green = 2131231047;
    public static int ic_market_index_search = 2131231048;
    public static int ic_market_rose = 2131231049;
    public static int ic_market_rose_red = 2131231050;
    public static int ic_message = 2131231054;
    public static int ic_msg_trade = 2131231055;
    public static int ic_network_error = 2131231060;
    public static int ic_network_tips_a = 2131231062;
    public static int ic_network_tips_b = 2131231063;
    public static int ic_news = 2131231064;
    public static int ic_news_loading = 2131231065;
    public static int ic_news_refresh = 2131231066;
    public static int ic_open_close = 2131231071;
    public static int ic_order_close = 2131231073;
    /**
     * ic_predict_fail, ic_predict_monitoring and ic_predict_success are consecutive (2131231078 to
     * 2131231080), and five unnamed values follow before ic_price_prediction at 2131231086.
     */
    public static int ic_predict_fail = 2131231078;
    public static int ic_predict_monitoring = 2131231079;
    public static int ic_predict_success = 2131231080;
    public static int ic_price_prediction = 2131231086;
    /**
     * The ic_profile_* icons form one unbroken block of twenty-one values, from 2131231087 for
     * ic_profile_account to 2131231107 for ic_profile_trade.
     */
    public static int ic_profile_account = 2131231087;
    public static int ic_profile_active = 2131231088;
    public static int ic_profile_banner_close = 2131231089;
    public static int ic_profile_banner_selected = 2131231090;
    public static int ic_profile_banner_unselected = 2131231091;
    public static int ic_profile_card = 2131231092;
    public static int ic_profile_card_bg = 2131231093;
    public static int ic_profile_contact = 2131231094;
    public static int ic_profile_education = 2131231095;
    public static int ic_profile_evolation = 2131231096;
    public static int ic_profile_eye = 2131231097;
    public static int ic_profile_ib = 2131231098;
    public static int ic_profile_indicator = 2131231099;
    public static int ic_profile_mall = 2131231100;
    public static int ic_profile_no_open = 2131231101;
    public static int ic_profile_open_account = 2131231102;
    public static int ic_profile_provider = 2131231103;
    public static int ic_profile_report = 2131231104;
    public static int ic_profile_right = 2131231105;
    public static int ic_profile_top = 2131231106;
    public static int ic_profile_trade = 2131231107;
    public static int ic_profit_close_down = 2131231109;
    public static int ic_profit_close_up = 2131231110;
    public static int ic_rose_triangle_green = 2131231117;
    public static int ic_rose_triangle_red = 2131231118;
    public static int ic_search = 2131231119;
    public static int ic_seekbar_icon = 2131231121;
    public static int ic_selector_topic = 2131231122;
    public static int ic_service = 2131231123;
    public static int ic_set = 2131231124;
    public static int ic_star = 2131231126;
    public static int ic_time = 2131231127;
    public static int ic_trade_place_limit_select = 2131231129;
    public static int ic_trade_report = 2131231130;
    /**
     * The five ic_trade_strategy_* handles run from 2131231131 to 2131231135 in the order down,
     * down_green, normal, up, up_red, and each is its own field.
     */
    public static int ic_trade_strategy_down = 2131231131;
    public static int ic_trade_strategy_down_green = 2131231132;
    public static int ic_trade_strategy_normal = 2131231133;
    public static int ic_trade_strategy_up = 2131231134;
    public static int ic_trade_strategy_up_red = 2131231135;
    /**
     * From ic_trading_view_citie (2131231136) to ic_trading_view_xabcd (2131231174) the handles
     * run without a gap, thirty-nine in all. ic_trading_view_fli_line precedes the line_* group
     * because 'f' sorts before 'l', and line_3divers_pattern leads that group because digits sort
     * before letters.
     */
    public static int ic_trading_view_citie = 2131231136;
    public static int ic_trading_view_citie_enable = 2131231137;
    public static int ic_trading_view_fli_line = 2131231138;
    public static int ic_trading_view_line_3divers_pattern = 2131231139;
    public static int ic_trading_view_line_abcd_pattern = 2131231140;
    public static int ic_trading_view_line_clean = 2131231141;
    public static int ic_trading_view_line_close = 2131231142;
    public static int ic_trading_view_line_cross_line = 2131231143;
    public static int ic_trading_view_line_cypher_pattern = 2131231144;
    public static int ic_trading_view_line_extened = 2131231145;
    public static int ic_trading_view_line_fib_channel = 2131231146;
    public static int ic_trading_view_line_fib_circles = 2131231147;
    public static int ic_trading_view_line_fib_gannbox = 2131231148;
    public static int ic_trading_view_line_fib_gannbox_fan = 2131231149;
    public static int ic_trading_view_line_fib_gannbox_fixed = 2131231150;
    public static int ic_trading_view_line_fib_gannbox_square = 2131231151;
    public static int ic_trading_view_line_fib_retracement = 2131231152;
    public static int ic_trading_view_line_fib_speed_resist_arcs = 2131231153;
    public static int ic_trading_view_line_fib_speed_resist_fan = 2131231154;
    public static int ic_trading_view_line_fib_spiral = 2131231155;
    public static int ic_trading_view_line_fib_timezone = 2131231156;
    public static int ic_trading_view_line_fib_trend_ext = 2131231157;
    public static int ic_trading_view_line_fib_trend_time = 2131231158;
    public static int ic_trading_view_line_fib_wedge = 2131231159;
    public static int ic_trading_view_line_head_and_shoulders = 2131231160;
    public static int ic_trading_view_line_horizontal_line = 2131231161;
    public static int ic_trading_view_line_horizontal_ray = 2131231162;
    public static int ic_trading_view_line_info = 2131231163;
    public static int ic_trading_view_line_parallel_channel = 2131231164;
    public static int ic_trading_view_line_pitchfan = 2131231165;
    public static int ic_trading_view_line_ray = 2131231166;
    public static int ic_trading_view_line_show = 2131231167;
    public static int ic_trading_view_line_show_hide = 2131231168;
    public static int ic_trading_view_line_trend_angle = 2131231169;
    public static int ic_trading_view_line_triangle_pattern = 2131231170;
    public static int ic_trading_view_line_vertical_line = 2131231171;
    public static int ic_trading_view_line_xabcd_pattern = 2131231172;
    public static int ic_trading_view_trend_line = 2131231173;
    public static int ic_trading_view_xabcd = 2131231174;
    /**
     * ic_tradingview_* (2131231175 to 2131231178) follows the whole ic_trading_view_* block
     * because the '_' after 'trading' sorts before 'v'.
     */
    public static int ic_tradingview_main_line_hide = 2131231175;
    public static int ic_tradingview_main_line_show = 2131231176;
    public static int ic_tradingview_time_edit = 2131231177;
    public static int ic_tradingview_time_select = 2131231178;
    public static int ic_un_star = 2131231179;
    public static int ic_up = 2131231180;
    public static int ic_update_dialog_close = 2131231181;
    public static int icon_account_expire = 2131231185;
    public static int icon_add_account = 2131231186;
    public static int icon_add_img = 2131231187;
    public static int icon_arrow_down = 2131231188;
    public static int icon_arrow_down_grey = 2131231189;
    public static int icon_arrow_down_little = 2131231190;
    public static int icon_arrow_right_guide = 2131231191;
    public static int icon_back_add = 2131231192;
    /**
     * The buy order icons icon_buy_limit, icon_buy_stop and icon_buy_stop_limit are 2131231195 to
     * 2131231197, and the sell trio is 2131231272 to 2131231274. icon_buy_convert at 2131231194
     * has no sell counterpart among these fields.
     */
    public static int icon_buy_convert = 2131231194;
    public static int icon_buy_limit = 2131231195;
    public static int icon_buy_stop = 2131231196;
    public static int icon_buy_stop_limit = 2131231197;
    public static int icon_checkmark = 2131231199;
    public static int icon_close = 2131231200;
    public static int icon_close_topic = 2131231201;
    public static int icon_common_back = 2131231202;
    public static int icon_common_warning = 2131231203;
    public static int icon_convert = 2131231204;
    public static int icon_coupons = 2131231205;
    public static int icon_delete = 2131231206;
    public static int icon_delete_img = 2131231207;
    public static int icon_down_arrow = 2131231208;
    public static int icon_down_arrow_order = 2131231209;
    public static int icon_emotion_line_1_1 = 2131231210;
    public static int icon_emotion_line_1_2 = 2131231211;
    public static int icon_emotion_line_1_3 = 2131231212;
    public static int icon_emotion_line_3_high = 2131231213;
    public static int icon_emotion_line_3_low = 2131231214;
    public static int icon_emotion_line_3_normal = 2131231215;
    public static int icon_emotion_line_4_high = 2131231216;
    public static int icon_emotion_line_4_low = 2131231217;
    public static int icon_empty = 2131231218;
    public static int icon_error_tips = 2131231219;
    public static int icon_events = 2131231220;
    public static int icon_exclusive_tips = 2131231221;
    /**
     * icon_eyesclosed, icon_eyesclosed_gray, icon_eyesopen and icon_eyesopen_gray take 2131231222
     * to 2131231225, so each of the two eye states has a plain handle and a _gray handle.
     */
    public static int icon_eyesclosed = 2131231222;
    public static int icon_eyesclosed_gray = 2131231223;
    public static int icon_eyesopen = 2131231224;
    public static int icon_eyesopen_gray = 2131231225;
    public static int icon_future_detail_order = 2131231226;
    public static int icon_google = 2131231227;
    public static int icon_gray_add = 2131231228;
    public static int icon_gray_sub = 2131231229;
    /**
     * icon_guide_a to icon_guide_d are consecutive, 2131231230 to 2131231233, and the next value
     * after icon_guide_d already belongs to icon_invite_friends.
     */
    public static int icon_guide_a = 2131231230;
    public static int icon_guide_b = 2131231231;
    public static int icon_guide_c = 2131231232;
    public static int icon_guide_d = 2131231233;
    public static int icon_invite_friends = 2131231234;
    public static int icon_market_prediction = 2131231235;
    public static int icon_market_prediction_down = 2131231236;
    public static int icon_market_prediction_up = 2131231237;
    public static int icon_minus = 2131231238;
    public static int icon_network_error = 2131231239;
    public static int icon_network_normal = 2131231240;
    public static int icon_network_right = 2131231241;
    public static int icon_news_default = 2131231242;
    public static int icon_news_line2_above = 2131231243;
    public static int icon_news_line2_average = 2131231244;
    public static int icon_news_line2_below = 2131231245;
    public static int icon_news_line2_buzzin = 2131231246;
    public static int icon_online_profile = 2131231247;
    public static int icon_open_account = 2131231248;
    public static int icon_order_gray_sub = 2131231249;
    public static int icon_order_market = 2131231250;
    public static int icon_order_success = 2131231251;
    /**
     * There are two on/off pairs: icon_order_switch_off and icon_order_switch_on at 2131231252 and
     * 2131231253, and icon_switch_off and icon_switch_on at 2131231277 and 2131231278.
     * selector_order_switch and selector_switch further down are separate fields again.
     */
    public static int icon_order_switch_off = 2131231252;
    public static int icon_order_switch_on = 2131231253;
    public static int icon_points = 2131231254;
    public static int icon_predict_add = 2131231255;
    public static int icon_predict_down = 2131231256;
    public static int icon_predict_sub = 2131231257;
    public static int icon_predict_up = 2131231258;
    /**
     * icon_predicting_* has four handles: down and down_green at 2131231259 and 2131231260, and up
     * and up_red at 2131231261 and 2131231262. They are distinct from the icon_predict_* and
     * icon_prediction_* groups around them.
     */
    public static int icon_predicting_down = 2131231259;
    public static int icon_predicting_down_green = 2131231260;
    public static int icon_predicting_up = 2131231261;
    public static int icon_predicting_up_red = 2131231262;
    public static int icon_prediction_down = 2131231263;
    public static int icon_prediction_top5 = 2131231264;
    public static int icon_prediction_up = 2131231265;
    public static int icon_question_mark = 2131231266;
    public static int icon_right_arrow = 2131231267;
    public static int icon_right_arrow_black = 2131231268;
    public static int icon_right_arrow_set = 2131231269;
    public static int icon_rightest = 2131231270;
    public static int icon_select_protocol = 2131231271;
    public static int icon_sell_limit = 2131231272;
    public static int icon_sell_stop = 2131231273;
    public static int icon_sell_stop_limit = 2131231274;
    public static int icon_share = 2131231275;
    public static int icon_sub = 2131231276;
    public static int icon_switch_off = 2131231277;
    public static int icon_switch_on = 2131231278;
    public static int icon_tips = 2131231279;
    public static int icon_under_review = 2131231280;
    public static int icon_unselect_protocol = 2131231281;
    public static int icon_up_arrow = 2131231282;
    public static int icon_volume_sub = 2131231283;
    public static int icon_warning = 2131231284;
    public static int icon_white_sub = 2131231285;
    public static int img_banner_default = 2131231286;
    public static int img_check_network_normal = 2131231287;
    public static int img_check_network_progress = 2131231288;
    public static int img_check_network_result = 2131231289;
    public static int img_network_error = 2131231290;
    /**
     * The three img_trade_other_fee_tip_* handles, with the suffixes en, tw and zh, are 2131231292
     * to 2131231294, so code that chooses by locale has to map each suffix to its own field.
     */
    public static int img_trade_other_fee_tip_en = 2131231292;
    public static int img_trade_other_fee_tip_tw = 2131231293;
    public static int img_trade_other_fee_tip_zh = 2131231294;
    public static int layout_list_progressbar_bg = 2131231301;
    public static int line_main_tab = 2131231302;
    public static int line_white_drash = 2131231303;
    /**
     * message3x sorts before the message_type_* handles because '3' precedes '_'. The seven
     * message_type_* drawables (2131231326 to 2131231332) share their names with R$string fields
     * that hold other values, so the same name in the two classes does not give the same handle.
     */
    public static int message3x = 2131231325;
    public static int message_type_account_notice = 2131231326;
    public static int message_type_announcements = 2131231327;
    public static int message_type_ib_notice = 2131231328;
    public static int message_type_news_notice = 2131231329;
    public static int message_type_other_notice = 2131231330;
    public static int message_type_promo_offers = 2131231331;
    public static int message_type_trade_notice = 2131231332;
    public static int selector_common_btn_bg = 2131231394;
    public static int selector_consent_agreement = 2131231395;
    public static int selector_eyes = 2131231396;
    public static int selector_eyes_gray = 2131231397;
    /**
     * The selector_* values skip 2131231398 and 2131231400, so selector_order_switch and
     * selector_switch do not follow their neighbours directly.
     */
    public static int selector_order_switch = 2131231399;
    public static int selector_switch = 2131231401;
    public static int selector_tab_text_color = 2131231402;
    public static int selector_time_bg = 2131231403;
    public static int selector_time_text_color = 2131231404;
    public static int selector_white_btn_bg = 2131231406;
    /**
     * The shape_* run starts here. Names that begin with hex digits, such as shape_000000_11_bg
     * and shape_5eba89_border, come before shape_a6a6b3_* because digits sort before letters.
     */
    public static int shape_000000_11_bg = 2131231407;
    public static int shape_000000_4_bg = 2131231408;
    public static int shape_00002e_btm_20_bg = 2131231409;
    public static int shape_00026_12 = 2131231410;
    public static int shape_00026_14 = 2131231411;
    public static int shape_0077ee_14_bg = 2131231412;
    public static int shape_0077ee_20_bg = 2131231413;
    /**
     * The *_point_6 shapes are spread out, from shape_0077ee_point_6 at 2131231414 to
     * shape_ede6c2_point_6 at 2131231459, because sorting uses the whole name and their prefixes
     * differ.
     */
    public static int shape_0077ee_point_6 = 2131231414;
    public static int shape_5eba89_border = 2131231415;
    public static int shape_a6a6b3_28_border = 2131231416;
    public static int shape_a6a6b3_border = 2131231417;
    public static int shape_bg_color_bg_container_8 = 2131231418;
    public static int shape_bg_color_brand_9 = 2131231419;
    public static int shape_bg_color_error = 2131231420;
    public static int shape_bg_color_error_8 = 2131231421;
    public static int shape_bg_color_success = 2131231422;
    public static int shape_black_26_border = 2131231423;
    public static int shape_btn_00026_corner22 = 2131231424;
    public static int shape_btn_00026_radius22_border = 2131231425;
    public static int shape_btn_a6a6b3_corner22 = 2131231426;
    public static int shape_c5c7ce_border = 2131231427;
    public static int shape_c5c7ce_white_bg_border = 2131231428;
    public static int shape_c5dee9_point_6 = 2131231429;
    public static int shape_ccffffff_8_bg = 2131231430;
    public static int shape_color_bg_page_4_bg = 2131231431;
    public static int shape_color_bg_page_4_stork_bg = 2131231432;
    public static int shape_color_bg_page_8_bg = 2131231433;
    public static int shape_color_bg_secondary_container_40_bg = 2131231434;
    public static int shape_color_bg_secondary_container_4_bg = 2131231435;
    public static int shape_color_border_4_bg = 2131231437;
    public static int shape_color_brand_circle = 2131231438;
    public static int shape_color_error_border = 2131231439;
    public static int shape_color_error_dot = 2131231440;
    public static int shape_color_error_point_6 = 2131231441;
    public static int shape_color_stroke_8_bg = 2131231442;
    public static int shape_color_text_anti_border = 2131231443;
    public static int shape_common_tips_white_bg = 2131231444;
    public static int shape_create_order_points_bg = 2131231446;
    public static int shape_create_order_points_shop_tag_bg = 2131231447;
    public static int shape_dash_line = 2131231448;
    public static int shape_dashed_line = 2131231449;
    public static int shape_e5dded_point_6 = 2131231451;
    public static int shape_e6dfd9_point_6 = 2131231452;
    public static int shape_e6eddd_point_6 = 2131231453;
    public static int shape_e8cece_point_6 = 2131231454;
    public static int shape_e8e8e8_4_bg = 2131231455;
    public static int shape_e9eaed_28_border = 2131231456;
    public static int shape_e9eaed_4_border = 2131231457;
    public static int shape_e9eaed_border = 2131231458;
    public static int shape_ede6c2_point_6 = 2131231459;
    public static int shape_f2f2f2_3_bg = 2131231461;
    public static int shape_f6f7f8_9_bg = 2131231462;
    public static int shape_f7f8fa_8_bg = 2131231464;
    public static int shape_f9f9f9_15_bg = 2131231465;
    public static int shape_fafafb_12_bg = 2131231468;
    public static int shape_fafafb_14_bg = 2131231469;
    public static int shape_fafafb_4_bg = 2131231470;
    public static int shape_fafafb_8_bg = 2131231471;
    public static int shape_guide_selected = 2131231472;
    public static int shape_guide_unselected = 2131231473;
    public static int shape_line_chart_bg_color = 2131231474;
    public static int shape_radius12_1a1a3d = 2131231475;
    public static int shape_radius12_e6fffff_ffffff = 2131231476;
    public static int shape_radius12_ffe6d0_ffffff = 2131231477;
    public static int shape_radius14_ffa451_ff6600 = 2131231478;
    public static int shape_radius16_00026 = 2131231479;
    public static int shape_radius20_stroke_1 = 2131231480;
    public static int shape_radius2_1a1c1f = 2131231481;
    public static int shape_radius2_8c929f = 2131231482;
    public static int shape_radius2_c7fffff_e6ffffff = 2131231483;
    public static int shape_radius8_ffe2da_ffffff = 2131231484;
    public static int shape_radius8_fffffff_ffffff = 2131231485;
    public static int shape_radius_10_ffffff = 2131231486;
    /**
     * shape_symbol_detail_left_* and shape_symbol_detail_right_* fill 2131231490 to 2131231495 in
     * the order down, normal, up for each side, so choosing by side and direction spans six
     * separate fields.
     */
    public static int shape_symbol_detail_left_down = 2131231490;
    public static int shape_symbol_detail_left_normal = 2131231491;
    public static int shape_symbol_detail_left_up = 2131231492;
    public static int shape_symbol_detail_right_down = 2131231493;
    public static int shape_symbol_detail_right_normal = 2131231494;
    public static int shape_symbol_detail_right_up = 2131231495;
    public static int shape_topic = 2131231496;
    /**
     * The shape_white_<n>_bg sizes are ordered 12, 15, 20, 2, 4, 8 by text comparison, so
     * shape_white_2_bg (2131231501) sits above shape_white_20_bg (2131231500). The number in a
     * name therefore says nothing about the order of the values.
     */
    public static int shape_white_12_bg = 2131231498;
    public static int shape_white_15_bg = 2131231499;
    public static int shape_white_20_bg = 2131231500;
    public static int shape_white_2_bg = 2131231501;
    public static int shape_white_4_bg = 2131231502;
    public static int shape_white_8_bg = 2131231503;
    public static int shape_white_bottom_20_bg = 2131231504;
    public static int shape_white_bottom_8_bg = 2131231505;
    /**
     * shape_white_top_16, shape_white_top_20 and shape_white_top_28 have no _bg suffix, unlike
     * shape_white_top_8_bg, and sort before it because '1' and '2' precede '8'.
     */
    public static int shape_white_top_16 = 2131231506;
    public static int shape_white_top_20 = 2131231507;
    public static int shape_white_top_28 = 2131231508;
    public static int shape_white_top_8_bg = 2131231509;

    /**
     * The private constructor means no instance can be made outside reflection, so all use goes
     * through the static fields.
     */
    private R$drawable() {
    }
}
