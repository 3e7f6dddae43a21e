/*
 * Concrete binding for the prediction item: resolves nine views from the inflated root, keeps two
 * extra views of its own, and fills two labels with localized text. It declares no variables, so
 * setVariable rejects every id. Its only dirty bit is bit 1, which invalidateAll sets and
 * executeBindings consumes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.ui.customview.NumberMediumTextView;
import com.dorvoFen.utils.LocalizedTextUtils;
import com.lihang.ShadowLayout;
import com.selraren.market.R;

public class PredictionItemBindingImpl extends PredictionItemBindingBase {
    // View ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-work bitmask guarded by this object's lock; only bit 1 is ever tested.
     */
    public long mDirtyFlags;
    public final LinearLayout contentLayout2;
    public final TextView deleteText;

    static {
        // Slots 3 to 8 come from these ids; slots 0 to 2 are not listed here and are resolved by
        // mapBindings without an id entry.
        sViewsWithIds.put(R.id.contentView, 3);
        sViewsWithIds.put(R.id.predictionIcon, 4);
        sViewsWithIds.put(R.id.predictTime, 5);
        sViewsWithIds.put(R.id.predictionDirection, 6);
        sViewsWithIds.put(R.id.predictPrice, 7);
        sViewsWithIds.put(R.id.deletePredict, 8);
    }

    public PredictionItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Nine slots, indices 0 to 8, matching the highest index used below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    public PredictionItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (LinearLayout) bindings[3], (ShadowLayout) bindings[8], (TextView) bindings[1], (NumberMediumTextView) bindings[7], (TextView) bindings[5], (TextView) bindings[6], (ImageView) bindings[4]);
        // All bits are set first; invalidateAll at the end narrows this to 1.
        this.mDirtyFlags = -1L;
        this.monitorText.setTag(null);
        this.contentLayout2 = (LinearLayout) bindings[0];
        this.contentLayout2.setTag(null);
        this.deleteText = (TextView) bindings[2];
        this.deleteText.setTag(null);
        setRootTag(view);
        // Sets bit 1 and schedules a rebind, so both labels get their text on the first pass.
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
    public void executeBindings() {
        long dirtyFlags;
        // Read and clear happen under one lock, so a concurrent invalidateAll is either seen now
        // or left for the next pass, never lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The texts depend only on fixed keys, so they are reapplied only after invalidateAll sets
        // bit 1.
        if ((1 & dirtyFlags) != 0) {
            LocalizedTextUtils.setLocalizedText(this.monitorText, "monitoring");
            LocalizedTextUtils.setLocalizedText(this.deleteText, "del");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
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
