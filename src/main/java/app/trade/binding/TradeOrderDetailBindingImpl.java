/*
 * Builds the order detail binding from an inflated root. mapBindings fills a 66-entry array, and
 * the second constructor casts each entry into the parent's fields in the parent's alphabetical
 * parameter order. The root layout is kept in mboundView0. The only bound behavior is in
 * executeBindings: when flag bit 0 is set, three TypographyTextViews get text from fixed keys
 * through LocalizedTextUtils. invalidateAll sets that bit, so the text is applied on the first
 * pass after construction and again after each later invalidateAll. No variables or observable
 * fields exist, so setVariable and onFieldChange always return false.
 */
package app.trade.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.trade.R;

public class TradeOrderDetailBindingImpl extends TradeOrderDetailBinding {

    /**
     * Holds 62 ids mapped to slots 4 to 65. Slots 1 to 3 are not listed, so mapBindings fills them
     * from the binding tags of the three views bound in executeBindings, which the constructor
     * then clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.clTitle, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.tvSymbol, 6);
        sViewsWithIds.put(R.id.tvMarket, 7);
        sViewsWithIds.put(R.id.llInfo, 8);
        sViewsWithIds.put(R.id.tvTag, 9);
        sViewsWithIds.put(R.id.tvTradAmount, 10);
        sViewsWithIds.put(R.id.clHoldingsOrder, 11);
        sViewsWithIds.put(R.id.tvOpenPrice, 12);
        sViewsWithIds.put(R.id.ivProfit, 13);
        sViewsWithIds.put(R.id.tvNowPrice, 14);
        sViewsWithIds.put(R.id.tvHoldingTag, 15);
        sViewsWithIds.put(R.id.tvHoldingTradAmount, 16);
        sViewsWithIds.put(R.id.line, 17);
        sViewsWithIds.put(R.id.tvProfit, 18);
        sViewsWithIds.put(R.id.clPendingOrder, 19);
        sViewsWithIds.put(R.id.tvPendingOrder, 20);
        sViewsWithIds.put(R.id.tvPendingOrderTitle, 21);
        sViewsWithIds.put(R.id.tvLimitPriceTitle, 22);
        sViewsWithIds.put(R.id.tvLimitPrice, 23);
        sViewsWithIds.put(R.id.tvMarketPriceTitle, 24);
        sViewsWithIds.put(R.id.tvMarketPrice, 25);
        sViewsWithIds.put(R.id.clOrderInfo, 26);
        sViewsWithIds.put(R.id.tvActiveTitle, 27);
        sViewsWithIds.put(R.id.tvActive, 28);
        sViewsWithIds.put(R.id.tvOrderNumTitle, 29);
        sViewsWithIds.put(R.id.tvCopyOrder, 30);
        sViewsWithIds.put(R.id.tvOrderNum, 31);
        sViewsWithIds.put(R.id.tvPryBarTitle, 32);
        sViewsWithIds.put(R.id.tvPryBar, 33);
        sViewsWithIds.put(R.id.tvTakeProfitTitle, 34);
        sViewsWithIds.put(R.id.tvTakeProfit, 35);
        sViewsWithIds.put(R.id.tvStopLossTitle, 36);
        sViewsWithIds.put(R.id.tvStopLoss, 37);
        sViewsWithIds.put(R.id.tvInterestTitle, 38);
        sViewsWithIds.put(R.id.tvInterest, 39);
        sViewsWithIds.put(R.id.tvCommissionTitle, 40);
        sViewsWithIds.put(R.id.tvCommission, 41);
        sViewsWithIds.put(R.id.tvRemarkTitle, 42);
        sViewsWithIds.put(R.id.tvRemark, 43);
        sViewsWithIds.put(R.id.tvSwapTitle, 44);
        sViewsWithIds.put(R.id.tvSwap, 45);
        sViewsWithIds.put(R.id.tvOpenTimeTitle, 46);
        sViewsWithIds.put(R.id.tvOpenTime, 47);
        sViewsWithIds.put(R.id.tvCloseTimeTitle, 48);
        sViewsWithIds.put(R.id.tvOwn, 49);
        sViewsWithIds.put(R.id.tvCloseTime, 50);
        sViewsWithIds.put(R.id.clCopyLayout, 51);
        sViewsWithIds.put(R.id.tvCopyTitle, 52);
        sViewsWithIds.put(R.id.tvCopyTradeTitle, 53);
        sViewsWithIds.put(R.id.tvCopyTrade, 54);
        sViewsWithIds.put(R.id.tvCopyNumTitle, 55);
        sViewsWithIds.put(R.id.tvCopyNum, 56);
        sViewsWithIds.put(R.id.tvCopyCloseNumTitle, 57);
        sViewsWithIds.put(R.id.tvCopyCloseNum, 58);
        sViewsWithIds.put(R.id.llOperationBtn, 59);
        sViewsWithIds.put(R.id.tvClose, 60);
        sViewsWithIds.put(R.id.tvSet, 61);
        sViewsWithIds.put(R.id.llShare, 62);
        sViewsWithIds.put(R.id.tvShareOrder, 63);
        sViewsWithIds.put(R.id.tvRelease, 64);
        sViewsWithIds.put(R.id.tvDel, 65);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TradeOrderDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 66 is one above the highest slot, 65, so the array covers slot 0 for the root and every
        // mapped slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, null, sViewsWithIds));
    }
    public TradeOrderDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order. For example, the first
        // argument, bindings[51], holds R.id.clCopyLayout and fills copyLayout. The untagged slot
        // 2 fills tvDesVolume, slot 1 fills tvPrice and slot 3 fills tvProfitAmount.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (com.lihang.ShadowLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[59]
            , (android.widget.LinearLayout) bindings[62]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[65]
            , (com.belrovio.weight.TypographyTextView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (com.belrovio.weight.TypographyTextView) bindings[16]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (com.belrovio.weight.TypographyTextView) bindings[1]
            , (com.belrovio.weight.TypographyTextView) bindings[18]
            , (com.belrovio.weight.TypographyTextView) bindings[3]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[61]
            , (android.widget.TextView) bindings[63]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root layout, which has no field in the parent, so it is kept here.
        mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the binding tags on the three views that mapBindings located by tag, once each
        // has been stored.
        this.tvDesVolume.setTag(null);
        this.tvPrice.setTag(null);
        this.tvProfitAmount.setTag(null);
        setRootTag(root);
        // Sets bit 0, the one executeBindings tests, and requests a rebind so the localized text
        // is applied.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is bound, so no field change ever marks the binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every id is reported as unhandled.
        return false;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing the flags under the lock means an invalidateAll that arrives while
        // the texts are being set is not lost. It sets the bit again and requests another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is the only flag this binding uses; without it, executeBindings changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {
            // Each of the three views gets the text for its fixed key, and the keys are the same
            // on every pass.
            LocalizedTextUtils.setLocalizedText(this.tvDesVolume, "direction_volume");
            LocalizedTextUtils.setLocalizedText(this.tvPrice, "price");
            LocalizedTextUtils.setLocalizedText(this.tvProfitAmount, "profit");
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
