/*
 * Concrete binding for a selection-list dialog. mapBindings fills a 3-slot array: the list at slot
 * 1 and the cancel text at slot 2 by id, and the root layout at slot 0. The array constructor
 * passes the list and cancel text to the base class and keeps the root here. No data is bound, so
 * the flag methods only track a pending pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoFen.R;

public class SelectListDialogBinding extends CancelListBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selectRv, 1);
        sViewsWithIds.put(R.id.cancelTv, 2);
    }

    public final LinearLayout rootLayout;
    /**
     * Starts at -1 so hasPendingBindings() returns true until executeBindings() clears it.
     */
    public long dirtyFlags = -1;

    public SelectListDialogBinding(DataBindingComponent bindingComponent
        , View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    public SelectListDialogBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        // The base constructor takes the cancel text first and the list second, the reverse of
        // their slot order.
        super(bindingComponent, root, 0, (TextView) bindings[2]
            , (RecyclerView) bindings[1]);
        rootLayout = (LinearLayout) bindings[0];
        // Only the root came from a binding tag. Its tag is cleared before this binding is
        // registered on the root view.
        rootLayout.setTag(null);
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
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
