/*
 * Abstract base binding for the order detail screen. It declares one final field for each of 65
 * views and a constructor that stores each passed view in its field, with no other logic. The
 * constructor's parameters run in alphabetical order of their names, from clCopyLayout to
 * tvTradAmount, while the fields are declared in a different order. A subclass must therefore pass
 * its views by parameter position, not by field position. Seven parameters also fill fields with
 * different names, so the parameter name is the one to match against the layout's view ids.
 */
package app.trade.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TradeOrderDetailBinding extends ViewDataBinding {
    /**
     * Filled from the ivBack parameter, the sixth in the constructor.
     */
    @NonNull
    public final ImageView backIcon;
    /**
     * Filled from clCopyLayout, the first constructor parameter.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout copyLayout;
    /**
     * Filled from clHoldingsOrder, the second parameter, and typed as a ShadowLayout rather than a
     * ConstraintLayout like the other cl parameters.
     */
    @NonNull
    public final com.lihang.ShadowLayout holdingsOrderLayout;
    /**
     * Filled from clOrderInfo, the third parameter.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout orderInfoLayout;
    /**
     * Filled from clPendingOrder, the fourth parameter.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout pendingOrderLayout;
    /**
     * Filled from ivProfit, the seventh parameter.
     */
    @NonNull
    public final ImageView profitIcon;
    /**
     * Typed as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
    public final android.view.View line;
    @NonNull
    public final android.widget.LinearLayout llInfo;
    @NonNull
    public final android.widget.LinearLayout llOperationBtn;
    @NonNull
    public final android.widget.LinearLayout llShare;
    /**
     * Filled from clTitle, the fifth parameter.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout titleLayout;
    @NonNull
    public final android.widget.TextView tvActive;
    @NonNull
    public final android.widget.TextView tvActiveTitle;
    @NonNull
    public final android.widget.TextView tvClose;
    @NonNull
    public final android.widget.TextView tvCloseTime;
    @NonNull
    public final android.widget.TextView tvCloseTimeTitle;
    @NonNull
    public final android.widget.TextView tvCommission;
    @NonNull
    public final android.widget.TextView tvCommissionTitle;
    @NonNull
    public final android.widget.TextView tvCopyCloseNum;
    @NonNull
    public final android.widget.TextView tvCopyCloseNumTitle;
    @NonNull
    public final android.widget.TextView tvCopyNum;
    @NonNull
    public final android.widget.TextView tvCopyNumTitle;
    @NonNull
    public final android.widget.TextView tvCopyOrder;
    @NonNull
    public final android.widget.TextView tvCopyTitle;
    @NonNull
    public final android.widget.TextView tvCopyTrade;
    @NonNull
    public final android.widget.TextView tvCopyTradeTitle;
    @NonNull
    public final android.widget.TextView tvDel;
    /**
     * One of three TypographyTextView fields whose text the subclass sets from a fixed key in
     * executeBindings; the others are tvPrice and tvProfitAmount.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView tvDesVolume;
    @NonNull
    public final android.widget.TextView tvHoldingTag;
    /**
     * A TypographyTextView like tvDesVolume, but no binding sets its text, so code that holds the
     * binding must fill it.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView tvHoldingTradAmount;
    @NonNull
    public final android.widget.TextView tvInterest;
    @NonNull
    public final android.widget.TextView tvInterestTitle;
    @NonNull
    public final android.widget.TextView tvLimitPrice;
    @NonNull
    public final android.widget.TextView tvLimitPriceTitle;
    @NonNull
    public final android.widget.TextView tvMarket;
    @NonNull
    public final android.widget.TextView tvMarketPrice;
    @NonNull
    public final android.widget.TextView tvMarketPriceTitle;
    @NonNull
    public final android.widget.TextView tvNowPrice;
    @NonNull
    public final android.widget.TextView tvOpenPrice;
    @NonNull
    public final android.widget.TextView tvOpenTime;
    @NonNull
    public final android.widget.TextView tvOpenTimeTitle;
    @NonNull
    public final android.widget.TextView tvOrderNum;
    @NonNull
    public final android.widget.TextView tvOrderNumTitle;
    @NonNull
    public final android.widget.TextView tvOwn;
    @NonNull
    public final android.widget.TextView tvPendingOrder;
    @NonNull
    public final android.widget.TextView tvPendingOrderTitle;
    /**
     * Gets its text from a fixed key in the subclass's executeBindings, together with tvDesVolume
     * and tvProfitAmount.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView tvPrice;
    /**
     * A TypographyTextView with no bound text, unlike tvProfitAmount, which the subclass fills
     * from a fixed key.
     */
    @NonNull
    public final com.belrovio.weight.TypographyTextView tvProfit;
    @NonNull
    public final com.belrovio.weight.TypographyTextView tvProfitAmount;
    @NonNull
    public final android.widget.TextView tvPryBar;
    @NonNull
    public final android.widget.TextView tvPryBarTitle;
    @NonNull
    public final android.widget.TextView tvRelease;
    @NonNull
    public final android.widget.TextView tvRemark;
    @NonNull
    public final android.widget.TextView tvRemarkTitle;
    @NonNull
    public final android.widget.TextView tvSet;
    @NonNull
    public final android.widget.TextView tvShareOrder;
    @NonNull
    public final android.widget.TextView tvStopLoss;
    @NonNull
    public final android.widget.TextView tvStopLossTitle;
    @NonNull
    public final android.widget.TextView tvSwap;
    @NonNull
    public final android.widget.TextView tvSwapTitle;
    @NonNull
    public final android.widget.TextView tvSymbol;
    @NonNull
    public final android.widget.TextView tvTag;
    @NonNull
    public final android.widget.TextView tvTakeProfit;
    @NonNull
    public final android.widget.TextView tvTakeProfitTitle;
    @NonNull
    public final android.widget.TextView tvTradAmount;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0. Each of the 65
     * views must arrive in this parameter order, because a swap between two parameters of the same
     * type would compile and silently store the wrong view.
     */
    public TradeOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, 
        androidx.constraintlayout.widget.ConstraintLayout clCopyLayout, 
        com.lihang.ShadowLayout clHoldingsOrder, 
        androidx.constraintlayout.widget.ConstraintLayout clOrderInfo, 
        androidx.constraintlayout.widget.ConstraintLayout clPendingOrder, 
        androidx.constraintlayout.widget.ConstraintLayout clTitle, 
        android.widget.ImageView ivBack, 
        android.widget.ImageView ivProfit, 
        android.view.View line, 
        android.widget.LinearLayout llInfo, 
        android.widget.LinearLayout llOperationBtn, 
        android.widget.LinearLayout llShare, 
        android.widget.TextView tvActive, 
        android.widget.TextView tvActiveTitle, 
        android.widget.TextView tvClose, 
        android.widget.TextView tvCloseTime, 
        android.widget.TextView tvCloseTimeTitle, 
        android.widget.TextView tvCommission, 
        android.widget.TextView tvCommissionTitle, 
        android.widget.TextView tvCopyCloseNum, 
        android.widget.TextView tvCopyCloseNumTitle, 
        android.widget.TextView tvCopyNum, 
        android.widget.TextView tvCopyNumTitle, 
        android.widget.TextView tvCopyOrder, 
        android.widget.TextView tvCopyTitle, 
        android.widget.TextView tvCopyTrade, 
        android.widget.TextView tvCopyTradeTitle, 
        android.widget.TextView tvDel, 
        com.belrovio.weight.TypographyTextView tvDesVolume, 
        android.widget.TextView tvHoldingTag, 
        com.belrovio.weight.TypographyTextView tvHoldingTradAmount, 
        android.widget.TextView tvInterest, 
        android.widget.TextView tvInterestTitle, 
        android.widget.TextView tvLimitPrice, 
        android.widget.TextView tvLimitPriceTitle, 
        android.widget.TextView tvMarket, 
        android.widget.TextView tvMarketPrice, 
        android.widget.TextView tvMarketPriceTitle, 
        android.widget.TextView tvNowPrice, 
        android.widget.TextView tvOpenPrice, 
        android.widget.TextView tvOpenTime, 
        android.widget.TextView tvOpenTimeTitle, 
        android.widget.TextView tvOrderNum, 
        android.widget.TextView tvOrderNumTitle, 
        android.widget.TextView tvOwn, 
        android.widget.TextView tvPendingOrder, 
        android.widget.TextView tvPendingOrderTitle, 
        com.belrovio.weight.TypographyTextView tvPrice, 
        com.belrovio.weight.TypographyTextView tvProfit, 
        com.belrovio.weight.TypographyTextView tvProfitAmount, 
        android.widget.TextView tvPryBar, 
        android.widget.TextView tvPryBarTitle, 
        android.widget.TextView tvRelease, 
        android.widget.TextView tvRemark, 
        android.widget.TextView tvRemarkTitle, 
        android.widget.TextView tvSet, 
        android.widget.TextView tvShareOrder, 
        android.widget.TextView tvStopLoss, 
        android.widget.TextView tvStopLossTitle, 
        android.widget.TextView tvSwap, 
        android.widget.TextView tvSwapTitle, 
        android.widget.TextView tvSymbol, 
        android.widget.TextView tvTag, 
        android.widget.TextView tvTakeProfit, 
        android.widget.TextView tvTakeProfitTitle, 
        android.widget.TextView tvTradAmount) {
        // Java requires the superclass to be set up before the fields below can be assigned.
        super(_bindingComponent, _root, _localFieldCount);
        // The first seven assignments rename: cl parameters become the layout fields and iv
        // parameters become backIcon and profitIcon; from line onward, each field has its
        // parameter's name.
        this.copyLayout = clCopyLayout;
        this.holdingsOrderLayout = clHoldingsOrder;
        this.orderInfoLayout = clOrderInfo;
        this.pendingOrderLayout = clPendingOrder;
        this.titleLayout = clTitle;
        this.backIcon = ivBack;
        this.profitIcon = ivProfit;
        // Every field is final, so this constructor is the only place these views can be set.
        this.line = line;
        this.llInfo = llInfo;
        this.llOperationBtn = llOperationBtn;
        this.llShare = llShare;
        this.tvActive = tvActive;
        this.tvActiveTitle = tvActiveTitle;
        this.tvClose = tvClose;
        this.tvCloseTime = tvCloseTime;
        this.tvCloseTimeTitle = tvCloseTimeTitle;
        this.tvCommission = tvCommission;
        this.tvCommissionTitle = tvCommissionTitle;
        this.tvCopyCloseNum = tvCopyCloseNum;
        this.tvCopyCloseNumTitle = tvCopyCloseNumTitle;
        this.tvCopyNum = tvCopyNum;
        this.tvCopyNumTitle = tvCopyNumTitle;
        this.tvCopyOrder = tvCopyOrder;
        this.tvCopyTitle = tvCopyTitle;
        this.tvCopyTrade = tvCopyTrade;
        this.tvCopyTradeTitle = tvCopyTradeTitle;
        this.tvDel = tvDel;
        this.tvDesVolume = tvDesVolume;
        this.tvHoldingTag = tvHoldingTag;
        this.tvHoldingTradAmount = tvHoldingTradAmount;
        this.tvInterest = tvInterest;
        this.tvInterestTitle = tvInterestTitle;
        this.tvLimitPrice = tvLimitPrice;
        this.tvLimitPriceTitle = tvLimitPriceTitle;
        this.tvMarket = tvMarket;
        this.tvMarketPrice = tvMarketPrice;
        this.tvMarketPriceTitle = tvMarketPriceTitle;
        this.tvNowPrice = tvNowPrice;
        this.tvOpenPrice = tvOpenPrice;
        this.tvOpenTime = tvOpenTime;
        this.tvOpenTimeTitle = tvOpenTimeTitle;
        this.tvOrderNum = tvOrderNum;
        this.tvOrderNumTitle = tvOrderNumTitle;
        this.tvOwn = tvOwn;
        this.tvPendingOrder = tvPendingOrder;
        this.tvPendingOrderTitle = tvPendingOrderTitle;
        this.tvPrice = tvPrice;
        this.tvProfit = tvProfit;
        this.tvProfitAmount = tvProfitAmount;
        this.tvPryBar = tvPryBar;
        this.tvPryBarTitle = tvPryBarTitle;
        this.tvRelease = tvRelease;
        this.tvRemark = tvRemark;
        this.tvRemarkTitle = tvRemarkTitle;
        this.tvSet = tvSet;
        this.tvShareOrder = tvShareOrder;
        this.tvStopLoss = tvStopLoss;
        this.tvStopLossTitle = tvStopLossTitle;
        this.tvSwap = tvSwap;
        this.tvSwapTitle = tvSwapTitle;
        this.tvSymbol = tvSymbol;
        this.tvTag = tvTag;
        this.tvTakeProfit = tvTakeProfit;
        this.tvTakeProfitTitle = tvTakeProfitTitle;
        // After this, every one of the 65 fields is set, though none is checked for null here
        // despite the @NonNull marks.
        this.tvTradAmount = tvTradAmount;
    }
}
