/*
 * Integer resource IDs for six styles and themes, held as mutable static fields; the private
 * constructor stops outside code from creating instances.
 */
package com.selraren.app;

public final class R$style {
  public static int AppTheme=0x7f12000c;

  public static int Theme_GoogleSplashTheme=0x7f12026a;

  public static int Theme_ScreenTheme=0x7f1202ba;

  public static int Theme_SplashTheme=0x7f1202be;

  public static int Theme_StartTheme=0x7f1202bf;

  public static int base_dialog_fragment_style=0x7f1204de;

  private R$style() {
  }
}
