/*
 * Holds named int values as mutable public static fields on a class with a private constructor.
 * Fields are declared in ASCII name order, and their values rise strictly in that order, from
 * 2131230886 to 2131231519.
 */
package com.selraren.profile;

public final class R$drawable {
  public static int bg_update_dialog = 2131230886;

  public static int bg_update_dialog_top = 2131230887;

  public static int bg_update_tip_top = 2131230888;

  public static int ic_bg_update_dialog_top = 2131230974;

  public static int ic_notification = 2131231067;

  public static int ic_update_tip_close = 2131231182;

  public static int ic_update_tip_star_a = 2131231183;

  public static int ic_update_tip_star_b = 2131231184;

  public static int update_dialog_scrollbar_thumb = 2131231519;

  private R$drawable() {}
}
