/*
 * Gives access to a layout whose ConstraintLayout root fills slot 0 and whose one id-keyed
 * TextView fills slot 1, which is passed to TextBindingBase as tvContent. The class accepts no
 * variables and observes no fields, so invalidateAll, hasPendingBindings and executeBindings only
 * set, report and clear a dirty flag, and no text is ever set here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.R;

public class ItemContentBinding extends  TextBindingBase {


    /**
     * Starts at -1, which is nonzero, so hasPendingBindings reports true even before invalidateAll
     * sets the flag to 1.
     */
    public  long mDirtyFlags = -1;

    @NonNull
    public final ConstraintLayout rootLayout;

    public ItemContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                null, sViewsWithIds));
    }

    public ItemContentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
                        ,  (TextView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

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
        // The flag is set under the lock before the rebind is requested, so the pass that follows
        // finds it set.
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

    public static final  android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.itemContent, 1);
    }
}
