/*
 * Static color resource ids for the message module; the class cannot be instantiated.
 */
package com.selraren.message;

public final class R$color {
  public static int black=0x7f060028;

  public static int white=0x7f0603cb;

  private R$color() {
  }
}
