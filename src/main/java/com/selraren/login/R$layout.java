/*
 * Holds integer layout resource IDs as mutable public static fields of a class that cannot be
 * instantiated.
 */
package com.selraren.login;

public final class R$layout {
  public static int activity_bind_account = 2131492914;

  public static int activity_login = 2131492922;

  public static int activity_register = 2131492932;

  public static int activity_resetpassword = 2131492933;

  public static int item_login_banner = 2131493070;

  public static int view_email_resetpw = 2131493185;

  public static int view_password_login = 2131493200;

  public static int view_phone_login = 2131493201;

  public static int view_phone_resetpw = 2131493202;

  /**
   * The private constructor prevents instances of this holder.
   */
  private R$layout() {
  }
}
