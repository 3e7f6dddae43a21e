/*
 * Lists named int identifiers as mutable public static fields on a class that cannot be
 * instantiated. They are declared in ASCII name order, and their values rise strictly along it, so
 * all are distinct.
 */
package com.selraren.profile;

public final class R$layout {
  public static int activity_account_management = 2131492909;

  public static int activity_add_account = 2131492910;

  public static int activity_application_record = 2131492911;

  public static int activity_news_details = 2131492929;

  public static int activity_set_up = 2131492934;

  public static int dialog_account_list = 2131492987;

  public static int dialog_add_funds = 2131492989;

  /**
   * Values are not evenly spaced. dialog_add_funds is 2131492989 and this field is 2131493002, 13
   * higher, while the next two steps are 22 and then 1.
   */
  public static int dialog_language_set = 2131493002;

  public static int dialog_update = 2131493024;

  public static int dialog_update_tip = 2131493025;

  public static int fragment_profile_new = 2131493048;

  public static int item_account = 2131493057;

  public static int item_account_review = 2131493058;

  public static int item_active_banner = 2131493059;

  public static int item_add_trading_account = 2131493060;

  public static int item_application_record = 2131493061;

  public static int item_common_functions = 2131493064;

  public static int item_common_functions_new = 2131493065;

  public static int item_exclusive_account = 2131493068;

  public static int item_language_set = 2131493069;

  public static int item_news_product = 2131493075;

  public static int item_select_account = 2131493079;

  public static int item_select_topic = 2131493081;

  public static int item_topic_head = 2131493083;

  public static int layout_guide_account = 2131493087;

  private R$layout() {}
}
