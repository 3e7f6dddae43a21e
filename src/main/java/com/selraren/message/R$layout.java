/*
 * Holds the message module's one layout resource id; it cannot be instantiated.
 */
package com.selraren.message;

public final class R$layout {
  public static int dialog_announcement=0x7f0c007f;

  private R$layout() {
  }
}
