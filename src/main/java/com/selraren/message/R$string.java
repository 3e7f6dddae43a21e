/*
 * Holds the message module's string resource id; it cannot be instantiated.
 */
package com.selraren.message;

public final class R$string {
  public static int app_name=0x7f110071;

  private R$string() {
  }
}
