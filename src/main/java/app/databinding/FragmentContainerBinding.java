/*
 * Binds a layout whose root is a ConstraintLayout holding a title bar and a fragment container,
 * and binds no values into it. mapBindings fills a three-slot array, with the root at 0 and the
 * ids at 1 and 2, and the constructor casts those slots and passes them up to
 * SimpleTitleBarBinding. invalidateAll, hasPendingBindings and executeBindings share dirtyFlags
 * under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.dorvoFen.ui.customview.TitleBar;
import com.selraren.market.R;

public class FragmentContainerBinding extends SimpleTitleBarBinding {
    /**
     * Starts at -1 so it is nonzero at once, and the constructor's invalidateAll narrows it to 1.
     */
    public long dirtyFlags = -1;
    public final ConstraintLayout rootLayout;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slot numbers here are indices into the bindings array, and 0 is left for the root.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.mTitleBar, 1);
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    public FragmentContainerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public FragmentContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 is the container and index 1 the title bar, matching sViewsWithIds; the casts
        // throw if the layout holds other view types at those ids.
        super(bindingComponent, root, 0, (FragmentContainerView) bindings[2], (TitleBar) bindings[1]);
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
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Nothing is bound here, so a pass only clears the flag. After that hasPendingBindings() is false until invalidateAll()
     * runs again.
     */
    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
