/*
 * Integer resource IDs for four launcher mipmap images, held as static fields.
 */
package com.selraren.app;

public final class R$mipmap {
  public static int ic_launcher=0x7f0e000e;

  public static int ic_launcher_background=0x7f0e000f;

  public static int ic_launcher_foreground=0x7f0e0010;

  public static int ic_launcher_round=0x7f0e0011;

  private R$mipmap() {
  }
}
