package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.ui.customview.NumberSemiBoldEditText;
import com.lihang.ShadowLayout;

/**
 * Holds the 42 views of the order form: price, limit, stop-loss and take-profit inputs, their add
 * and subtract buttons, tips and labels. Every field is final and assigned once, in the
 * constructor.
 */
public abstract class OrderFormBinding extends ViewDataBinding{

    @NonNull
    public final TextView tvPnl;
    /**
     * cbOpenSL and cbOpenTP sit next to their llSL/slSL and llTP/slTP groups in the id map, in
     * slots 34 to 36 and 24 to 26.
     */
    @NonNull
    public final CheckBox cbOpenSL;
    @NonNull
    public final CheckBox cbOpenTP;
    @NonNull
    public final   ConstraintLayout conLimit;
    @NonNull
    public final   ConstraintLayout conPending;
    @NonNull
    public final   ImageView ivChange;
    @NonNull
    public final   ImageView ivConvert;
    @NonNull
    public final   ImageView ivLimitAdd;
    @NonNull
    public final   ImageView ivLimitSub;
    @NonNull
    public final   ImageView ivPendingPriceAdd;
    @NonNull
    public final   ImageView ivPendingPriceSub;
    @NonNull
    public final   ImageView ivStopLossAdd;
    @NonNull
    public final   ImageView ivStopLossEtSub;
    @NonNull
    public final   ImageView ivStopPriceTip;
    @NonNull
    public final   ImageView ivStopProfitAdd;
    @NonNull
    public final   ImageView ivStopProfitSub;
    @NonNull
    public final   ImageView ivTip;
    @NonNull
    public final TextView tvPendingDistance;
    @NonNull
    public final TextView tvLimitTips;
    @NonNull
    public final LinearLayout linSLChange;
    @NonNull
    public final LinearLayout linTPChange;
    @NonNull
    public final LinearLayout llSL;
    @NonNull
    public final LinearLayout llTP;
    @NonNull
    public final TextView tvMarketDistance;
    @NonNull
    public final NumberSemiBoldEditText pendingLimitPriceEt;
    @NonNull
    public final NumberSemiBoldEditText pendingPriceEt;
    @NonNull
    public final TextView tvPendingTips;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final ShadowLayout slSL;
    @NonNull
    public final ShadowLayout slTP;
    @NonNull
    public final NumberSemiBoldEditText stopLossEt;
    @NonNull
    public final TextView tvStopLossTips;
    @NonNull
    public final NumberSemiBoldEditText stopProfitEt;
    @NonNull
    public final TextView tvStopProfitTips;
    @NonNull
    public final TextView tvPendingLimitPrice;
    @NonNull
    public final TextView tvPendingOrderPrice;
    @NonNull
    public final TextView tvStopLoss;
    /**
     * Gets the same "p_l" text as tvPnl.
     */
    @NonNull
    public final TextView tvPnlValue;
    @NonNull
    public final TextView tvSlPrice;
    /**
     * Second label showing "price", alongside tvPrice.
     */
    @NonNull
    public final TextView tvPrice2;
    @NonNull
    public final TextView tvTakeProfit;
    @NonNull
    public final TextView tvTpPrice;
    /**
     * Every argument is positional. OrderFormBindingImpl passes 42 casts from its bindings array
     * in exactly this order. If you reorder these parameters without reordering that call, either
     * a cast fails or two views of the same type, such as tvPendingLimitPrice and
     * tvPendingOrderPrice, are silently swapped.
     */
    public OrderFormBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , TextView tvPnl
            , CheckBox cbOpenSL
            , CheckBox cbOpenTP
            , ConstraintLayout conLimit
            , ConstraintLayout conPending
            , ImageView ivChange
            , ImageView ivConvert
            , ImageView ivLimitAdd
            , ImageView ivLimitSub
            , ImageView ivPendingPriceAdd
            , ImageView ivPendingPriceSub
            , ImageView ivStopLossAdd
            , ImageView ivStopLossEtSub
            , ImageView ivStopPriceTip
            , ImageView ivStopProfitAdd
            , ImageView ivStopProfitSub
            , ImageView ivTip
            , TextView tvPendingDistance
            , TextView tvLimitTips
            , LinearLayout linSLChange
            , LinearLayout linTPChange
            , LinearLayout llSL
            , LinearLayout llTP
            , TextView tvMarketDistance
            , NumberSemiBoldEditText pendingLimitPriceEt
            , NumberSemiBoldEditText pendingPriceEt
            , TextView tvPendingTips
            , TextView tvPrice
            , ShadowLayout slSL
            , ShadowLayout slTP
            , NumberSemiBoldEditText stopLossEt
            , TextView tvStopLossTips
            , NumberSemiBoldEditText stopProfitEt
            , TextView tvStopProfitTips
            , TextView tvPendingLimitPrice
            , TextView tvPendingOrderPrice
            , TextView tvStopLoss
            , TextView tvPnlValue
            , TextView tvSlPrice
            , TextView tvPrice2
            , TextView tvTakeProfit
            , TextView tvTpPrice
    ) {
        // localFieldCount is the number of observable fields the base class tracks. The only
        // subclass passes 0.
        super(bindingComponent, root, localFieldCount);
        this.tvPnl = tvPnl;
        this.cbOpenSL = cbOpenSL;
        this.cbOpenTP = cbOpenTP;
        this.conLimit = conLimit;
        this.conPending = conPending;
        this.ivChange = ivChange;
        this.ivConvert = ivConvert;
        this.ivLimitAdd = ivLimitAdd;
        this.ivLimitSub = ivLimitSub;
        this.ivPendingPriceAdd = ivPendingPriceAdd;
        this.ivPendingPriceSub = ivPendingPriceSub;
        this.ivStopLossAdd = ivStopLossAdd;
        this.ivStopLossEtSub = ivStopLossEtSub;
        this.ivStopPriceTip = ivStopPriceTip;
        this.ivStopProfitAdd = ivStopProfitAdd;
        this.ivStopProfitSub = ivStopProfitSub;
        this.ivTip = ivTip;
        this.tvPendingDistance = tvPendingDistance;
        this.tvLimitTips = tvLimitTips;
        this.linSLChange = linSLChange;
        this.linTPChange = linTPChange;
        this.llSL = llSL;
        this.llTP = llTP;
        this.tvMarketDistance = tvMarketDistance;
        this.pendingLimitPriceEt = pendingLimitPriceEt;
        this.pendingPriceEt = pendingPriceEt;
        this.tvPendingTips = tvPendingTips;
        this.tvPrice = tvPrice;
        this.slSL = slSL;
        this.slTP = slTP;
        this.stopLossEt = stopLossEt;
        this.tvStopLossTips = tvStopLossTips;
        this.stopProfitEt = stopProfitEt;
        this.tvStopProfitTips = tvStopProfitTips;
        this.tvPendingLimitPrice = tvPendingLimitPrice;
        this.tvPendingOrderPrice = tvPendingOrderPrice;
        this.tvStopLoss = tvStopLoss;
        this.tvPnlValue = tvPnlValue;
        this.tvSlPrice = tvSlPrice;
        this.tvPrice2 = tvPrice2;
        this.tvTakeProfit = tvTakeProfit;
        this.tvTpPrice = tvTpPrice;
    }

}
