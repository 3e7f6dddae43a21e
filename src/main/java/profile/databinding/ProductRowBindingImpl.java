/*
 * Maps a four-slot row hierarchy into fields: the ConstraintLayout root and three TextViews found
 * by id. The constructor then clears the root tag and schedules a rebind. Nothing is bound to the
 * text views, so executeBindings only clears the pending flag and a rebind changes no view.
 */
package profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.profile.R;

public class ProductRowBindingImpl extends ProductRowBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The id-to-slot order here (productName 1, tvSell 2, tvIncrease 3) differs from the
        // constructor's parameter order, and the array constructor reconciles the two by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.productName, 1);
        sViewsWithIds.put(R.id.tvSell, 2);
        sViewsWithIds.put(R.id.tvIncrease, 3);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    // all bits set: every binding is pending
    public long dirtyFlags = 0xffffffffffffffffL;

    public ProductRowBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and three id-mapped TextViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));

    }
    public ProductRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to increaseView and slot 2 to sellView, matching the id map rather than
        // ascending order.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Only the root is tag-mapped, so its tag alone is cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because zero local fields are registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 so hasPendingBindings is true until the next executeBindings.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag, because there are no expressions to evaluate.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
