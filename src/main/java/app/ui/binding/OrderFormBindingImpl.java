/*
 * Builds the order form binding from a laid-out view tree. mapBindings fills 43 slots,
 * sViewsWithIds keys slots 13 to 42 by view id, and the constructor casts each slot to the
 * OrderFormBinding parameter at the same position. Slots 0 to 12 hold the root LinearLayout and
 * twelve labels; their tags are cleared, and executeBindings gives each label its localized text
 * on every pass that finds the dirty bit set. Apart from the starting -1, invalidateAll is the
 * only thing that marks the binding dirty, because no variables are accepted and no fields are
 * observed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.R;
import com.dorvoFen.ui.customview.NumberSemiBoldEditText;
import com.dorvoFen.utils.LocalizedTextUtils;
import com.lihang.ShadowLayout;

public class OrderFormBindingImpl extends OrderFormBinding{


    /**
     * -1 has bit 0x1 set, so a pass run before invalidateAll would still apply the labels.
     */
    public  long mDirtyFlags = -1;

    @NonNull
    public final LinearLayout rootLayout;

    public OrderFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 43 is one more than the highest slot used, 42 for ivStopLossAdd; a view added in slot 43
        // would need this count raised.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43,
                null, sViewsWithIds));
    }

    public OrderFormBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Casts map slots to parameters by position, and slot numbers do not follow field order:
        // tvPendingOrderPrice is slot 1 and tvStopProfitAmount is slot 6. A view of the wrong type in a slot
        // throws ClassCastException here.
        super(bindingComponent, root, 0
                , (TextView) bindings[6]
                ,  (CheckBox) bindings[34]
                ,  (CheckBox) bindings[24]
                ,  (ConstraintLayout) bindings[18]
                ,  (ConstraintLayout) bindings[13]
                ,  (ImageView) bindings[28]
                , (ImageView) bindings[38]
                ,  (ImageView) bindings[22]
                ,  (ImageView) bindings[20]
                ,  (ImageView) bindings[17]
                ,  (ImageView) bindings[15]
                ,  (ImageView) bindings[42]
                ,  (ImageView) bindings[40]
                ,  (ImageView) bindings[39]
                ,  (ImageView) bindings[32]
                ,  (ImageView) bindings[30]
                ,  (ImageView) bindings[29]
                , (TextView) bindings[4]
                , (TextView) bindings[19]
                ,  (LinearLayout) bindings[37]
                ,  (LinearLayout) bindings[27]
                ,  (LinearLayout) bindings[35]
                ,  (LinearLayout) bindings[25]
                , (TextView) bindings[2]
                , (NumberSemiBoldEditText) bindings[21]
                ,  (NumberSemiBoldEditText) bindings[16]
                , (TextView) bindings[14]
                , (TextView) bindings[7]
                , (ShadowLayout) bindings[36]
                , (ShadowLayout) bindings[26]
                , (NumberSemiBoldEditText) bindings[41]
                , (TextView) bindings[33]
                ,  (NumberSemiBoldEditText) bindings[31]
                , (TextView) bindings[23]
                , (TextView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TextView) bindings[12]
                , (TextView) bindings[11]
                , (TextView) bindings[5]
                , (TextView) bindings[8]
        );
        // Slots 0 to 12 have no entry in sViewsWithIds; these calls clear the tag on each of those
        // thirteen views, which are the root and the twelve labels set in executeBindings.
        this.tvStopProfitAmount.setTag(null);
        this.limitDistance.setTag(null);
        // Assigned here because OrderFormBinding has no root field; slot 0 holds the root.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pendingDistance.setTag(null);
        this.tvStopProfitPrice.setTag(null);
        this.tvPendingLimitPrice.setTag(null);
        this.tvPendingOrderPrice.setTag(null);
        this.tvStopLoss.setTag(null);
        this.tvStopLossAmount.setTag(null);
        this.tvStopLossEstimate.setTag(null);
        this.tvStopLossPrice.setTag(null);
        this.tvTakeProfit.setTag(null);
        this.tvStopProfitEstimate.setTag(null);

        setRootTag(root);
        // Called last, so every field is set before a rebind is requested.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed (localFieldCount is 0), so no change notice ever marks this binding
        // dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because this binding takes no variables.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // The flag is set before the rebind is requested, so the pass that follows sees bit 0x1
        // and sets the labels.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock and then used outside it, so an
        // invalidateAll arriving during the text updates sets the flag again and is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only flag used. A key may feed two views: "p_l" goes to tvStopProfitAmount and tvStopLossAmount,
        // "price" to tvStopProfitPrice and tvStopLossPrice.
        if ((dirtyFlags & 0x1L) != 0) {
            // Example: after invalidateAll, dirtyFlags is 1, and 1 & 0x1 is 1, so all twelve calls
            // run; a second pass with no new invalidate sees 0 and sets nothing.
            LocalizedTextUtils.setLocalizedText(this.tvStopProfitAmount, "p_l");
            LocalizedTextUtils.setLocalizedText(this.limitDistance, "distance_market_price");
            LocalizedTextUtils.setLocalizedText(this.pendingDistance, "distance_market_price");
            LocalizedTextUtils.setLocalizedText(this.tvStopProfitPrice, "price");
            LocalizedTextUtils.setLocalizedText(this.tvPendingLimitPrice, "pending_limit_price");
            LocalizedTextUtils.setLocalizedText(this.tvPendingOrderPrice, "pending_order_price");
            LocalizedTextUtils.setLocalizedText(this.tvStopLoss, "stop_loss");
            LocalizedTextUtils.setLocalizedText(this.tvStopLossAmount, "p_l");
            LocalizedTextUtils.setLocalizedText(this.tvStopLossEstimate, "sl_price");
            LocalizedTextUtils.setLocalizedText(this.tvStopLossPrice, "price");
            LocalizedTextUtils.setLocalizedText(this.tvTakeProfit, "take_profit");
            LocalizedTextUtils.setLocalizedText(this.tvStopProfitEstimate, "tp_price");
        }
    }

    public static final  android.util.SparseIntArray sViewsWithIds;
    static {
        // Lists only slots 13 to 42; slots 0 to 12 are not keyed by id here.
        sViewsWithIds = new android.util.SparseIntArray();
        // Ids and fields need not share names. pendingPriceTips reaches its field through slot
        // 14, cbOpenTP reaches cbStopProfit, and ivConvert reaches ivStopLossConvert. If an id in
        // the layout is renamed, its entry here must change too.
        sViewsWithIds.put(R.id.conPending, 13);
        sViewsWithIds.put(R.id.pendingPriceTips, 14);
        sViewsWithIds.put(R.id.ivPendingPriceSub, 15);
        sViewsWithIds.put(R.id.pendingPriceEt, 16);
        sViewsWithIds.put(R.id.ivPendingPriceAdd, 17);
        sViewsWithIds.put(R.id.conLimit, 18);
        sViewsWithIds.put(R.id.limitPriceTips, 19);
        sViewsWithIds.put(R.id.ivLimitSub, 20);
        sViewsWithIds.put(R.id.pendingLimitPriceEt, 21);
        sViewsWithIds.put(R.id.ivLimitAdd, 22);
        sViewsWithIds.put(R.id.stopProfitTips, 23);
        sViewsWithIds.put(R.id.cbOpenTP, 24);
        sViewsWithIds.put(R.id.llTP, 25);
        sViewsWithIds.put(R.id.slTP, 26);
        sViewsWithIds.put(R.id.linTPChange, 27);
        // ivChange reaches ivStopProfitConvert through slot 28.
        sViewsWithIds.put(R.id.ivChange, 28);
        sViewsWithIds.put(R.id.ivTip, 29);
        sViewsWithIds.put(R.id.ivStopProfitSub, 30);
        sViewsWithIds.put(R.id.stopProfitEt, 31);
        sViewsWithIds.put(R.id.ivStopProfitAdd, 32);
        sViewsWithIds.put(R.id.stopLossTips, 33);
        // cbOpenSL reaches cbStopLoss through slot 34.
        sViewsWithIds.put(R.id.cbOpenSL, 34);
        sViewsWithIds.put(R.id.llSL, 35);
        sViewsWithIds.put(R.id.slSL, 36);
        sViewsWithIds.put(R.id.linSLChane, 37);
        sViewsWithIds.put(R.id.ivConvert, 38);
        sViewsWithIds.put(R.id.ivStopPriceTip, 39);
        sViewsWithIds.put(R.id.ivStopLossEtSub, 40);
        sViewsWithIds.put(R.id.stopLossEt, 41);
        sViewsWithIds.put(R.id.ivStopLossAdd, 42);
    }
}
