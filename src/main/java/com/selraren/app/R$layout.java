/*
 * Integer resource IDs for ten layout files, each a mutable static int named after its layout; the
 * private constructor means the class is used only through its fields.
 */
package com.selraren.app;

public final class R$layout {
  public static int activity_guide=0x7f0c0039;

  public static int activity_main=0x7f0c003b;

  public static int activity_network_check=0x7f0c0040;

  public static int activity_splash=0x7f0c0047;

  public static int activity_start=0x7f0c0048;

  public static int dialog_login_tips=0x7f0c008c;

  public static int dialog_open_account_tips=0x7f0c008f;

  public static int fragment_guide=0x7f0c00b0;

  public static int layout_guide_mine=0x7f0c00e0;

  public static int tab_layout=0x7f0c0139;

  private R$layout() {
  }
}
