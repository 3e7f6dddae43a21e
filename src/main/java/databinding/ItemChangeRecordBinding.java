/*
 * Gives a change-record list row typed references to its root LinearLayout and seven TextViews,
 * found once by mapBindings in an 8-slot array. The root fills slot 0 without needing an id, and
 * slots 1 to 7 come from sViewsWithIds. A single dirty bit in mDirtyFlags is set by invalidateAll,
 * cleared by executeBindings and read by hasPendingBindings. No variable feeds any view, so
 * callers write the text themselves through the public fields.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.profile.R;

/**
 * Binding of item_change_record (tvOriginalLeverage, tvChangeLeverage, tvCreateTime, tvStatus, tvExtraLabel, tvExtraValue, reviewingView). The layout has no binding expressions.
 */
public class ItemChangeRecordBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvOriginalLeverage, 1);
        sViewsWithIds.put(R.id.tvChangeLeverage, 2);
        sViewsWithIds.put(R.id.tvCreateTime, 3);
        sViewsWithIds.put(R.id.tvStatus, 4);
        sViewsWithIds.put(R.id.tvExtraLabel, 5);
        sViewsWithIds.put(R.id.tvExtraValue, 6);
        // The view carrying this id lands in slot 7, which the constructor casts into
        // reviewingView.
        sViewsWithIds.put(R.id.tvLeverCancel, 7);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvOriginalLeverage;
    @NonNull
    public final android.widget.TextView tvChangeLeverage;
    @NonNull
    public final android.widget.TextView tvCreateTime;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final android.widget.TextView tvExtraLabel;
    @NonNull
    public final android.widget.TextView tvExtraValue;
    @NonNull
    public final android.widget.TextView reviewingView;
    // bit 0: everything still has to be bound
    public long mDirtyFlags = -1L;

    public ItemChangeRecordBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 plus the seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public ItemChangeRecordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Resets the root view's plain tag before setRootTag attaches the binding.
        this.rootLayout.setTag(null);
        this.tvOriginalLeverage = (android.widget.TextView) bindings[1];
        this.tvChangeLeverage = (android.widget.TextView) bindings[2];
        this.tvCreateTime = (android.widget.TextView) bindings[3];
        this.tvStatus = (android.widget.TextView) bindings[4];
        this.tvExtraLabel = (android.widget.TextView) bindings[5];
        this.tvExtraValue = (android.widget.TextView) bindings[6];
        this.reviewingView = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Marks everything dirty and requests a rebind, so one executeBindings pass runs and
        // hasPendingBindings then turns false.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is rejected.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than or-ed, so the initial -1L becomes just bit 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero value counts as pending. Reading under the lock keeps this 64-bit field
            // from being read while executeBindings is halfway through clearing it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No view text or state depends on the layout's variables, so there is nothing to set.
        synchronized(this) {
            // Uses the same lock as invalidateAll. An invalidate that lands before this line is
            // consumed by this pass; one that lands after it stays pending.
            mDirtyFlags = 0;
        }
    }
}
