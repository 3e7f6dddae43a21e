/*
 * Concrete binding for the account row: the short constructor lets mapBindings walk the inflated
 * tree into a six-slot array, and the long one casts each slot into the parent's fields. The
 * layout has no variables or expressions, so the dirty-flag cycle (invalidateAll sets a flag and
 * requests a rebind, executeBindings clears it) only tracks whether a pass is pending.
 */
package app.community.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.community.R;

public class AccountItemBindingImpl extends AccountItemBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is not listed because the root
     * is found by its tag instead.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set so the binding counts as pending before the constructor's
     * invalidateAll narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    public AccountItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    public AccountItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order comes from sViewsWithIds: for example slot 3 is R.id.accountStatus, passed
        // first to match the parent's parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[3], (ConstraintLayout) bindings[0], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[5], (ImageView) bindings[2]);
        // Clears the tag mapBindings used to locate the root, since the root has no entry in
        // sViewsWithIds.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        // Schedules the first, empty binding pass; until it runs, hasPendingBindings returns true.
        this.invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No layout variables exist, so every variable id is rejected.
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
            // Only the flag reset happens here; there are no expressions to evaluate.
            this.mDirtyFlags = 0L;
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemAccount, 1);
        sViewsWithIds.put(R.id.ivCheckmark, 2);
        sViewsWithIds.put(R.id.accountStatus, 3);
        sViewsWithIds.put(R.id.itemEcn, 4);
        sViewsWithIds.put(R.id.itemEquity, 5);
    }
}
