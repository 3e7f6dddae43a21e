/*
 * Concrete binding for one order-type row. mapBindings fills a 5-slot array from the root: the
 * icon, name, description and radio are found by id at slots 1 to 4, and the shadow root layout
 * sits at slot 0. The array constructor casts them into the base fields. No data is bound, so the
 * flag methods only record whether a pass is pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dorvoFen.R;
import com.lihang.ShadowLayout;

public class OrderTypeItemBinding extends OrderTypeBaseBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.orderTypeIcon, 1);
        sViewsWithIds.put(R.id.orderTypeName, 2);
        sViewsWithIds.put(R.id.orderTypeDec, 3);
        sViewsWithIds.put(R.id.orderTypeSelect, 4);
    }

    /**
     * Starts at -1. The constructor's invalidateAll sets it to 1 at once, and executeBindings sets
     * it to 0.
     */
    public long dirtyFlags = -1;

    public OrderTypeItemBinding(DataBindingComponent bindingComponent
        , View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public OrderTypeItemBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (RadioButton) bindings[4]
            , (ShadowLayout) bindings[0]);
        // Only the root was found through a binding tag, so only its tag is cleared.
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
