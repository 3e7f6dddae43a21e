/*
 * Holds the trade module's view ids as non-final static int fields of a final class that can't be
 * instantiated. Values climb in the ASCII order of the field names and share one numbering with
 * com.selraren.web.R$id, so the two classes' ids interleave, and any name declared in both carries
 * the same value.
 */
package com.selraren.trade;

/**
 * Because the fields lack final, they are not compile-time constants: readers get the current
 * runtime value, a switch case label cannot name them, and an assignment to one changes it for
 * every later reader.
 */
public final class R$id {
    /**
     * allOpenPositions holds the lowest value in the class; amount sits five above it, with no
     * field here in between.
     */
    public static int allOpenPositions = 2131296361;
    public static int amount = 2131296366;
    public static int bottomView = 2131296418;
    /**
     * Gaps between neighbouring values are filled by ids defined elsewhere. For example, cancelLay
     * in com.selraren.web.R$id is 2131296449, which falls between bottomView 2131296418 and
     * cbOpenSL 2131296459.
     */
    public static int cbOpenSL = 2131296459;
    /**
     * cbOpenTP is one above cbOpenSL because 'S' sorts before 'T'.
     */
    public static int cbOpenTP = 2131296460;
    /**
     * clAccountInfo through clPendingOrder take 2131296486 to 2131296490 with no gaps, and clTitle
     * then skips to 2131296493.
     */
    public static int clAccountInfo = 2131296486;
    public static int clCopyLayout = 2131296487;
    public static int clHoldingsOrder = 2131296488;
    public static int clOrderInfo = 2131296489;
    public static int clPendingOrder = 2131296490;
    public static int clTitle = 2131296493;
    /**
     * close (2131296500) and web's closeAct (2131296501) are neighbours; closeView lands at
     * 2131296508, after web's closeDrawLinelay and closeHFull, because 'A' < 'D' < 'H' < 'V'.
     */
    public static int close = 2131296500;
    public static int closeView = 2131296508;
    /**
     * The four constraint ids run from 2131296576 to 2131296579 without a break.
     */
    public static int constraintPendRange = 2131296576;
    public static int constraintRange = 2131296577;
    public static int constraintTitle = 2131296578;
    public static int constraintUserAccount = 2131296579;
    /**
     * container is 2131296583, the same value as container in com.selraren.web.R$id, so either
     * field yields the same id.
     */
    public static int container = 2131296583;
    /**
     * creditUsedTrading (2131296598) and equityCount (2131296690) are far apart because web names
     * such as differenceTv, drawLineIcon and editTime take values between them.
     */
    public static int creditUsedTrading = 2131296598;
    public static int equityCount = 2131296690;
    public static int etCloseNum = 2131296694;
    public static int gotIt = 2131296754;
    /**
     * handlingFee, handlingFeeIcon and handlingFeeTitle are consecutive, 2131296763 to 2131296765.
     */
    public static int handlingFee = 2131296763;
    public static int handlingFeeIcon = 2131296764;
    public static int handlingFeeTitle = 2131296765;
    public static int ivAccountDir = 2131296836;
    public static int ivAddCloseNum = 2131296838;
    /**
     * ivBack (2131296840) and ivClose (2131296846) also equal the fields of the same names in
     * com.selraren.web.R$id.
     */
    public static int ivBack = 2131296840;
    /**
     * ivChange (2131296843) falls between ivBack and ivClose, matching 'B' < 'Ch' < 'Cl'.
     */
    public static int ivChange = 2131296843;
    public static int ivClose = 2131296846;
    public static int ivConvert = 2131296849;
    public static int ivDepositBg = 2131296852;
    public static int ivEye = 2131296855;
    public static int ivIllustrate = 2131296859;
    public static int ivLimitAdd = 2131296860;
    public static int ivLimitSub = 2131296861;
    public static int ivLine = 2131296862;
    public static int ivPendProfit = 2131296870;
    public static int ivPendingPriceAdd = 2131296871;
    public static int ivPendingPriceSub = 2131296872;
    public static int ivProfit = 2131296875;
    /**
     * ivSLTip (2131296878) and ivStopLossAdd (2131296888) bracket web's ivService (2131296882):
     * 'L' sorts before 'e', and 'e' before 't'.
     */
    public static int ivSLTip = 2131296878;
    public static int ivStopLossAdd = 2131296888;
    public static int ivStopLossEtSub = 2131296889;
    public static int ivStopProfitAdd = 2131296891;
    public static int ivStopProfitSub = 2131296892;
    public static int ivSubCloseNum = 2131296893;
    /**
     * ivTpTip (2131296899) is below web's iv_choose_pic (2131296903) because '_' sorts after every
     * uppercase letter.
     */
    public static int ivTpTip = 2131296899;
    public static int limitDistance = 2131296927;
    public static int limitPriceTips = 2131296928;
    public static int linSLChange = 2131296937;
    public static int linTPChange = 2131296938;
    /**
     * line (2131296940) precedes lineDescription (2131296943), and web's lineLay1 (2131296944)
     * comes right after it since 'D' < 'L'.
     */
    public static int line = 2131296940;
    public static int lineDescription = 2131296943;
    public static int llInfo = 2131296960;
    public static int llOperationBtn = 2131296965;
    public static int llSL = 2131296969;
    public static int llShare = 2131296970;
    public static int llTP = 2131296974;
    /**
     * mDcContentView and mDcLoading (2131297022, 2131297023) lie between web's mControlLay
     * (2131297018) and mDrawLineContentView (2131297026).
     */
    public static int mDcContentView = 2131297022;
    public static int mDcLoading = 2131297023;
    /**
     * mRvLine (2131297096) follows web's mRightMainIndexRv (2131297094), since 'i' < 'v'.
     */
    public static int mRvLine = 2131297096;
    /**
     * magicIndicator (2131297135) is one below web's mainIndexRv (2131297136); both come after
     * mRvLine and the other m-plus-uppercase names because uppercase letters sort before lowercase
     * ones.
     */
    public static int magicIndicator = 2131297135;
    public static int marginLevelAfterThisTrade = 2131297140;
    public static int marginLevelCount = 2131297141;
    public static int nestedScrollView = 2131297225;
    public static int newTradingPositions = 2131297235;
    public static int openMonitoring = 2131297275;
    /**
     * pendingDistance through pendingPriceTips fill 2131297318 to 2131297323 with no gap.
     */
    public static int pendingDistance = 2131297318;
    public static int pendingLimitPriceEt = 2131297319;
    public static int pendingLimitPriceLay = 2131297320;
    public static int pendingOrderPriceLay = 2131297321;
    public static int pendingPriceEt = 2131297322;
    public static int pendingPriceTips = 2131297323;
    public static int positionCalculationExplanation = 2131297336;
    public static int price = 2131297351;
    public static int priceSetView = 2131297353;
    /**
     * Between refresh (2131297382) and rv (2131297414) sit web's resetTimeData,
     * rightCanvasLineIcon, riseChangePercent and rootView, 2131297392 to 2131297408.
     */
    public static int refresh = 2131297382;
    public static int rv = 2131297414;
    /**
     * slSL (2131297507) is two below slStopLossLay because in ASCII 'L' precedes 't', and slTP
     * ends the run at 2131297511 because 'T' follows 'S'.
     */
    public static int slSL = 2131297507;
    public static int slStopLossLay = 2131297509;
    public static int slStopProfitLay = 2131297510;
    public static int slTP = 2131297511;
    /**
     * stopLossEt through stopSetView use 2131297552 to 2131297556 in a row.
     */
    public static int stopLossEt = 2131297552;
    public static int stopLossTips = 2131297553;
    public static int stopProfitEt = 2131297554;
    public static int stopProfitTips = 2131297555;
    public static int stopSetView = 2131297556;
    /**
     * tipImg (2131297620) follows web's timerGradient (2131297617), and web's three trading*Lay
     * ids (2131297659 to 2131297661) sit between it and tvActive.
     */
    public static int tipImg = 2131297620;
    public static int tvActive = 2131297676;
    public static int tvActiveTitle = 2131297677;
    public static int tvAllProfit = 2131297680;
    public static int tvAllProfitTitle = 2131297681;
    /**
     * tvClose through tvCommissionTitle form a run of ten consecutive values, 2131297691 to
     * 2131297700.
     */
    public static int tvClose = 2131297691;
    public static int tvCloseLots = 2131297692;
    public static int tvCloseProfit = 2131297693;
    public static int tvCloseProfitTitle = 2131297694;
    public static int tvCloseStatus = 2131297695;
    public static int tvCloseTime = 2131297696;
    public static int tvCloseTimeTitle = 2131297697;
    public static int tvCloseTitle = 2131297698;
    public static int tvCommission = 2131297699;
    public static int tvCommissionTitle = 2131297700;
    /**
     * tvCopyCloseNum through tvCopyTradeTitle form a run of eight, 2131297711 to 2131297718.
     */
    public static int tvCopyCloseNum = 2131297711;
    public static int tvCopyCloseNumTitle = 2131297712;
    public static int tvCopyNum = 2131297713;
    public static int tvCopyNumTitle = 2131297714;
    public static int tvCopyOrder = 2131297715;
    public static int tvCopyTitle = 2131297716;
    public static int tvCopyTrade = 2131297717;
    public static int tvCopyTradeTitle = 2131297718;
    public static int tvCredit = 2131297721;
    public static int tvDel = 2131297724;
    public static int tvDemo = 2131297725;
    public static int tvDeposit = 2131297726;
    public static int tvDescription = 2131297730;
    public static int tvDirectionLotsTitle = 2131297732;
    public static int tvEquity = 2131297735;
    public static int tvEquityTitle = 2131297736;
    public static int tvFreeMargin = 2131297744;
    public static int tvHoldingTag = 2131297749;
    public static int tvHoldingTradAmount = 2131297750;
    public static int tvIdentity = 2131297751;
    public static int tvInterest = 2131297756;
    public static int tvInterestTitle = 2131297757;
    public static int tvLimitPrice = 2131297764;
    public static int tvLimitPriceTitle = 2131297765;
    public static int tvMargin = 2131297776;
    public static int tvMarket = 2131297778;
    public static int tvMarketPrice = 2131297779;
    public static int tvMarketPriceTitle = 2131297780;
    public static int tvName = 2131297784;
    public static int tvNowPrice = 2131297786;
    public static int tvOpenPrice = 2131297793;
    public static int tvOpenTime = 2131297795;
    public static int tvOpenTimeTitle = 2131297796;
    public static int tvOrderNum = 2131297797;
    public static int tvOrderNumTitle = 2131297798;
    public static int tvOrderProfit = 2131297800;
    public static int tvOrderProfitTitle = 2131297801;
    public static int tvOwn = 2131297803;
    public static int tvPayment = 2131297804;
    public static int tvPaymentTitle = 2131297805;
    /**
     * tvPendOpenPrice (2131297807) precedes tvPendingOrder (2131297809) because 'O' sorts before
     * 'i'.
     */
    public static int tvPendNowPrice = 2131297806;
    public static int tvPendOpenPrice = 2131297807;
    public static int tvPendingOrder = 2131297809;
    public static int tvPendingOrderTitle = 2131297810;
    public static int tvPendingPrice = 2131297811;
    public static int tvPositionPL = 2131297820;
    public static int tvPriceTitle = 2131297823;
    public static int tvProfit = 2131297825;
    public static int tvProfitTitle = 2131297827;
    public static int tvPryBar = 2131297830;
    public static int tvPryBarTitle = 2131297831;
    public static int tvRelease = 2131297835;
    public static int tvRemark = 2131297836;
    public static int tvRemarkTitle = 2131297837;
    /**
     * tvSL, tvSLAmount and tvSave are consecutive (2131297843 to 2131297845): 'tvSL' is a prefix
     * of 'tvSLAmount', and uppercase 'L' sorts before lowercase 'a'.
     */
    public static int tvSL = 2131297843;
    public static int tvSLAmount = 2131297844;
    public static int tvSave = 2131297845;
    public static int tvSet = 2131297849;
    public static int tvShareOrder = 2131297850;
    public static int tvSlPrice = 2131297852;
    public static int tvStop = 2131297858;
    public static int tvStopLoss = 2131297859;
    public static int tvStopLossTitle = 2131297860;
    public static int tvSwap = 2131297862;
    public static int tvSwapTitle = 2131297863;
    public static int tvSymbol = 2131297865;
    /**
     * tvTP (2131297866) sits just below tvTag and tvTakeProfit for the same reason: 'P' sorts
     * before 'a'.
     */
    public static int tvTP = 2131297866;
    public static int tvTag = 2131297867;
    public static int tvTakeProfit = 2131297868;
    public static int tvTakeProfitTitle = 2131297869;
    public static int tvTime = 2131297870;
    /**
     * tvTitle (2131297877) matches tvTitle in com.selraren.web.R$id.
     */
    public static int tvTitle = 2131297877;
    public static int tvTpPL = 2131297880;
    public static int tvTpSL = 2131297882;
    public static int tvTradAmount = 2131297884;
    public static int tvUpdateTime = 2131297890;
    public static int tvUserAccount = 2131297892;
    public static int tvVolume = 2131297895;
    /**
     * tv_lot (2131297902) comes after tvVolume (2131297895) because '_' sorts after 'V'.
     */
    public static int tv_lot = 2131297902;
    public static int tv_provider_tag = 2131297905;
    public static int tv_status = 2131297908;
    /**
     * view and viewPager (2131297941, 2131297948) hold the highest values in the class.
     */
    public static int view = 2131297941;
    public static int viewPager = 2131297948;

    /**
     * The private constructor keeps the class from being instantiated; its fields are reached
     * statically.
     */
    private R$id() {
    }
}
