/*
 * Integer resource IDs for two XML resources, as static fields only.
 */
package com.selraren.app;

public final class R$xml {
  public static int data_extraction_rules=0x7f140003;

  public static int file_paths=0x7f140004;

  private R$xml() {
  }
}
