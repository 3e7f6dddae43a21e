/*
 * Declares the views of an order entry form as public final fields: pending and limit price
 * groups, take-profit and stop-loss groups with their checkboxes, plus and minus image buttons,
 * edit fields and labels. The constructor hands localFieldCount to ViewDataBinding and stores the
 * 42 views it is given, looking nothing up itself. A subclass must map the layout and pass each
 * view in parameter order. Parameters are matched by position and many share a type, so two
 * swapped TextView arguments still compile and put a label in the wrong field.
 */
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

public abstract class OrderFormBinding extends ViewDataBinding{

    /**
     * Take-profit amount label; the implementation sets its text from the "p_l" key.
     */
    @NonNull
    public final TextView tvStopProfitAmount;
    /**
     * cbStopLoss and cbStopProfit sit next to their llSL/slSL and llTP/slTP groups in the id map, in
     * slots 34 to 36 and 24 to 26.
     */
    @NonNull
    public final CheckBox cbStopLoss;
    @NonNull
    public final CheckBox cbStopProfit;
    /**
     * Container of the limit price group; limitPriceTips, ivLimitSub, pendingLimitPriceEt and
     * ivLimitAdd follow it in slots 19 to 22, after its own slot 18.
     */
    @NonNull
    public final   ConstraintLayout conLimit;
    /**
     * Container of the pending price group at slot 13; pendingPriceTips, ivPendingPriceSub,
     * pendingPriceEt and ivPendingPriceAdd fill slots 14 to 17 right after it.
     */
    @NonNull
    public final   ConstraintLayout conPending;
    /**
     * Filled from the ivChange id at slot 28, not from an id of its own name.
     */
    @NonNull
    public final   ImageView ivStopProfitConvert;
    /**
     * Filled from the ivConvert id at slot 38.
     */
    @NonNull
    public final   ImageView ivStopLossConvert;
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
    /**
     * Together with ivStopLossAdd, sits on either side of stopLossEt in slots 40 to 42.
     */
    @NonNull
    public final   ImageView ivStopLossEtSub;
    @NonNull
    public final   ImageView ivStopPriceTip;
    @NonNull
    public final   ImageView ivStopProfitAdd;
    /**
     * ivStopProfitSub, stopProfitEt and ivStopProfitAdd take slots 30 to 32 in that order.
     */
    @NonNull
    public final   ImageView ivStopProfitSub;
    @NonNull
    public final   ImageView ivTip;
    /**
     * Gets its text from the "distance_market_price" key, the same key pendingDistance gets.
     */
    @NonNull
    public final TextView limitDistance;
    @NonNull
    public final TextView limitPriceTips;
    /**
     * Slot 37, followed by its convert icon ivStopLossConvert at slot 38.
     */
    @NonNull
    public final LinearLayout linSLChane;
    @NonNull
    public final LinearLayout linTPChange;
    @NonNull
    public final LinearLayout llSL;
    @NonNull
    public final LinearLayout llTP;
    @NonNull
    public final TextView pendingDistance;
    /**
     * Belongs to the limit group at slot 21, between ivLimitSub and ivLimitAdd.
     */
    @NonNull
    public final NumberSemiBoldEditText pendingLimitPriceEt;
    @NonNull
    public final NumberSemiBoldEditText pendingPriceEt;
    @NonNull
    public final TextView pendingPriceTips;
    @NonNull
    public final TextView tvStopProfitPrice;
    /**
     * ShadowLayout for the stop-loss group at slot 36; slTP plays the same part for take-profit at
     * slot 26.
     */
    @NonNull
    public final ShadowLayout slSL;
    @NonNull
    public final ShadowLayout slTP;
    @NonNull
    public final NumberSemiBoldEditText stopLossEt;
    @NonNull
    public final TextView stopLossTips;
    @NonNull
    public final NumberSemiBoldEditText stopProfitEt;
    @NonNull
    public final TextView stopProfitTips;
    /**
     * Label keyed "pending_limit_price", set on every dirty pass together with
     * tvPendingOrderPrice's "pending_order_price".
     */
    @NonNull
    public final TextView tvPendingLimitPrice;
    @NonNull
    public final TextView tvPendingOrderPrice;
    @NonNull
    public final TextView tvStopLoss;
    /**
     * Gets the same "p_l" text as tvStopProfitAmount.
     */
    @NonNull
    public final TextView tvStopLossAmount;
    @NonNull
    public final TextView tvStopLossEstimate;
    /**
     * Second label showing "price", alongside tvStopProfitPrice.
     */
    @NonNull
    public final TextView tvStopLossPrice;
    /**
     * Label keyed "take_profit"; tvStopLoss gets "stop_loss".
     */
    @NonNull
    public final TextView tvTakeProfit;
    /**
     * Label keyed "tp_price"; the stop-loss counterpart tvStopLossEstimate gets "sl_price".
     */
    @NonNull
    public final TextView tvStopProfitEstimate;
    /**
     * Stores each argument in the field of the same name. The caller's argument order alone ties a
     * layout slot to a field, since every view arrives already cast.
     */
    public OrderFormBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , TextView tvStopProfitAmount
            , CheckBox cbStopLoss
            , CheckBox cbStopProfit
            , ConstraintLayout conLimit
            , ConstraintLayout conPending
            , ImageView ivStopProfitConvert
            , ImageView ivStopLossConvert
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
            , TextView limitDistance
            , TextView limitPriceTips
            , LinearLayout linSLChane
            , LinearLayout linTPChange
            , LinearLayout llSL
            , LinearLayout llTP
            , TextView pendingDistance
            , NumberSemiBoldEditText pendingLimitPriceEt
            , NumberSemiBoldEditText pendingPriceEt
            , TextView pendingPriceTips
            , TextView tvStopProfitPrice
            , ShadowLayout slSL
            , ShadowLayout slTP
            , NumberSemiBoldEditText stopLossEt
            , TextView stopLossTips
            , NumberSemiBoldEditText stopProfitEt
            , TextView stopProfitTips
            , TextView tvPendingLimitPrice
            , TextView tvPendingOrderPrice
            , TextView tvStopLoss
            , TextView tvStopLossAmount
            , TextView tvStopLossEstimate
            , TextView tvStopLossPrice
            , TextView tvTakeProfit
            , TextView tvStopProfitEstimate
    ) {
        // localFieldCount goes straight to ViewDataBinding; the implementation passes 0 because it
        // observes no fields.
        super(bindingComponent, root, localFieldCount);
        this.tvStopProfitAmount = tvStopProfitAmount;
        this.cbStopLoss = cbStopLoss;
        this.cbStopProfit = cbStopProfit;
        this.conLimit = conLimit;
        this.conPending = conPending;
        this.ivStopProfitConvert = ivStopProfitConvert;
        this.ivStopLossConvert = ivStopLossConvert;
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
        this.limitDistance = limitDistance;
        this.limitPriceTips = limitPriceTips;
        this.linSLChane = linSLChane;
        this.linTPChange = linTPChange;
        this.llSL = llSL;
        this.llTP = llTP;
        this.pendingDistance = pendingDistance;
        this.pendingLimitPriceEt = pendingLimitPriceEt;
        this.pendingPriceEt = pendingPriceEt;
        this.pendingPriceTips = pendingPriceTips;
        this.tvStopProfitPrice = tvStopProfitPrice;
        this.slSL = slSL;
        this.slTP = slTP;
        this.stopLossEt = stopLossEt;
        this.stopLossTips = stopLossTips;
        this.stopProfitEt = stopProfitEt;
        this.stopProfitTips = stopProfitTips;
        this.tvPendingLimitPrice = tvPendingLimitPrice;
        this.tvPendingOrderPrice = tvPendingOrderPrice;
        this.tvStopLoss = tvStopLoss;
        this.tvStopLossAmount = tvStopLossAmount;
        this.tvStopLossEstimate = tvStopLossEstimate;
        this.tvStopLossPrice = tvStopLossPrice;
        this.tvTakeProfit = tvTakeProfit;
        this.tvStopProfitEstimate = tvStopProfitEstimate;
    }

}
