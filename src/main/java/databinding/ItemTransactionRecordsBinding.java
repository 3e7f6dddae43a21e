/*
 * Gives a transaction-record row typed references to its root LinearLayout and to its amount, time
 * and status TextViews. mapBindings finds them once in a 4-slot array, with slot 0 as the root and
 * slots 1 to 3 from sViewsWithIds. invalidateAll sets a one-bit dirty flag and requests a rebind;
 * executeBindings resets the flag, and hasPendingBindings reports whether it is set. The text is
 * written by callers.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.profile.R;

/**
 * Binding of item_transaction_records (tvAmount, tvTime, tvStatus). The layout has no binding expressions.
 */
public class ItemTransactionRecordsBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvAmount, 1);
        sViewsWithIds.put(R.id.tvTime, 2);
        sViewsWithIds.put(R.id.tvStatus, 3);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvAmount;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvStatus;
    // bit 0: everything still has to be bound
    public long mDirtyFlags = -1L;

    public ItemTransactionRecordsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root at 0 and the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public ItemTransactionRecordsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Resets the root view's plain tag before setRootTag attaches the binding.
        this.rootLayout.setTag(null);
        this.tvAmount = (android.widget.TextView) bindings[1];
        this.tvTime = (android.widget.TextView) bindings[2];
        this.tvStatus = (android.widget.TextView) bindings[3];
        setRootTag(root);
        // Sets the dirty bit, so one rebind pass follows construction.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is declined.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock so that the 64-bit value cannot be read mid-reset.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No view text or state depends on the layout's variables, so there is nothing to set.
        synchronized(this) {
            // Shares its lock with invalidateAll, so an invalidate that arrives after this reset
            // stays pending.
            mDirtyFlags = 0;
        }
    }
}
