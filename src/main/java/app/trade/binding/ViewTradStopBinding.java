/*
 * Gives the stop-order view direct references to 28 views, split into a take-profit half and a
 * stop-loss half built the same way. Each half has a title, a tip icon, an on/off check box, a
 * shadowed input with minus and plus buttons, a price / P/L row with a convert icon, an estimate
 * and a tips line. The constructor fills the fields once from mapBindings using the static id
 * table. A single dirty bit makes executeBindings apply the localized labels, and inflate and bind
 * go through DataBindingUtil.
 */
package app.trade.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.trade.R;

/**
 * Binding of layout view_trad_stop: the views with an id, found once; nothing in it is bound to data. The titles and
 * the price / P/L labels get their texts on the first binding.
 */
public class ViewTradStopBinding extends ViewDataBinding {

    /**
     * Each id points to the array slot its view lands in: 1 to 14 for take-profit and 15 to 28 for
     * stop-loss. These are the same numbers the private constructor reads, so adding a view means
     * a new id, a new slot, a new field and a larger array size.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llTP, 1);
        sViewsWithIds.put(R.id.stopProfitTitle, 2);
        sViewsWithIds.put(R.id.ivTpTip, 3);
        sViewsWithIds.put(R.id.switchTP, 4);
        sViewsWithIds.put(R.id.slStopProfitLay, 5);
        sViewsWithIds.put(R.id.ivStopProfitSub, 6);
        sViewsWithIds.put(R.id.stopProfitEt, 7);
        sViewsWithIds.put(R.id.ivStopProfitAdd, 8);
        sViewsWithIds.put(R.id.linTPChange, 9);
        sViewsWithIds.put(R.id.tvTpPrice, 10);
        sViewsWithIds.put(R.id.tvTpPL, 11);
        sViewsWithIds.put(R.id.ivTpConvert, 12);
        sViewsWithIds.put(R.id.tvStopProfitEstimate, 13);
        sViewsWithIds.put(R.id.stopProfitTips, 14);
        sViewsWithIds.put(R.id.llSL, 15);
        sViewsWithIds.put(R.id.stopLossTitle, 16);
        sViewsWithIds.put(R.id.ivSLTip, 17);
        sViewsWithIds.put(R.id.switchSL, 18);
        sViewsWithIds.put(R.id.slStopLossLay, 19);
        sViewsWithIds.put(R.id.ivStopLossEtSub, 20);
        sViewsWithIds.put(R.id.stopLossEt, 21);
        sViewsWithIds.put(R.id.ivStopLossAdd, 22);
        sViewsWithIds.put(R.id.linSLChange, 23);
        sViewsWithIds.put(R.id.tvSlPrice, 24);
        sViewsWithIds.put(R.id.tvSlPL, 25);
        sViewsWithIds.put(R.id.ivSlConvert, 26);
        sViewsWithIds.put(R.id.tvStopLossEstimate, 27);
        sViewsWithIds.put(R.id.stopLossTips, 28);
    }

    /**
     * Take-profit views, in slots 1 to 14.
     */
    @NonNull
    public final android.widget.LinearLayout llTP;
    @NonNull
    public final android.widget.TextView stopProfitTitle;
    @NonNull
    public final android.widget.ImageView ivTpTip;
    @NonNull
    public final android.widget.CheckBox switchTP;
    @NonNull
    public final com.lihang.ShadowLayout slStopProfitLay;
    @NonNull
    public final android.widget.ImageView ivStopProfitSub;
    @NonNull
    public final android.widget.EditText stopProfitEt;
    @NonNull
    public final android.widget.ImageView ivStopProfitAdd;
    @NonNull
    public final android.widget.LinearLayout linTPChange;
    @NonNull
    public final android.widget.TextView tvTpPrice;
    @NonNull
    public final android.widget.TextView tvTpPL;
    @NonNull
    public final android.widget.ImageView ivTpConvert;
    @NonNull
    public final android.widget.TextView tvStopProfitEstimate;
    @NonNull
    public final android.widget.TextView stopProfitTips;
    /**
     * Stop-loss views, in slots 15 to 28, one for each take-profit view and in the same order.
     */
    @NonNull
    public final android.widget.LinearLayout llSL;
    @NonNull
    public final android.widget.TextView stopLossTitle;
    @NonNull
    public final android.widget.ImageView ivSLTip;
    @NonNull
    public final android.widget.CheckBox switchSL;
    @NonNull
    public final com.lihang.ShadowLayout slStopLossLay;
    @NonNull
    public final android.widget.ImageView ivStopLossEtSub;
    @NonNull
    public final android.widget.EditText stopLossEt;
    @NonNull
    public final android.widget.ImageView ivStopLossAdd;
    @NonNull
    public final android.widget.LinearLayout linSLChange;
    @NonNull
    public final android.widget.TextView tvSlPrice;
    @NonNull
    public final android.widget.TextView tvSlPL;
    @NonNull
    public final android.widget.ImageView ivSlConvert;
    @NonNull
    public final android.widget.TextView tvStopLossEstimate;
    @NonNull
    public final android.widget.TextView stopLossTips;

