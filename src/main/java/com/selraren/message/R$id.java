/*
 * Static view id constants for the message module's layouts, held in a class whose private
 * constructor blocks instances.
 */
package com.selraren.message;

public final class R$id {
  public static int ivTop=0x7f090281;

  public static int llInfo=0x7f0902c0;

  public static int tvCancel=0x7f090599;

  public static int tvContent=0x7f0905a9;

  public static int tvLook=0x7f0905ec;

  public static int tvTitle=0x7f090655;

  private R$id() {
  }
}
