/*
 * Holds a flat table of named int identifiers as public static fields on a class with a private
 * constructor, so the values are read through the class and no instance exists. The fields are not
 * final, so any code can reassign them, and each read fetches the field's current value; they are
 * also not compile-time constants, so Java rejects them as switch case labels. Fields are declared
 * in ASCII name order, with upper case before '_' and '_' before lower case. Values strictly
 * increase in that order, so no two fields share a value.
 */
package com.selraren.profile;

public final class R$id {
  /**
   * Values are spaced unevenly. accountStatus is 2131296323, one above this field, but
   * additionalInformation is 2131296352, 29 above accountStatus, so a field's position in the list
   * cannot be derived from its offset to this first value.
   */
  public static int accountManagement = 2131296322;

  public static int accountStatus = 2131296323;

  public static int additionalInformation = 2131296352;

  public static int applyLever = 2131296373;

  public static int applyLine = 2131296374;

  public static int applyStatus = 2131296375;

  public static int applyTime = 2131296376;

  public static int applyType = 2131296377;

  public static int banner = 2131296389;

  public static int btn = 2131296430;

  public static int btnKnow = 2131296432;

  public static int btnPage = 2131296433;

  public static int cbAll = 2131296456;

  public static int cbFastTrade = 2131296458;

  public static int cbStopProfit = 2131296461;

  public static int changeEmail = 2131296471;

  public static int changePassword = 2131296472;

  public static int changePhone = 2131296473;

  public static int clUpdateContent = 2131296494;

  public static int clearCache = 2131296495;

  public static int closingPosition = 2131296512;

  public static int conAccount = 2131296541;

  public static int conAccountInfo = 2131296542;

  public static int conActive = 2131296543;

  public static int conBottom = 2131296544;

  public static int conButton = 2131296545;

  public static int conCard = 2131296546;

  public static int conCenter = 2131296547;

  public static int conCenterTop = 2131296548;

  public static int conFB = 2131296549;

  public static int conFloatBanner = 2131296550;

  public static int conFunction = 2131296551;

  public static int conHeader = 2131296552;

  public static int conIB = 2131296553;

  public static int conMall = 2131296557;

  public static int conProvider = 2131296560;

  public static int conReport = 2131296562;

  public static int conTop = 2131296565;

  public static int conTradeMatch = 2131296566;

  /**
   * con_select_account sorts after conTradeMatch because '_' (95) comes after 'T' (84), and before
   * conitem because 'i' is 105. Its value 2131296568 likewise sits between theirs, 2131296566 and
   * 2131296573.
   */
  public static int con_select_account = 2131296568;

  public static int conitem = 2131296573;

  public static int contactUs = 2131296582;

  public static int currency = 2131296600;

  public static int customer = 2131296604;

  public static int customerRedDot = 2131296605;

  public static int dismissView = 2131296639;

  public static int etFund = 2131296697;

  public static int failNotes = 2131296713;

  public static int fastTradePosition = 2131296716;

  public static int floatBanner = 2131296734;

  public static int functionName = 2131296745;

  public static int goApplyDemo = 2131296750;

  public static int guideView = 2131296762;

  public static int icFunction = 2131296786;

  public static int isUse = 2131296821;

  public static int itemAccount = 2131296825;

  public static int itemEcn = 2131296827;

  public static int itemEquity = 2131296828;

  public static int itemLever = 2131296829;

  public static int itemTopic = 2131296831;

  public static int ivAvatar = 2131296839;

  /**
   * ivCheckTpoic comes before ivCheckmark because 'T' sorts before 'm', and their values
   * 2131296844 and 2131296845 follow the same order.
   */
  public static int ivCheckTpoic = 2131296844;

  public static int ivCheckmark = 2131296845;

  public static int ivClose = 2131296846;

  public static int ivExclusive = 2131296854;

  public static int ivEye = 2131296855;

  public static int ivNews = 2131296866;

  public static int ivNodata = 2131296867;

  public static int ivOtherDot1 = 2131296868;

  public static int ivOtherDot2 = 2131296869;

  public static int ivReview = 2131296876;

  public static int ivTop = 2131296897;

  public static int ivTopBg = 2131296898;

  public static int llInstallTips = 2131296961;

  public static int llProgress = 2131296967;

  public static int logOff = 2131296993;

  public static int logOut = 2131296994;