    public ViewTradStopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 29 is slot 0 plus the 28 id slots, and no include layouts are passed; this
        // number must grow together with the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    private ViewTradStopBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are registered, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        this.llTP = (android.widget.LinearLayout) bindings[1];
        this.stopProfitTitle = (android.widget.TextView) bindings[2];
        this.ivTpTip = (android.widget.ImageView) bindings[3];
        this.switchTP = (android.widget.CheckBox) bindings[4];
        this.slStopProfitLay = (com.lihang.ShadowLayout) bindings[5];
        this.ivStopProfitSub = (android.widget.ImageView) bindings[6];
        this.stopProfitEt = (android.widget.EditText) bindings[7];
        this.ivStopProfitAdd = (android.widget.ImageView) bindings[8];
        this.linTPChange = (android.widget.LinearLayout) bindings[9];
        this.tvTpPrice = (android.widget.TextView) bindings[10];
        this.tvTpPL = (android.widget.TextView) bindings[11];
        this.ivTpConvert = (android.widget.ImageView) bindings[12];
        this.tvStopProfitEstimate = (android.widget.TextView) bindings[13];
        this.stopProfitTips = (android.widget.TextView) bindings[14];
        this.llSL = (android.widget.LinearLayout) bindings[15];
        this.stopLossTitle = (android.widget.TextView) bindings[16];
        this.ivSLTip = (android.widget.ImageView) bindings[17];
        this.switchSL = (android.widget.CheckBox) bindings[18];
        this.slStopLossLay = (com.lihang.ShadowLayout) bindings[19];
        this.ivStopLossEtSub = (android.widget.ImageView) bindings[20];
        this.stopLossEt = (android.widget.EditText) bindings[21];
        this.ivStopLossAdd = (android.widget.ImageView) bindings[22];
        this.linSLChange = (android.widget.LinearLayout) bindings[23];
        this.tvSlPrice = (android.widget.TextView) bindings[24];
        this.tvSlPL = (android.widget.TextView) bindings[25];
        this.ivSlConvert = (android.widget.ImageView) bindings[26];
        this.tvStopLossEstimate = (android.widget.TextView) bindings[27];
        this.stopLossTips = (android.widget.TextView) bindings[28];
        // Tags the root so that DataBindingUtil.bind on the same view returns this binding instead
        // of mapping the views again.
        setRootTag(root);
        // Sets the one dirty bit and requests a rebind; this is what gives the labels their texts
        // after inflation.
        invalidateAll();
    }

    @NonNull
    public static ViewTradStopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.view_trad_stop, root, attachToRoot);
    }

    @NonNull
    public static ViewTradStopBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.view_trad_stop, null, false);
    }

    public static ViewTradStopBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding has no variables, so every id is rejected with false and the value is
        // dropped.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock and then used outside it. An
        // invalidateAll that arrives during the work therefore sets the bit again and schedules
        // one more pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets bit 0x1. After the constructor the flags are 1, so 1 & 1 is
        // nonzero and the six labels get their texts. The next pass reads 0 and skips them, so the
        // texts are set again only after another invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedTextUtils.setLocalizedText(stopProfitTitle, "take_profit");
            LocalizedTextUtils.setLocalizedText(stopLossTitle, "stop_loss");
            // The price and P/L labels of both halves share the keys price and p_l; only the two
            // titles use different keys.
            LocalizedTextUtils.setLocalizedText(tvTpPrice, "price");
            LocalizedTextUtils.setLocalizedText(tvSlPrice, "price");
            LocalizedTextUtils.setLocalizedText(tvTpPL, "p_l");
            LocalizedTextUtils.setLocalizedText(tvSlPL, "p_l");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings, and again after each
            // invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 1 outright; with only one bit in use, this is the same as setting that bit.
            mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    /**
     * This all-ones start never reaches executeBindings, because invalidateAll in the constructor
     * replaces it with 1 right after field initialization.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
