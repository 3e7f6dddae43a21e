/*
 * Holds typed references to the transaction details screen's views and two included bindings, one
 * for the transfer panel and one for the withdrawal or deposit panel. mapBindings fills an
 * eight-slot array, with the root at 0 and the seven ids at 1 to 7. Slots 6 and 7 are wrapped in
 * their own bindings and registered with setContainedBinding. Each lifecycle call acts on this
 * binding first and then on both children, viewTransfer before viewWithdrawalDeposit, so
 * invalidating, checking or executing here also covers the two panels.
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
 * Binding of activity_transaction_details: status icon and text, amount, cancel button, and the two panels (viewTransfer, viewWithdrawalDeposit) as included bindings. The layout has no binding expressions of its own.
 */
public class ActivityTransactionDetailsBinding extends ViewDataBinding {

    /**
     * Maps the ids to slots 1 to 7 of the array that mapBindings fills; slot 0 stays free for the
     * root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivStatus, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.tvAmount, 3);
        sViewsWithIds.put(R.id.tvCancel, 4);
        sViewsWithIds.put(R.id.tvStatus, 5);
        sViewsWithIds.put(R.id.viewTransfer, 6);
        sViewsWithIds.put(R.id.viewWithdrawalDeposit, 7);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.ImageView ivStatus;
    @NonNull
    public final com.dorvoFen.ui.customview.TitleBar titleBar;
    @NonNull
    public final android.widget.TextView tvAmount;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvStatus;
    @NonNull
    public final LayoutTransactionTransferBinding viewTransfer;
    @NonNull
    public final LayoutTransactionWithdrawalDepositBinding viewWithdrawalDeposit;
    // bit 0: everything still has to be bound
    public long mDirtyFlags = -1L;

    public ActivityTransactionDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root at 0 plus the seven mapped ids, with viewWithdrawalDeposit at 7 as
        // the highest.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public ActivityTransactionDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivStatus = (android.widget.ImageView) bindings[1];
        this.titleBar = (com.dorvoFen.ui.customview.TitleBar) bindings[2];
        this.tvAmount = (android.widget.TextView) bindings[3];
        this.tvCancel = (android.widget.TextView) bindings[4];
        this.tvStatus = (android.widget.TextView) bindings[5];
        // Both panels are built from their slot views before invalidateAll runs, because
        // invalidateAll calls into each of them.
        this.viewTransfer = new LayoutTransactionTransferBinding(bindingComponent, (View) bindings[6]);
        setContainedBinding(this.viewTransfer);
        this.viewWithdrawalDeposit = new LayoutTransactionWithdrawalDepositBinding(bindingComponent, (View) bindings[7]);
        setContainedBinding(this.viewWithdrawalDeposit);
        setRootTag(root);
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
        // Both children are marked dirty too, so one call here brings the whole screen up to date
        // on the next pass.
        viewTransfer.invalidateAll();
        viewWithdrawalDeposit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work makes the whole binding pending even when this object's flag
        // is zero; the check stops at the first child that reports true.
        if (viewTransfer.hasPendingBindings()) {
            return true;
        }
        if (viewWithdrawalDeposit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each child's pending bindings run now, inside this pass, instead of waiting for a
        // separate rebind of that child.
        executeBindingsOn(viewTransfer);
        executeBindingsOn(viewWithdrawalDeposit);
    }
}
