/*
 * Binds a layout whose only mapped view is the root FrameLayout in slot 0 and which has no
 * variables or expressions. Construction maps that one view, clears its tag, marks the binding
 * dirty and requests a rebind. executeBindings then only resets the dirty flags, after which
 * hasPendingBindings turns false.
 */
package app.databinding.trade;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameBindingImpl extends FrameBinding  {

    public static final SparseIntArray sViewsWithIds;
    // views
    public final android.widget.FrameLayout mboundView0;

    public FrameBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has a single slot, holding the root. sViewsWithIds is null because no view is
        // looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    public FrameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        // Nothing to bind, so this just clears the pending flags that hasPendingBindings reports.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    static {
        sViewsWithIds = null;
    }
}
