/*
 * Binds the refresh list layout. mapBindings fills six slots, 0 to 2 by tag and 3 to 5 through
 * sViewsWithIds, and the constructor casts them into the base class fields and rootLayout.
 * invalidateAll sets bit 0x1 and asks for a rebind. executeBindings clears the flags and, when 0x1
 * was set, passes statusText and productText to LocalizedTextUtils.setLocalizedText with fixed
 * keys. No variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.market.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

@SuppressWarnings("unchecked")
public class RefreshRecyclerBinding extends RefreshRecyclerBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mSmartRefreshLayout, 3);
        sViewsWithIds.put(R.id.mRvContentLay, 4);
        sViewsWithIds.put(R.id.mRecyclerView, 5);
    }
    // views
    @NonNull
    public final LinearLayout rootLayout;

    public RefreshRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 is one above the highest slot, 5 (mRecyclerView).
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    public RefreshRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is mRecyclerView, 4 is mRvContentLay and 3 is mSmartRefreshLayout. Tagged slots 2
        // and 1 become statusText and productText.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[5]
            , (LinearLayout) bindings[4]
            , (SmartRefreshLayout) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Only the three tagged views have their tags cleared.
        this.statusText.setTag(null);
        this.productText.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only bit 0x1 is used. The constructor's invalidateAll replaces the -1 initial value.
     */
    public long mDirtyFlags = -1L;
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
            mDirtyFlags = 0x1L;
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
        long dirtyFlags = 0;
        // Reading and clearing under the lock keeps an invalidateAll made during binding for the
        // next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the first pass after construction sees 0x1 and sets both texts. Passes without
        // a new invalidateAll see 0 and leave the texts as they are.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedTextUtils.setLocalizedText(this.statusText, "all_statuses");
            LocalizedTextUtils.setLocalizedText(this.productText, "all_products");
        }
    }
}
