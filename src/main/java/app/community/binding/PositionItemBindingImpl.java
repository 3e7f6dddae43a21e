/*
 * Concrete position-row binding: mapBindings resolves sixteen slots, and the constructor casts
 * them into the parent's fields, clears the locating tags on six views and requests a first pass.
 * During executeBindings, when dirty bit 1 is set, five text views receive localized texts looked
 * up by fixed keys; all other views are left for calling code to fill.
 */
package app.community.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.community.R;

public class PositionItemBindingImpl extends PositionItemBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public PositionItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: 0 to 5 are found by tag (the root and five label views), 6 to 15 by the
        // ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    public PositionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the parent's parameter order: for example, slot 14 (R.id.tvLimit)
        // goes second and slot 3, a tagged view, becomes tvSize in last place.
        super(bindingComponent, root, 0, (ImageView) bindings[6], (TextView) bindings[14], (TextView) bindings[4], (TextView) bindings[15], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[12], (TextView) bindings[2], (TextView) bindings[11], (TextView) bindings[1], (TextView) bindings[10], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[13], (TextView) bindings[3]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // These five views were located by tag and are the ones that get localized text during
        // binding; their tags are cleared once, before the first pass.
        this.tvAccount.setTag(null);
        this.tvCommission.setTag(null);
        this.tvSwap.setTag(null);
        this.tvSide.setTag(null);
        this.tvSize.setTag(null);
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
            // Snapshot and reset happen under the lock, so an invalidateAll racing with this pass
            // is not wiped out.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Localized label texts, applied when all bindings were invalidated
        if ((dirtyFlags & 1L) != 0L) {
            // The key, not the field name, decides the text: tvAccount shows the entry for "tp",
            // tvCommission the one for "sl", and so on down the block; right after construction
            // dirtyFlags is 1, so all five are set.
            LocalizedTextUtils.setLocalizedText(this.tvAccount, "tp");
            LocalizedTextUtils.setLocalizedText(this.tvCommission, "sl");
            LocalizedTextUtils.setLocalizedText(this.tvSwap, "market_price");
            LocalizedTextUtils.setLocalizedText(this.tvSide, "opening_price");
            LocalizedTextUtils.setLocalizedText(this.tvSize, "lots");
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        // ivSelect takes slot 6, the first after the six tagged slots.
        sViewsWithIds.put(R.id.ivSelect, 6);
        sViewsWithIds.put(R.id.tvName, 7);
        sViewsWithIds.put(R.id.tvType, 8);
        sViewsWithIds.put(R.id.tvTime, 9);
        sViewsWithIds.put(R.id.tvProfit, 10);
        sViewsWithIds.put(R.id.tvOpenPrice, 11);
        sViewsWithIds.put(R.id.tvNowPrice, 12);
        sViewsWithIds.put(R.id.tvVolume, 13);
        sViewsWithIds.put(R.id.tvLimit, 14);
        sViewsWithIds.put(R.id.tvLoss, 15);
    }
}
