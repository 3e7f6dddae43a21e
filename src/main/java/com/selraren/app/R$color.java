/*
 * Integer resource IDs for three colors, held as static fields; not instantiable.
 */
package com.selraren.app;

public final class R$color {
  public static int black=0x7f060028;

  public static int ic_launcher_background=0x7f060117;

  public static int white=0x7f0603cb;

  private R$color() {
  }
}
