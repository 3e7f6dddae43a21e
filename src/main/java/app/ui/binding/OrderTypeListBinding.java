/*
 * Concrete binding for the order-type list layout. mapBindings fills a 2-slot array, with the
 * recycler list at slot 1 by id and the root layout at slot 0, and both go into the base fields.
 * No variables or observable fields are bound, so executeBindings only clears the pending flag
 * that invalidateAll sets.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoFen.R;

public class OrderTypeListBinding extends ListBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.orderTypeRv, 1);
    }

    /**
     * Starts at -1 so hasPendingBindings() returns true until executeBindings() clears it.
     */
    public long dirtyFlags = -1;

    public OrderTypeListBinding(DataBindingComponent bindingComponent
        , View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public OrderTypeListBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[0]
            , (RecyclerView) bindings[1]);
        // The root's binding tag is cleared before setRootTag stores this binding on the root
        // view. invalidateAll then schedules the first pass.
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
        // requestRebind is called after the flag is set and outside the lock.
        requestRebind();
    }
}
