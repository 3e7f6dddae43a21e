/*
 * Holds typed references to the views of one page of funding transactions. The four-slot array
 * from mapBindings has the root FrameLayout at slot 0 and the refresh layout, no-records view and
 * list at slots 1 to 3. The constructor casts each slot into a field and ends with invalidateAll.
 * The dirty flag is the only state: invalidateAll sets bit 0 and schedules a rebind, and
 * executeBindings resets the flag to zero without touching any view.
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
 * Binding of fragment_transaction, one page of funding transactions: refresh layout, the list and the no-records view. The layout has no binding expressions.
 */
public class FragmentTransactionBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mySmartRefreshLayout, 1);
        sViewsWithIds.put(R.id.rlNoTrade, 2);
        sViewsWithIds.put(R.id.rvTransactions, 3);
    }
    @NonNull
    public final android.widget.FrameLayout rootLayout;
    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout mySmartRefreshLayout;
    @NonNull
    public final android.widget.RelativeLayout rlNoTrade;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvTransactions;
    // bit 0: everything still has to be bound
    public long mDirtyFlags = -1L;

    public FragmentTransactionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at slot 0 plus the three ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public FragmentTransactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag attaches this binding to the root view.
        this.rootLayout.setTag(null);
        this.mySmartRefreshLayout = (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1];
        this.rlNoTrade = (android.widget.RelativeLayout) bindings[2];
        this.rvTransactions = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        setRootTag(root);
        // Called after all fields are set; it replaces the initial -1 with bit 0, so
        // hasPendingBindings is true until the first scheduled pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taken and reset under the lock that invalidateAll uses, so an invalidate that arrives
        // during a pass leaves the flag set for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
