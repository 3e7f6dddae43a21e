/*
 * Binds the pending order edit layout by resolving 15 slots: the root at 0, two labels at 1 and 2,
 * and twelve views found by id at 3 to 14. The root stays in this class and the other fourteen go
 * to PendingOrderEditBinding. With no variables, the only work is a full refresh: invalidateAll
 * sets 0x1 and executeBindings then writes localized text for the two price labels.
 */
package app.trade.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.trade.R;

public class PendingOrderEditBindingImpl extends PendingOrderEditBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The ids fill slots 3 to 14 in two runs of six, 3 to 8 for the order price group and 9 to
        // 14 for the limit price group. The labels at slots 1 and 2 have no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pendingOrderPriceLay, 3);
        sViewsWithIds.put(R.id.pendingPriceTips, 4);
        sViewsWithIds.put(R.id.pendingDistance, 5);
        sViewsWithIds.put(R.id.ivPendingPriceSub, 6);
        sViewsWithIds.put(R.id.pendingPriceEt, 7);
        sViewsWithIds.put(R.id.ivPendingPriceAdd, 8);
        sViewsWithIds.put(R.id.pendingLimitPriceLay, 9);
        sViewsWithIds.put(R.id.limitPriceTips, 10);
        sViewsWithIds.put(R.id.limitDistance, 11);
        sViewsWithIds.put(R.id.ivLimitSub, 12);
        sViewsWithIds.put(R.id.pendingLimitPriceEt, 13);
        sViewsWithIds.put(R.id.ivLimitAdd, 14);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PendingOrderEditBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one more than the highest slot index, 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    public PendingOrderEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameters, so bindings[14] comes first as ivLimitAdd
        // and the labels from slots 2 and 1 come last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (com.dorvoFen.ui.customview.NumberSemiBoldEditText) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.dorvoFen.ui.customview.NumberSemiBoldEditText) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags on the two labels that executeBindings writes, just as for the root
        // above.
        this.pendingLimitPrice.setTag(null);
        this.pendingOrderPrice.setTag(null);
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x1 is tested. The constructor's invalidateAll sets it, so the first pass always
        // gives both labels their text.
        if ((dirtyFlags & 0x1L) != 0) {

            LocalizedTextUtils.setLocalizedText(this.pendingLimitPrice, "pending_limit_price");
            LocalizedTextUtils.setLocalizedText(this.pendingOrderPrice, "pending_order_price");
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x1, the single bit this class reads, which also replaces the all-ones
            // initial value during construction.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
