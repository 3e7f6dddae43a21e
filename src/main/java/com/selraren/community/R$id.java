/*
 * Holds the int view IDs of the community module as public static fields, for view lookups and
 * bindings to use. Names are in ASCII order, with capitals before lower case, and values rise in
 * the same order, from 2131296323 for accountStatus to 2131297963 for vpBigImage. Every value here
 * is distinct, and line is the only one that also appears among the appupdate view IDs.
 */
package com.selraren.community;

public final class R$id {
    public static int accountStatus = 2131296323;
    public static int clRootView = 2131296492;
    public static int con_select_account = 2131296568;
    public static int downLoad = 2131296641;
    public static int etContent = 2131296695;
    public static int flTitleBar = 2131296731;
    public static int itemAccount = 2131296825;
    public static int itemEcn = 2131296827;
    public static int itemEquity = 2131296828;
    public static int iv = 2131296835;
    /**
     * ivBg is 2131296841, not the 2131296902 of the appupdate iv_bg, so a lookup by one name does
     * not find a view that carries the other.
     */
    public static int ivBg = 2131296841;
    public static int ivBig = 2131296842;
    public static int ivCheckmark = 2131296845;
    public static int ivCommunityOrder = 2131296847;
    public static int ivCommunityPredic = 2131296848;
    public static int ivDel = 2131296851;
    public static int ivPredictionBg = 2131296874;
    public static int ivSelect = 2131296881;
    public static int ivStarL = 2131296885;
    public static int ivStarR = 2131296886;
    public static int ivTop = 2131296897;
    /**
     * Same value as com.selraren.appupdate.R$id.line (2131296940). Both names refer to one ID, so
     * a lookup with either finds the same view.
     */
    public static int line = 2131296940;
    public static int llPriceInfo = 2131296966;
    public static int llRootView = 2131296968;
    public static int llSl = 2131296971;
    public static int llTop = 2131296975;
    public static int llTp = 2131296976;
    public static int loadImg = 2131296980;
    public static int mContentImg = 2131297016;
    public static int mDynamicOrderLay = 2131297027;
    public static int mKlineView = 2131297044;
    public static int mLineChart = 2131297057;
    public static int mOrderLay = 2131297072;
    public static int markerTag = 2131297149;
    public static int markerTagLay = 2131297150;
    public static int predictStatus = 2131297343;
    public static int rvAccount = 2131297415;
    public static int rvImg = 2131297418;
    public static int rvTop = 2131297422;
    public static int sharPredictionView = 2131297478;
    public static int symbolLots = 2131297568;
    public static int symbolName = 2131297569;
    public static int symbolProfit = 2131297571;
    public static int titleBar = 2131297624;
    public static int tvAccuracy = 2131297675;
    public static int tvCancel = 2131297689;
    public static int tvContent = 2131297705;
    /**
     * tvContentA, tvContentB and tvContentC take consecutive values 2131297706 to 2131297708,
     * right after tvContent, yet each is a separate ID.
     */
    public static int tvContentA = 2131297706;
    public static int tvContentB = 2131297707;
    public static int tvContentC = 2131297708;
    public static int tvCount = 2131297719;
    public static int tvDetermine = 2131297731;
    public static int tvForecastQuantity = 2131297742;
    public static int tvHeader = 2131297748;
    public static int tvIndex = 2131297753;
    public static int tvLimit = 2131297763;
    public static int tvLimitTitle = 2131297766;
    public static int tvLoss = 2131297773;
    public static int tvLossTitle = 2131297774;
    public static int tvMarketPrice = 2131297779;
    public static int tvName = 2131297784;
    public static int tvNowPrice = 2131297786;
    public static int tvNowPriceTitle = 2131297787;
    public static int tvOpenPrice = 2131297793;
    public static int tvOpenPriceTitle = 2131297794;
    public static int tvPrediction = 2131297821;
    public static int tvPredictionTime = 2131297822;
    public static int tvPriceTitle = 2131297823;
    public static int tvProduct = 2131297824;
    public static int tvProfit = 2131297825;
    public static int tvRelease = 2131297835;
    public static int tvSl = 2131297851;
    public static int tvSlTitle = 2131297854;
    public static int tvStatisticPeriod = 2131297856;
    public static int tvStatus = 2131297857;
    public static int tvSubTitle = 2131297861;
    public static int tvSymbol = 2131297865;
    public static int tvTime = 2131297870;
    /**
     * tvTitle is 2131297877, while the appupdate tv_title is 2131297910; the two are separate IDs
     * and cannot stand in for each other.
     */
    public static int tvTitle = 2131297877;
    public static int tvTp = 2131297879;
    public static int tvTpTitle = 2131297883;
    public static int tvType = 2131297888;
    public static int tvUserName = 2131297893;
    public static int tvVolume = 2131297895;
    public static int tvVolumeTitle = 2131297896;
    public static int viewLine = 2131297946;
    public static int viewPredict = 2131297951;
    public static int vpBigImage = 2131297963;

    /**
     * The private constructor leaves the class as a holder of static fields; no outside code can
     * create an instance.
     */
    private R$id() {
    }
}
