/*
 * Supplies view identifier handles for finding widgets in inflated layouts and for keying view
 * tags. The fields are mutable static ints in ASCII name order, with values rising and unevenly
 * spaced, so a capitalised segment as in conPending sorts before con_select. Some names also
 * appear in other resource classes: price is 2131297351 here but 2131821218 in R$string, so an id
 * works only where a view id is expected.
 */
package com.dorvoFen;

public final class R$id {
    public static int adBanner = 2131296347;
    public static int amount = 2131296366;
    public static int below_section_mark = 2131296399;
    public static int bottom_sides = 2131296419;
    public static int button = 2131296442;
    public static int cancelTv = 2131296450;
    /**
     * cbOpenSL and cbOpenTP are adjacent (2131296459, 2131296460). The SL and TP pairs recur later
     * as llSL/llTP and slSL/slTP, each with its own values.
     */
    public static int cbOpenSL = 2131296459;
    public static int cbOpenTP = 2131296460;
    /**
     * close, closeBtn, closeDialog, closeOpenAccount and closeView are five distinct ids, and
     * close sorts first at 2131296500 because a name sorts before any longer name it prefixes.
     */
    public static int close = 2131296500;
    public static int closeBtn = 2131296502;
    public static int closeDialog = 2131296503;
    public static int closeOpenAccount = 2131296506;
    public static int closeView = 2131296508;
    public static int codeLoadingView = 2131296513;
    public static int commit = 2131296535;
    public static int completeTv = 2131296538;
    public static int conItem = 2131296554;
    public static int conLimit = 2131296555;
    public static int conPending = 2131296559;
    /**
     * con_select (2131296567) follows conPending (2131296559) because 'P' precedes '_' in ASCII,
     * and constraint (2131296574) follows con_select because '_' precedes 't'.
     */
    public static int con_select = 2131296567;
    public static int constraint = 2131296574;
    public static int content = 2131296584;
    public static int count = 2131296592;
    public static int dialogContentTv = 2131296625;
    public static int dialogOneContent = 2131296626;
    public static int dialogTitleTv = 2131296627;
    public static int etSearch = 2131296703;
    public static int failImg = 2131296712;
    public static int failText = 2131296714;
    public static int goOpen = 2131296751;
    public static int iconOpen = 2131296789;
    public static int image = 2131296796;
    public static int itemContent = 2131296826;
    public static int itemName = 2131296830;
    public static int ivChange = 2131296843;
    public static int ivClose = 2131296846;
    public static int ivConvert = 2131296849;
    public static int ivIcon = 2131296857;
    public static int ivIconLeft = 2131296858;
    /**
     * The add/sub pairs for limit, pending price, stop loss and stop profit each sit side by side,
     * for example ivLimitAdd at 2131296860 and ivLimitSub at 2131296861. The stop-loss pair is
     * named ivStopLossAdd and ivStopLossEtSub while the profit pair is ivStopProfitAdd and
     * ivStopProfitSub, so each has to be referenced by its exact name.
     */
    public static int ivLimitAdd = 2131296860;
    public static int ivLimitSub = 2131296861;
    public static int ivNationalFlag = 2131296865;
    public static int ivPendingPriceAdd = 2131296871;
    public static int ivPendingPriceSub = 2131296872;
    public static int ivRightArrow = 2131296877;
    public static int ivStopLossAdd = 2131296888;
    public static int ivStopLossEtSub = 2131296889;
    public static int ivStopPriceTip = 2131296890;
    public static int ivStopProfitAdd = 2131296891;
    public static int ivStopProfitSub = 2131296892;
    public static int ivTip = 2131296894;
    public static int ivTipCommonDialog = 2131296895;
    public static int layout_error = 2131296920;
    public static int limitDistance = 2131296927;
    public static int limitPriceTips = 2131296928;
    public static int linPop = 2131296934;
    public static int linSLChane = 2131296936;
    public static int linTPChange = 2131296938;
    public static int line = 2131296940;
    public static int link = 2131296950;
    public static int llSL = 2131296969;
    public static int llTP = 2131296974;
    public static int loadImg = 2131296980;
    public static int loadingView = 2131296985;
    public static int lottieAnimationView = 2131296995;
    /**
     * The m-prefixed ids sort by the capital after 'm', from mCommit to mYearPicker at 2131297134.
     * mDayPicker, mMonthPicker and mYearPicker are three unrelated values, not a sequence.
     */
    public static int mCommit = 2131297014;
    public static int mContentView = 2131297017;
    public static int mDayPicker = 2131297020;
    public static int mDcContentView = 2131297022;
    public static int mDialogContentLay = 2131297025;
    public static int mEndTime = 2131297031;
    public static int mMonthPicker = 2131297065;
    public static int mRetryLoad = 2131297077;
    public static int mRetryLoadShadowLay = 2131297078;
    public static int mShowTimeRG = 2131297098;
    public static int mStartTime = 2131297105;
    public static int mYearPicker = 2131297134;
    /**
     * orderTypeDec, orderTypeIcon, orderTypeName, orderTypeRv and orderTypeSelect run without gaps
     * from 2131297293 to 2131297297.
     */
    public static int orderTypeDec = 2131297293;
    public static int orderTypeIcon = 2131297294;
    public static int orderTypeName = 2131297295;
    public static int orderTypeRv = 2131297296;
    public static int orderTypeSelect = 2131297297;
    /**
     * pendingDistance, pendingLimitPriceEt, pendingPriceEt and pendingPriceTips take 2131297318,
     * 2131297319, 2131297322 and 2131297323, and the skipped values 2131297320 and 2131297321 have
     * no field here.
     */
    public static int pendingDistance = 2131297318;
    public static int pendingLimitPriceEt = 2131297319;
    public static int pendingPriceEt = 2131297322;
    public static int pendingPriceTips = 2131297323;
    public static int price = 2131297351;
    public static int redDot = 2131297381;
    public static int rootView = 2131297408;
    public static int rvAreaCode = 2131297417;
    public static int rvSelect = 2131297421;
    public static int selectRv = 2131297455;
    public static int shadowLayout = 2131297477;
    public static int sides = 2131297486;
    public static int slSL = 2131297507;
    public static int slSelect = 2131297508;
    public static int slTP = 2131297511;
    public static int stopLossEt = 2131297552;
    public static int stopLossTips = 2131297553;
    public static int stopProfitEt = 2131297554;
    public static int stopProfitTips = 2131297555;
    /**
     * Because tag_key_data and tag_key_position (2131297579, 2131297580) are id-kind ints, they
     * can key View.setTag(int, Object), which keeps each keyed value apart from the single
     * untagged tag.
     */
    public static int tag_key_data = 2131297579;
    public static int tag_key_position = 2131297580;
    public static int tip = 2131297618;
    public static int title = 2131297621;
    public static int toast_message = 2131297638;
    public static int toast_root = 2131297640;
    public static int tvAlbumSelection = 2131297678;
    public static int tvArea = 2131297686;
    public static int tvCancel = 2131297689;
    public static int tvChooseTitle = 2131297690;
    public static int tvCommit = 2131297701;
    public static int tvCommitCommonDialog = 2131297702;
    public static int tvContent = 2131297705;
    public static int tvCountry = 2131297720;
    public static int tvEmpty = 2131297734;
    public static int tvLeftText = 2131297762;
    public static int tvLimit = 2131297763;
    public static int tvLook = 2131297772;
    public static int tvPending = 2131297808;
    public static int tvPhotograph = 2131297814;
    public static int tvRightText = 2131297842;
    /**
     * tvSL, tvSLAmount and tvSlPrice are three ids that differ by letter case. 'L' sorts before
     * 'l', so tvSLAmount (2131297844) precedes tvSlPrice (2131297852).
     */
    public static int tvSL = 2131297843;
    public static int tvSLAmount = 2131297844;
    public static int tvSlPrice = 2131297852;
    public static int tvSlPriceType = 2131297853;
    public static int tvTP = 2131297866;
    public static int tvTipCommonDialog = 2131297872;
    public static int tvTitle = 2131297877;
    public static int tvTopic = 2131297878;
    public static int tvTpPrice = 2131297881;
    /**
     * webCaptcha, at 2131297967, is the last and highest id in the class.
     */
    public static int webCaptcha = 2131297967;

    private R$id() {
    }
}
