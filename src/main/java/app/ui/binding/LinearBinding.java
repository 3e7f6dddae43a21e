/*
 * Binds a layout that is only a LinearLayout: mapBindings fills one slot, the root, and
 * LinearBindingBase keeps it as linearLayout. sViewsWithIds is null because no child is looked up
 * by id. With no variables or observed fields, the dirty flag is set by invalidateAll, reported by
 * hasPendingBindings and cleared by executeBindings, and no view is ever updated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class LinearBinding extends LinearBindingBase{


    public  long mDirtyFlags = -1;


    public LinearBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1,
                null, sViewsWithIds));
    }

    public LinearBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[ 0 ]
        );
        // linearLayout is the root, so this clears the root's tag; the field is already set once
        // super returns.
        this.linearLayout.setTag(null);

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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    // This layout has no views with ids besides its root.
    public static final  android.util.SparseIntArray sViewsWithIds = null;
}
