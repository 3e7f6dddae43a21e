/*
 * Collects localised string resource handles as mutable static ints, declared in ASCII name order
 * with values that climb and leave gaps. Screens resolve them to text at run time, so the same
 * field yields whichever translation the active configuration selects. Several names also exist in
 * other resource classes with different numbers: feedback_type is 2131820927 here but 2130903040
 * in R$array, so a handle works only with the lookup for its own kind.
 */
package com.dorvoFen;

public final class R$string {
    /**
     * _30d comes first because '_' sorts before every lowercase letter, and it holds 2131820548.
     * The next field, about_us, is 2131820576, so none of the numbers between them has a field
     * here.
     */
    public static int _30d = 2131820548;
    public static int about_us = 2131820576;
    public static int account_management = 2131820577;
    public static int account_opening_ad = 2131820578;
    public static int account_review = 2131820579;
    public static int account_type = 2131820580;
    public static int ad_to_detail = 2131820581;
    public static int add_collect = 2131820582;
    public static int add_info = 2131820583;
    public static int advance_payment_ratio_reminder = 2131820584;
    public static int album_selection = 2131820646;
    public static int all_open_positions = 2131820647;
    public static int all_predicted_products = 2131820648;
    public static int all_statuses = 2131820649;
    public static int all_str = 2131820650;
    public static int analysis_detail = 2131820651;
    public static int analyze_data_to_make_decisions = 2131820652;
    /**
     * The thirteen app_update_* strings run without gaps from 2131820658 to 2131820670, and
     * app_update_dialog_new_size follows app_update_dialog_new because a prefix sorts first.
     */
    public static int app_update_background_downloading = 2131820658;
    public static int app_update_click_hint = 2131820659;
    public static int app_update_close = 2131820660;
    public static int app_update_continue_downloading = 2131820661;
    public static int app_update_dialog_new = 2131820662;
    public static int app_update_dialog_new_size = 2131820663;
    public static int app_update_download_completed = 2131820664;
    public static int app_update_download_error = 2131820665;
    public static int app_update_latest_version = 2131820666;
    public static int app_update_start_download = 2131820667;
    public static int app_update_start_download_hint = 2131820668;
    public static int app_update_start_downloading = 2131820669;
    public static int app_update_update = 2131820670;
    public static int apply = 2131820673;
    public static int apply_new_account = 2131820674;
    public static int apply_time = 2131820675;
    public static int area_code = 2131820676;
    public static int attachment = 2131820677;
    /**
     * The bind_* and binding_* entries are ordered by plain character order, so binding_email
     * (2131820685) comes after bind_an_existing_email_address (2131820684) because '_' precedes
     * 'i'.
     */
    public static int bind_a_new_email = 2131820680;
    public static int bind_a_new_phone = 2131820681;
    public static int bind_account = 2131820682;
    public static int bind_an_existing_account = 2131820683;
    public static int bind_an_existing_email_address = 2131820684;
    public static int binding_email = 2131820685;
    public static int binding_phone_number_remind = 2131820686;
    /**
     * buy, buy_pl_contract_size, buy_pl_tick_size and buy_stop_limit are 2131820703 to 2131820706.
     * The sell-side pl_contract_size and pl_tick_size strings are far from them, at 2131821260 and
     * 2131821261.
     */
    public static int buy = 2131820703;
    public static int buy_pl_contract_size = 2131820704;
    public static int buy_pl_tick_size = 2131820705;
    public static int buy_stop_limit = 2131820706;
    public static int cancel = 2131820714;
    public static int cancel_collection = 2131820715;
    /**
     * cfd, cfd_indices and the related margin-calculation texts run from 2131820716 to 2131820721.
     * cfd_indices_margin_calculation_market_price sits between cfd_indices and cfd_leverage
     * because 'i' sorts before 'l'.
     */
    public static int cfd = 2131820716;
    public static int cfd_indices = 2131820717;
    public static int cfd_indices_margin_calculation_market_price = 2131820718;
    public static int cfd_leverage = 2131820719;
    public static int cfd_leverage_margin_calculation_leverage = 2131820720;
    public static int cfd_margin_calculation_market_price = 2131820721;
    public static int change_email = 2131820722;
    public static int change_password = 2131820723;
    public static int change_phone = 2131820724;
    public static int check = 2131820728;
    public static int clear_cache = 2131820729;
    /**
     * close, close_profit, close_str, close_tip and closed are separate strings, and 2131820732
     * and 2131820734 between them have no field.
     */
    public static int close = 2131820731;
    public static int close_profit = 2131820733;
    public static int close_str = 2131820735;
    public static int close_tip = 2131820736;
    public static int closed = 2131820737;
    public static int closed_time = 2131820738;
    public static int closing_lots = 2131820739;
    public static int collection_success = 2131820740;
    public static int commission = 2131820765;
    public static int common = 2131820766;
    public static int community_share_now = 2131820785;
    public static int community_share_order_join = 2131820786;
    public static int community_share_order_open = 2131820787;
    public static int community_sl = 2131820788;
    public static int community_tp = 2131820789;
    public static int confidence_index = 2131820790;
    public static int confirm = 2131820791;
    public static int continuously_updating = 2131820792;
    public static int contract_size = 2131820793;
    public static int convenient_funding = 2131820794;
    public static int countdown_warn = 2131820796;
    public static int credit = 2131820797;
    public static int credit_used_trading = 2131820798;
    public static int currency = 2131820799;
    public static int current_language = 2131820800;
    public static int data_loading = 2131820801;
    public static int data_null = 2131820802;
    public static int del = 2131820807;
    public static int deposit = 2131820808;
    public static int description = 2131820809;
    public static int description_illustrate = 2131820810;
    public static int digits = 2131820811;
    /**
     * The jump from digits (2131820811) to email (2131820901) leaves eighty-nine unnamed values,
     * so string handles cannot be walked by incrementing.
     */
    public static int email = 2131820901;
    public static int email_cannot_be_verified = 2131820902;
    public static int enter_code_or_name = 2131820903;
    public static int enter_email = 2131820904;
    public static int enter_now = 2131820905;
    public static int enter_phone_number = 2131820906;
    public static int enter_verification_code = 2131820907;
    public static int equity = 2131820908;
    public static int equity_count = 2131820909;
    public static int exclusive_account = 2131820912;
    public static int execution_mode = 2131820913;
    public static int exercise_trading_skills = 2131820914;
    public static int fast_close = 2131820923;
    public static int feedback = 2131820925;
    public static int feedback_input_tip = 2131820926;
    public static int feedback_type = 2131820927;
    public static int floating = 2131820928;
    public static int forex = 2131820929;
    public static int forex_margin_calculation_leverage = 2131820930;
    public static int free_margin = 2131820931;
    public static int futures = 2131820932;
    public static int futures_margin_calculation_leverage = 2131820933;
    public static int go_open_an_account = 2131820935;
    public static int go_update = 2131820936;
    public static int got_it = 2131820941;
    public static int gtc_order = 2131820942;
    public static int hedged_margin = 2131820944;
    public static int help = 2131820945;
    public static int high_str = 2131820947;
    public static int home_network_error_tip = 2131820955;
    public static int in_use = 2131820963;
    public static int increase = 2131820964;
    public static int initial_margin = 2131820967;
    public static int input_email_tips = 2131820968;
    public static int input_price_hint = 2131820969;
    public static int keep_going = 2131820971;
    public static int log_information = 2131820981;
    public static int log_off = 2131820982;
    public static int log_out = 2131820983;
    public static int login_binding_phone = 2131820984;
    public static int login_email_hint = 2131820985;
    public static int login_forget_password = 2131820986;
    public static int login_improved_later = 2131820987;
    public static int login_or_register = 2131820988;
    public static int login_phone_password = 2131820989;
    public static int login_reset_email_tips = 2131820990;
    public static int login_sign_in = 2131820991;
    public static int lots = 2131820992;
    public static int lots_count = 2131820993;
    public static int low_str = 2131820994;
    public static int low_version_reminder = 2131820995;
    public static int make_the_buy_or_sell = 2131821069;
    public static int margin = 2131821070;
    public static int margin_currency = 2131821071;
    public static int margin_level_after_this_trade = 2131821072;
    public static int margin_level_count = 2131821073;
    public static int margin_percentage = 2131821074;
    public static int margin_statement = 2131821075;
    public static int market_price = 2131821076;
    public static int max_volume = 2131821099;
    public static int mentions_history = 2131821100;
    public static int mentions_sources = 2131821101;
    public static int message_announcement_details = 2131821102;
    /**
     * These seven message_type_* strings hold 2131821103 to 2131821109, while R$drawable fields
     * with the same names hold 2131231326 to 2131231332, so a field from one class cannot be used
     * in place of the other.
     */
    public static int message_type_account_notice = 2131821103;
    public static int message_type_announcements = 2131821104;
    public static int message_type_ib_notice = 2131821105;
    public static int message_type_news_notice = 2131821106;
    public static int message_type_other_notice = 2131821107;
    public static int message_type_promo_offers = 2131821108;
    public static int message_type_trade_notice = 2131821109;
    public static int min_volume = 2131821111;
    public static int mobile_number_cannot_be_verified = 2131821112;
    public static int most_discussed_topics = 2131821113;
    public static int network_anomaly = 2131821177;
    public static int new_trading_positions = 2131821178;
    public static int new_version = 2131821179;
    public static int news_featured = 2131821180;
    public static int next = 2131821181;
    public static int no_action_letter = 2131821182;
    public static int no_available_account = 2131821183;
    public static int no_live_account = 2131821184;
    public static int node = 2131821185;
    public static int notify_set = 2131821187;
    public static int ok = 2131821188;
    public static int open_str = 2131821189;
    public static int opening_time = 2131821190;
    public static int order_number = 2131821191;
    public static int order_type = 2131821192;
    public static int overall_mentions = 2131821193;
    public static int partial_closing = 2131821194;
    public static int password = 2131821195;
    /**
     * pending_limit_price and pending_order_price are 2131821201 and 2131821202, five unnamed
     * values after password at 2131821195.
     */
    public static int pending_limit_price = 2131821201;
    public static int pending_order_price = 2131821202;
    public static int phone = 2131821203;
    public static int phone_number = 2131821204;
    public static int photograph = 2131821205;
    public static int pl_calculation = 2131821206;
    public static int please_select = 2131821207;
    public static int position_calculation_explanation = 2131821208;
    public static int position_pl = 2131821209;
    /**
     * predicting_str (2131821210) comes just before the prediction_* strings at 2131821211 to
     * 2131821217, because the 'n' in 'predicting' sorts before the 'o' in 'prediction'.
     */
    public static int predicting_str = 2131821210;
    public static int prediction_accuracy = 2131821211;
    public static int prediction_count = 2131821212;
    public static int prediction_create = 2131821213;
    public static int prediction_period = 2131821214;
    public static int prediction_succes_percent = 2131821215;
    public static int prediction_symbol_top5 = 2131821216;
    public static int prediction_tody_predio = 2131821217;
    public static int price = 2131821218;
    public static int price_increase_forecast = 2131821219;
    public static int price_rises_to = 2131821220;
    public static int price_to = 2131821221;
    public static int product_rules = 2131821222;
    public static int professional_service = 2131821223;
    public static int profit_currency = 2131821224;
    public static int proxy = 2131821226;
    public static int pry_bar = 2131821227;
    public static int publish = 2131821228;
    public static int published_by = 2131821229;
    public static int quick_login = 2131821236;
    public static int quick_quotation = 2131821237;
    public static int real_account = 2131821242;
    public static int register = 2131821243;
    public static int register_a_new_account = 2131821244;
    public static int regulatory_safety = 2131821245;
    public static int related_products = 2131821246;
    public static int remark = 2131821247;
    public static int review_status = 2131821248;
    public static int rich_products = 2131821249;
    public static int save = 2131821250;
    public static int search_area_code = 2131821251;
    public static int search_product = 2131821253;
    /**
     * sell and sell_limit (2131821258, 2131821259) come before sell_pl_contract_size and
     * sell_pl_tick_size because 'l' precedes 'p'.
     */
    public static int sell = 2131821258;
    public static int sell_limit = 2131821259;
    public static int sell_pl_contract_size = 2131821260;
    public static int sell_pl_tick_size = 2131821261;
    public static int send_code = 2131821262;
    public static int sentiment_score = 2131821263;
    public static int sentiment_signal = 2131821264;
    public static int sentiments_history = 2131821265;
    public static int set_language = 2131821266;
    public static int set_login_password = 2131821267;
    public static int set_new_password = 2131821268;
    public static int set_open_monitoring = 2131821269;
    public static int set_password = 2131821270;
    public static int set_profit_and_loss = 2131821271;
    public static int share_insights = 2131821272;
    public static int share_predict_tip = 2131821273;
    public static int skip = 2131821276;
    public static int sl = 2131821277;
    /**
     * spread at 2131821313 follows sl at 2131821277 after thirty-five unnamed values, and there is
     * another gap before stop_loss at 2131821335.
     */
    public static int spread = 2131821313;
    public static int stop_loss = 2131821335;
    public static int stop_loss_level = 2131821336;
    public static int subjectivity_str = 2131821337;
    public static int submit = 2131821338;
    public static int suggested_functions = 2131821339;
    public static int supervise_slogans = 2131821340;
    /**
     * swap, swap_long, swap_short and swap_type run from 2131821341 to 2131821344, while
     * three_day_swap is at 2131821353, placed by its leading 'th' rather than next to the other
     * swap texts.
     */
    public static int swap = 2131821341;
    public static int swap_long = 2131821342;
    public static int swap_short = 2131821343;
    public static int swap_type = 2131821344;
    public static int switch_your_live_account = 2131821346;
    public static int take_it_down = 2131821348;
    public static int take_profit = 2131821349;
    public static int taxes = 2131821350;
    public static int this_order_profit = 2131821352;
    public static int three_day_swap = 2131821353;
    public static int three_day_validity = 2131821354;
    public static int time = 2131821355;
    public static int time_select_title = 2131821356;
    public static int timeselect_error_tip = 2131821357;
    public static int to_predict = 2131821359;
    public static int topic = 2131821362;
    public static int tp = 2131821363;
    public static int trade_margin_calculation = 2131821364;
    public static int trade_sessions = 2131821365;
    public static int trading_account = 2131821366;
    public static int trading_platform = 2131821367;
    /**
     * The eight transaction_procedure_* strings fill 2131821368 to 2131821375 in name order
     * (account, data, deposit, now, payment, products, title, trading), which need not match the
     * order in which a screen shows them.
     */
    public static int transaction_procedure_account = 2131821368;
    public static int transaction_procedure_data = 2131821369;
    public static int transaction_procedure_deposit = 2131821370;
    public static int transaction_procedure_now = 2131821371;
    public static int transaction_procedure_payment = 2131821372;
    public static int transaction_procedure_products = 2131821373;
    public static int transaction_procedure_title = 2131821374;
    public static int transaction_procedure_trading = 2131821375;
    public static int trend_analytics = 2131821376;
    public static int unknown_exception = 2131821377;
    public static int verify_the_current_email = 2131821383;
    public static int verify_the_current_phone = 2131821384;
    public static int version_number = 2131821385;
    public static int volume_step = 2131821386;
    /**
     * The two welcome_* strings are the last and highest handles in the class, 2131821387 and
     * 2131821388.
     */
    public static int welcome_tmgm = 2131821387;
    public static int welcome_to_tmgm = 2131821388;

    private R$string() {
    }
}
