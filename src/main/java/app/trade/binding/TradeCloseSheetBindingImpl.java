/*
 * Builds the close-sheet binding from an inflated root. mapBindings fills a 12-entry array by view
 * id, and the second constructor casts each entry into the parent's fields in the parent's
 * parameter order. The root layout is kept in mboundView0. No expressions are bound: both setters
 * only store a fragment, setVariable and onFieldChange always return false, and executeBindings
 * just clears the dirty flags, so hasPendingBindings turns false after the first pass.
 */
package app.trade.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.belrovio.customview.klineview.view.KLineChartView;
import com.selraren.trade.R;
import com.selraren.trade.fragment.TradeEditFragment;
import com.selraren.trade.fragment.TradeOrderEditDialog;
import com.selraren.trade.widget.TradeCloseView;
import com.selraren.trade.widget.TradePendingPriceSetView;
import com.selraren.trade.widget.TradeStopSetView;

/**
 * Binds the close sheet through 12 slots: slot 0 is the root and slots 1 to 11 are views looked
 * up by id.
 */
public class TradeCloseSheetBindingImpl extends TradeCloseSheetBinding {

    /**
     * Maps each id to a slot. The count of 12 passed to mapBindings must stay one above the highest
     * slot here, which is 11.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.constraintTitle, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.ivClose, 3);
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.priceSetView, 5);
        sViewsWithIds.put(R.id.stopSetView, 6);
        sViewsWithIds.put(R.id.closeView, 7);
        sViewsWithIds.put(R.id.tvSave, 8);
        sViewsWithIds.put(R.id.klineChart, 9);
        sViewsWithIds.put(R.id.tvMainIndicator, 10);
        sViewsWithIds.put(R.id.tvPeriod, 11);
    }

    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public TradeCloseSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The null argument means the layout has no included layouts to map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    public TradeCloseSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked. Entries are cast by slot,
        // e.g. slot 7 holds R.id.closeView and fills closeView, while slot 1 holds
        // R.id.constraintTitle and fills titleLayout.
        super(bindingComponent, root, 0
            , (TradeCloseView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (TradePendingPriceSetView) bindings[5]
            , (TradeStopSetView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (KLineChartView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapping relied on, once the root view is stored.
        this.mboundView0.setTag(null);
        // Links this binding to the root view so the binding library can find it from that view.
        setRootTag(root);
        // Sets flag 0x2 and asks for a rebind, so the first executeBindings runs and clears it.
        invalidateAll();
    }

    @Override
    public void setFragment(@Nullable TradeOrderEditDialog Fragment) {
        // Stores the dialog only; no flag is set and no rebind is requested, so nothing in the
        // layout reacts.
        this.mFragment = Fragment;
    }

    @Override
    public void setFragment(@Nullable TradeEditFragment Fragment) {
        // Only stores the fragment, like the setter above.
        this.mEditFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as unhandled, so the fragment can only be set through the
        // typed setters.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clears all flags under the lock that invalidateAll also takes; no bit is tested, so
            // no view is updated.
            mDirtyFlags = 0;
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
            // Bit 1 is the bit the flag mapping labels null; it only marks the binding dirty until
            // the next executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
