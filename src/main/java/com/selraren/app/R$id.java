/*
 * Integer resource IDs for the views declared in this module's layouts, one mutable static int per
 * ID name. The values are only referenced through these fields. Several names form numbered or
 * lettered families, and each member is its own field.
 */
package com.selraren.app;

public final class R$id {
  public static int btn=0x7f0900ae;

  public static int btnKnow=0x7f0900b0;

  public static int btnPage=0x7f0900b1;

  public static int checkContentLay=0x7f0900dc;

  public static int checkProgressImg=0x7f0900dd;

  public static int checkResultError=0x7f0900de;

  public static int checkResultRight=0x7f0900df;

  public static int conButton=0x7f090121;

  public static int container=0x7f090147;

  public static int enter=0x7f0901ae;

  public static int explain=0x7f0901c4;

  public static int guideImage=0x7f0901f9;

  public static int ivAdImg=0x7f090245;

  public static int ivClose=0x7f09024e;

  public static int ivIcon=0x7f090259;

  public static int ivSecurity=0x7f090270;

  public static int ivStart=0x7f090277;

  public static int linTab=0x7f0902ab;

  public static int mCheckAction=0x7f0902f3;

  public static int mLookDetail=0x7f090323;

  public static int mNetworkTime=0x7f09032b;

  public static int mSkip=0x7f09034b;

  public static int mSkipTime=0x7f09034c;

  public static int mTitleBar=0x7f090366;

  /**
   * The four numbered progress IDs are separate fields, so code handling them as a group must name
   * each one.
   */
  public static int networkProgress1=0x7f0903cb;

  public static int networkProgress2=0x7f0903cc;

  public static int networkProgress3=0x7f0903cd;

  public static int networkProgress4=0x7f0903ce;

  public static int progressTv=0x7f090450;

  public static int radioGroup=0x7f090458;

  /**
   * rb1 to rb4 are likewise four distinct fields, not an indexed set.
   */
  public static int rb1=0x7f09045a;

  public static int rb2=0x7f09045b;

  public static int rb3=0x7f09045c;

  public static int rb4=0x7f09045d;

  public static int redDot=0x7f090465;

  public static int tabLayout=0x7f090524;

  public static int title=0x7f090555;

  /**
   * tv1 to tv3 follow the same pattern of one field per view.
   */
  public static int tv1=0x7f090586;

  public static int tv2=0x7f090587;

  public static int tv3=0x7f090588;

  public static int tvDeposit=0x7f0905be;

  public static int tvDepositDesc=0x7f0905bf;

  public static int tvIndicator=0x7f0905da;

  /**
   * tvListA to tvListD are four separate IDs, one per lettered list row.
   */
  public static int tvListA=0x7f0905e7;

  public static int tvListB=0x7f0905e8;

  public static int tvListC=0x7f0905e9;

  public static int tvListD=0x7f0905ea;

  public static int tvLogin=0x7f0905eb;

  public static int tvOpen=0x7f0905fd;

  public static int tvOpenDesc=0x7f0905ff;

  public static int tvOpenNow=0x7f090600;

  public static int tvTip=0x7f09064f;

  public static int tvTips=0x7f090653;

  public static int tvTipsSecond=0x7f090654;

  public static int tvTitle=0x7f090655;

  public static int tvTrading=0x7f09065e;

  public static int tvTradingDesc=0x7f09065f;

  public static int tvWelcome=0x7f090669;

  public static int vpContent=0x7f0906ac;

  public static int vpGuide=0x7f0906ad;

  /**
   * A private constructor prevents instances; only the static fields are meant to be used.
   */
  private R$id() {
  }
}
