/*
 * Holds the web module's view ids as non-final static int fields of a class that can't be
 * instantiated. Values rise in the ASCII order of the names and share one numbering with
 * com.selraren.trade.R$id; the four names both classes declare, container, ivBack, ivClose and
 * tvTitle, hold equal values in each.
 */
package com.selraren.web;

public final class R$id {
    public static int cancelLay = 2131296449;
    public static int canvasLineIcon = 2131296453;
    /**
     * chartSetBuy and chartSetPredict are consecutive (2131296474, 2131296475); childIndexRv
     * (2131296483) sits just under trade's clAccountInfo (2131296486).
     */
    public static int chartSetBuy = 2131296474;
    public static int chartSetPredict = 2131296475;
    public static int childIndexRv = 2131296483;
    public static int closeAct = 2131296501;
    public static int closeDrawLinelay = 2131296504;
    public static int closeHFull = 2131296505;
    public static int container = 2131296583;
    public static int differenceTv = 2131296629;
    public static int drawLineIcon = 2131296650;
    public static int drawLineLay = 2131296651;
    public static int drawLineName = 2131296652;
    public static int drawLineRv = 2131296653;
    public static int editTime = 2131296667;
    /**
     * ic_back (2131296787) sorts before indexItemView because '_' precedes 'n'.
     */
    public static int ic_back = 2131296787;
    public static int indexItemView = 2131296809;
    public static int indexName = 2131296810;
    public static int indexTimeView = 2131296811;
    public static int ivBack = 2131296840;
    public static int ivClose = 2131296846;
    public static int ivService = 2131296882;
    public static int iv_choose_pic = 2131296903;
    public static int klineTabView = 2131296914;
    public static int lineLay1 = 2131296944;
    /**
     * The m-plus-uppercase names, from mAllTimeTitle (2131297002) to mTitleBar (2131297126), all
     * come before mainIndexRv (2131297136), because uppercase letters sort before lowercase ones.
     */
    public static int mAllTimeTitle = 2131297002;
    public static int mBottomIndexLay = 2131297008;
    public static int mChangeScreenDirection = 2131297010;
    public static int mChildIndexMagicIndicator = 2131297012;
    public static int mClose = 2131297013;
    public static int mControlLay = 2131297018;
    public static int mDrawLineContentView = 2131297026;
    public static int mKlineDataError = 2131297042;
    public static int mKlineIndex = 2131297043;
    /**
     * The twelve mLeftDraw ids run without a break from 2131297045 to 2131297056; mLeftDrawFibIcon
     * comes before mLeftDrawFibLine because 'I' precedes 'L'.
     */
    public static int mLeftDrawCitie = 2131297045;
    public static int mLeftDrawFibIcon = 2131297046;
    public static int mLeftDrawFibLine = 2131297047;
    public static int mLeftDrawFibLineArrow = 2131297048;
    public static int mLeftDrawLine = 2131297049;
    public static int mLeftDrawLineArrow = 2131297050;
    public static int mLeftDrawLineClearn = 2131297051;
    public static int mLeftDrawLineIcon = 2131297052;
    public static int mLeftDrawLineShow = 2131297053;
    public static int mLeftDrawMoreLine = 2131297054;
    public static int mLeftDrawMoreLineArrow = 2131297055;
    public static int mLeftDrawMoreLineIcon = 2131297056;
    public static int mMagicIndicator = 2131297060;
    public static int mMainIndexMagicIndicator = 2131297061;
    public static int mMainLineShow = 2131297062;
    public static int mMainLineShowLine = 2131297063;
    public static int mMoreTimer = 2131297066;
    public static int mRightChildIndexRv = 2131297079;
    /**
     * The thirteen mRightDraw ids fill 2131297080 to 2131297092 in a row; here
     * mRightDrawFibLineIcon follows mRightDrawFibLineArrow, since 'A' precedes 'I'.
     */
    public static int mRightDrawCitie = 2131297080;
    public static int mRightDrawFibLine = 2131297081;
    public static int mRightDrawFibLineArrow = 2131297082;
    public static int mRightDrawFibLineIcon = 2131297083;
    public static int mRightDrawLine = 2131297084;
    public static int mRightDrawLineArrow = 2131297085;
    public static int mRightDrawLineClearn = 2131297086;
    public static int mRightDrawLineIcon = 2131297087;
    public static int mRightDrawLineLay = 2131297088;
    public static int mRightDrawLineShow = 2131297089;
    public static int mRightDrawMoreLine = 2131297090;
    public static int mRightDrawMoreLineArrow = 2131297091;
    public static int mRightDrawMoreLineIcon = 2131297092;
    public static int mRightIndexLay = 2131297093;
    public static int mRightMainIndexRv = 2131297094;
    public static int mSymbolInfoData = 2131297117;
    public static int mTitleBar = 2131297126;
    public static int mainIndexRv = 2131297136;
    public static int resetTimeData = 2131297392;
    public static int rightCanvasLineIcon = 2131297397;
    public static int riseChangePercent = 2131297403;
    public static int rootView = 2131297408;
    public static int saveTimeData = 2131297423;
    public static int selectIcon = 2131297451;
    public static int serviceRedDot = 2131297467;
    public static int setClose = 2131297469;
    public static int symbolName = 2131297569;
    public static int timeName = 2131297614;
    public static int timeRv = 2131297615;
    public static int timerGradient = 2131297617;
    /**
     * tradingEditSaveLay, tradingIndexSetLay and tradingSetLay are consecutive, 2131297659 to
     * 2131297661.
     */
    public static int tradingEditSaveLay = 2131297659;
    public static int tradingIndexSetLay = 2131297660;
    public static int tradingSetLay = 2131297661;
    public static int tvTitle = 2131297877;
    /**
     * webContainer and webTradeContainer are adjacent, 2131297968 and 2131297969.
     */
    public static int webContainer = 2131297968;
    public static int webTradeContainer = 2131297969;
    /**
     * The four zxing ids hold the highest values in either R$id class; zxing_barcode_surface
     * (2131298167) and zxing_status_view (2131298176) are nine apart.
     */
    public static int zxing_barcode_scanner = 2131298166;
    public static int zxing_barcode_surface = 2131298167;
    public static int zxing_status_view = 2131298176;
    public static int zxing_viewfinder_view = 2131298177;

    /**
     * The private constructor blocks instances; the fields are read statically.
     */
    private R$id() {
    }
}
