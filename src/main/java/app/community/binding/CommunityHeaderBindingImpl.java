/*
 * Concrete header binding that maps twelve views from the inflated tree and applies one localized
 * label during binding. The constructor fills the parent's fields plus its own tvPredictTop, then
 * invalidateAll sets dirty bit 1 and requests a rebind; executeBindings snapshots and clears the
 * flags under the lock, and when bit 1 was set writes the localized text into tvPredictTop.
 */
package app.community.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.community.R;

public class CommunityHeaderBindingImpl extends CommunityHeaderBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    /**
     * Held here rather than in the parent, so code typed as CommunityHeaderBinding cannot reach
     * it.
     */
    public final TextView tvPredictTop;

    public CommunityHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: 0 (the header root) and 1 (tvPredictTop) are found by tag, slots 2 to 11
        // by the ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    public CommunityHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[2], (ImageView) bindings[4], (ImageView) bindings[5], (LinearLayout) bindings[0], (LinearLayout) bindings[9], (RecyclerView) bindings[10], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[11], (TextView) bindings[3]);
        // The root and tvPredictTop carry locating tags; clearing them after mapping leaves both
        // views untagged for other uses.
        this.llHeader.setTag(null);
        this.tvPredictTop = (TextView) bindings[1];
        this.tvPredictTop.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copying then zeroing under the lock means an invalidation arriving during this pass
            // sets a fresh flag that is kept for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Localized label text, applied when all bindings were invalidated
        if ((dirtyFlags & 1L) != 0L) {
            // Example: after the constructor's invalidateAll, dirtyFlags is 1, so 1 & 1 is nonzero
            // and the text is set; a later pass with no new invalidation reads 0 and leaves the
            // label as it is.
            LocalizedTextUtils.setLocalizedText(this.tvPredictTop, "predicting_products_top");
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.clRootView, 2);
        sViewsWithIds.put(R.id.tvUserName, 3);
        sViewsWithIds.put(R.id.ivStarL, 4);
        sViewsWithIds.put(R.id.ivStarR, 5);
        sViewsWithIds.put(R.id.tvContentA, 6);
        sViewsWithIds.put(R.id.tvContentB, 7);
        sViewsWithIds.put(R.id.tvContentC, 8);
        sViewsWithIds.put(R.id.llTop, 9);
        sViewsWithIds.put(R.id.rvTop, 10);
        sViewsWithIds.put(R.id.tvStatisticPeriod, 11);
    }
}
