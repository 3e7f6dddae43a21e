/*
 * Concrete binding for a single item-name row. mapBindings fills a 2-slot array, with the name
 * text at slot 1 by id and the root layout at slot 0, and the array constructor stores both.
 * Nothing is bound from data, so the flag methods only track whether a pass is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dorvoFen.R;

public class ItemNameBinding extends ItemNameBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemName, 1);
    }

    public final LinearLayout rootLayout;
    /**
     * Starts at -1 so hasPendingBindings() returns true until executeBindings() clears it. invalidateAll() resets it to 1.
     */
    public long dirtyFlags = -1;

    public ItemNameBinding(DataBindingComponent bindingComponent
        , View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    public ItemNameBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        // The root layout was found through its binding tag. That tag is cleared before setRootTag
        // records this binding on the root, and invalidateAll then sets the flag to 1 and
        // schedules a pass.
        rootLayout = (LinearLayout) bindings[0];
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