  /**
   * This is the widest step in the table: logOut holds 2131296994 and newsContent holds
   * 2131297238, a difference of 244.
   */
  public static int newsContent = 2131297238;

  public static int newsDetailTitle = 2131297239;

  public static int newsTitle = 2131297253;

  public static int noDataTip = 2131297255;

  public static int nstAccountBtn = 2131297266;

  public static int nstEquity = 2131297267;

  public static int productName = 2131297356;

  public static int productRv = 2131297357;

  public static int progressBar = 2131297359;

  public static int recyclerOther = 2131297379;

  public static int redDot = 2131297381;

  public static int refresh = 2131297382;

  public static int relatedProducts = 2131297385;

  public static int resetAccount = 2131297387;

  public static int roundImg = 2131297409;

  public static int rvAccount = 2131297415;

  public static int rvApply = 2131297416;

  public static int rvLanguage = 2131297419;

  public static int scrollContent = 2131297432;

  public static int selectAgent = 2131297449;

  public static int selectCurrency = 2131297450;

  public static int selectLever = 2131297452;

  public static int selectNode = 2131297453;

  public static int selectPlatform = 2131297454;

  public static int selectType = 2131297456;

  public static int setAboutUs = 2131297468;

  public static int setHelp = 2131297470;

  public static int setLanguage = 2131297471;

  public static int setLogInformation = 2131297472;

  public static int setPush = 2131297473;

  public static int setVersion = 2131297474;

  /**
   * setting follows setVersion because 'V' (86) sorts before 't' (116), and the values 2131297474
   * and 2131297475 keep that order.
   */
  public static int setting = 2131297475;

  public static int shadowActive = 2131297476;

  public static int slCancel = 2131297491;

  public static int slConfirm = 2131297495;

  public static int slFund = 2131297498;

  public static int slRoot = 2131297506;

  public static int submit = 2131297565;

  public static int time = 2131297613;

  public static int title = 2131297621;

  public static int titleAddAccount = 2131297622;

  public static int titleApplicationRecord = 2131297623;

  public static int titleManagement = 2131297628;

  public static int titleSetup = 2131297629;

  public static int tvAccount = 2131297673;

  public static int tvAccountStatus = 2131297674;

  public static int tvAll = 2131297679;

  public static int tvApplyLever = 2131297682;

  public static int tvApplyStatus = 2131297683;

  public static int tvApplyTime = 2131297684;

  public static int tvApplyType = 2131297685;

  public static int tvCancel = 2131297689;

  public static int tvCurrency = 2131297722;

  public static int tvDemo = 2131297725;

  public static int tvDes = 2131297728;

  public static int tvDetermine = 2131297731;

  public static int tvEquity = 2131297735;

  public static int tvError = 2131297737;

  public static int tvExclusive = 2131297738;

  public static int tvFailNotes = 2131297739;

  public static int tvFloatBtn = 2131297740;

  public static int tvFloatContent = 2131297741;

  public static int tvGoApply = 2131297745;

  public static int tvGoIB = 2131297746;

  public static int tvGoMatch = 2131297747;

  public static int tvIdentity = 2131297751;

  public static int tvIncrease = 2131297752;

  public static int tvIndicator = 2131297754;

  public static int tvInstallTips = 2131297755;

  public static int tvItemAccount = 2131297758;

  public static int tvItemEquity = 2131297759;

  public static int tvItemLever = 2131297760;

  public static int tvLanguage = 2131297761;

  public static int tvPlatform = 2131297815;

  public static int tvProvider = 2131297828;

  public static int tvProviderState = 2131297829;

  public static int tvPublished = 2131297832;

  public static int tvReport = 2131297838;

  public static int tvSell = 2131297846;

  public static int tvTip = 2131297871;

  public static int tvTips = 2131297875;

  public static int tvTitle = 2131297877;

  public static int tvUpdate = 2131297889;

  public static int tvUse = 2131297891;

  public static int tvVersion = 2131297894;

  public static int tvWelcome = 2131297897;

  public static int view1 = 2131297942;

  public static int view2 = 2131297943;

  /**
   * Every value lies between 2131296322 and 2131297944. Both are below Integer.MAX_VALUE
   * (2147483647), so each value is positive as an int.
   */
  public static int view3 = 2131297944;

  /**
   * Because the constructor is private, code outside this class cannot create an instance, and the
   * fields are reached only through the class itself.
   */
  private R$id() {}
}
