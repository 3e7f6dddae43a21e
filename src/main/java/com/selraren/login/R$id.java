/*
 * Holds integer view ID constants for this package as public static fields of a class that cannot
 * be instantiated. The fields are not final, so they are not compile-time constants. Java reads
 * them at run time instead of inlining them, and any code can reassign them.
 */
package com.selraren.login;

public final class R$id {
  /**
   * The entries are listed in ascending numeric order, and each value differs from every other in
   * this class. This lets any two names be told apart by value alone.
   */
  public static int agreement = 2131296357;

  public static int banner = 2131296389;

  public static int bindTip = 2131296402;

  public static int cbAgreement = 2131296455;

  public static int cbEyes = 2131296457;

  public static int conLogin = 2131296556;

  public static int conPassword = 2131296558;

  public static int conRegister = 2131296561;

  public static int conReset = 2131296563;

  public static int conResetPassWord = 2131296564;

  public static int constraint_quick_login = 2131296580;

  public static int emailLoginView = 2131296672;

  public static int emailTab = 2131296673;

  public static int enterEmail = 2131296689;

  public static int etEmail = 2131296696;

  public static int etPassword = 2131296698;

  public static int etPhone = 2131296699;

  public static int etPhoneCode = 2131296700;

  public static int etPhonePassword = 2131296701;

  public static int etResetPassWord = 2131296702;

  public static int googleLogin = 2131296753;

  public static int indicatorTab = 2131296813;

  public static int ivBack = 2131296840;

  public static int ivEyes = 2131296856;

  public static int jump = 2131296909;

  public static int linCodeReset = 2131296929;

  public static int linPhoneReSet = 2131296933;

  public static int lineLeft = 2131296945;

  public static int lineRight = 2131296948;

  public static int phoneLoginView = 2131297327;

  public static int phoneTab = 2131297328;

  public static int quickLogin = 2131297365;

  public static int registerAccount = 2131297383;

  public static int resetAreaCode = 2131297388;

  public static int resetPhone = 2131297389;

  public static int resetPhoneCode = 2131297390;

  public static int resetSendCode = 2131297391;

  public static int round_img = 2131297410;

  public static int slBind = 2131297490;

  public static int slCode = 2131297492;

  public static int slCodeReset = 2131297493;

  public static int slCodeResetPassWord = 2131297494;

  public static int slEmail = 2131297496;

  public static int slForgotEmail = 2131297497;

  public static int slPhone = 2131297501;

  public static int slPhonePsd = 2131297502;

  public static int slPhoneReSet = 2131297503;

  public static int slPsd = 2131297504;

  public static int slRegister = 2131297505;

  public static int title = 2131297621;

  public static int toLogin = 2131297635;

  public static int toRegister = 2131297636;

  public static int tvAreaCode = 2131297687;

  public static int tvConfirm = 2131297704;

  public static int tvEmail = 2131297733;

  public static int tvForgotPassword = 2131297743;

  public static int tvLogin = 2131297771;

  public static int tvPhone = 2131297812;

  public static int tvPhonePassword = 2131297813;

  public static int tvResetEmailTips = 2131297839;

  public static int tvResetPassWordTip = 2131297840;

  public static int tvResetTitle = 2131297841;

  public static int tvSendCode = 2131297847;

  public static int tvTitle = 2131297877;

  public static int viewEmail = 2131297945;

  public static int viewLine = 2131297946;

  public static int viewPhone = 2131297950;

  /**
   * The private constructor prevents instances, so the class serves only as a namespace for the
   * static fields.
   */
  private R$id() {
  }
}
