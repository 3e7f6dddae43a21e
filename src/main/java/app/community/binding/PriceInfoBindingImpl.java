/*
 * Concrete binding for the price block, whose layout is handed over as an array of root views
 * instead of a single root. mapBindings scans all roots into fifteen slots, and the constructor
 * casts them into the parent's fields, clears the locating tags on eight views and schedules a
 * first pass; with no variables, the pass only resets the dirty flag.
 */
package app.community.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.community.R;

public class PriceInfoBindingImpl extends PriceInfoBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    /**
     * The array overload of mapBindings searches every root in turn and fills one shared
     * fifteen-slot array.
     */
    public PriceInfoBindingImpl(DataBindingComponent bindingComponent, View[] root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    public PriceInfoBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // root[0] serves as the binding's root view, so an empty array throws here. Slots 0 to 7
        // are tagged views and 8 to 14 come from sViewsWithIds; for example, slot 10
        // (R.id.tvMarketPrice) fills tvMarketPrice.
        super(bindingComponent, root[0], 0, (ImageView) bindings[0], (LinearLayout) bindings[7], (LinearLayout) bindings[13], (LinearLayout) bindings[11], (TextView) bindings[10], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[14], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[12], (TextView) bindings[5], (View) bindings[4]);
        // These eight views (slots 0 to 7) carried tags for mapBindings; clearing them afterwards
        // frees the tags for other code.
        ivIcon.setTag(null);
        llPriceSide.setTag(null);
        tvSlValue.setTag(null);
        tvSymbol.setTag(null);
        tvVolume.setTag(null);
        tvLabel.setTag(null);
        tvTpValue.setTag(null);
        view.setTag(null);
        // Tags every root in the array with this binding, so it can be retrieved from any of them.
        this.setRootTag(root);
        this.invalidateAll();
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
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions to run; the reset alone ends the pending state.
            this.mDirtyFlags = 0L;
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvOpenPrice, 8);
        sViewsWithIds.put(R.id.tvPriceTitle, 9);
        sViewsWithIds.put(R.id.tvMarketPrice, 10);
        sViewsWithIds.put(R.id.llTp, 11);
        sViewsWithIds.put(R.id.tvTp, 12);
        sViewsWithIds.put(R.id.llSl, 13);
        sViewsWithIds.put(R.id.tvSl, 14);
    }
}
