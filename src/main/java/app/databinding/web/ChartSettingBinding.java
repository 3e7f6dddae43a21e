/*
 * Binds the chart settings panel. Five text views get localized strings on each full invalidation,
 * and four views found by resource id are passed to the TradingIndexSetBinding superclass. The
 * binding has no variables and observes no fields, so its only dirty bit is 1, which invalidateAll
 * sets. executeBindings copies and clears that bit under the lock before it writes the texts.
 */
package app.databinding.web;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.belrovio.weight.TypographyTextView;
import com.lihang.ShadowLayout;
import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.web.R;

public class ChartSettingBinding extends TradingIndexSetBinding {
    /**
     * Maps resource ids to slots 6–9 of the 10-slot bindings array; slots 0–5 hold the views cast
     * into the mboundView fields below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TypographyTextView mboundView1;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 1, the only
     * bit executeBindings tests.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.setClose, 6);
        sViewsWithIds.put(R.id.chartSetBuy, 7);
        sViewsWithIds.put(R.id.chartSetPredict, 8);
        sViewsWithIds.put(R.id.tradingSetLay, 9);
    }

    public ChartSettingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    public ChartSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Superclass arguments are positional: slot 7 (chartSetBuy) and slot 8 (chartSetPredict)
        // as ShadowLayouts, then slot 6 (setClose) and slot 9 (tradingSetLay) as LinearLayouts.
        super(bindingComponent, root, 0, (ShadowLayout) bindings[7], (ShadowLayout) bindings[8], (LinearLayout) bindings[6], (LinearLayout) bindings[9]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TypographyTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Sets bit 1 and requests a rebind so the localized strings are applied once the object is
        // fully built.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 1 is set only by invalidateAll, so the texts are written after construction and
        // after each explicit full invalidation, never in between.
        if ((dirtyFlags & 1L) != 0L) {
            LocalizedTextUtils.setLocalizedText(this.mboundView1, "set_up");
            LocalizedTextUtils.setLocalizedText(this.mboundView2, "chart_display");
            LocalizedTextUtils.setLocalizedText(this.mboundView3, "bid_price_line");
            LocalizedTextUtils.setLocalizedText(this.mboundView4, "price_prediction");
            LocalizedTextUtils.setLocalizedText(this.mboundView5, "chart_setting");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
