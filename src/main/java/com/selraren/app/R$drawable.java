/*
 * Integer resource IDs for this module's drawables, one mutable static int per drawable, read from
 * code by field name. The tab images come in normal and select pairs for the market, profile and
 * trade tabs, alongside the matching selector drawables.
 */
package com.selraren.app;

public final class R$drawable {
  public static int bg_open_account=0x7f080095;

  public static int ic_blue_star=0x7f080100;

  public static int ic_dialog_login_tip=0x7f080125;

  public static int ic_login_list_start=0x7f08013d;

  public static int ic_open_account_line=0x7f08015c;

  public static int ic_open_account_tip_close=0x7f08015d;

  public static int ic_open_account_tip_logo=0x7f08015e;

  public static int ic_splash_12=0x7f080195;

  public static int img_splash=0x7f08023b;

  public static int mtpush_notification_icon=0x7f08026e;

  public static int selector_market_tab=0x7f0802a6;

  public static int selector_profile_tab=0x7f0802a8;

  public static int selector_trade_tab=0x7f0802ad;

  public static int tab_market_normal=0x7f080316;

  public static int tab_market_select=0x7f080317;

  public static int tab_profile_normal=0x7f080318;

  public static int tab_profile_select=0x7f080319;

  public static int tab_trade_normal=0x7f08031a;

  public static int tab_trade_select=0x7f08031b;

  /**
   * A private constructor keeps the class a holder of static fields only.
   */
  private R$drawable() {
  }
}
