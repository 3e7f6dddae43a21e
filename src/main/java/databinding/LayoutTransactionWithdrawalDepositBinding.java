/*
 * Gives the deposit/withdrawal panel typed references to its root, its container and five detail
 * rows, found once by mapBindings in a 7-slot array. One details object is held in mData. setData
 * stores it, raises dirty bit 0 and requests a rebind. executeBindings then writes only the method
 * row, from the object's type; the other rows are filled elsewhere.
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
 * Binding of layout_transaction_withdrawal_deposit, the deposit/withdrawal panel of the transaction details screen (included as viewWithdrawalDeposit). Variable data: the details reply; it fills the method row with the transaction type. The screen writes the amount, arrival amount and time rows itself.
 */
public class LayoutTransactionWithdrawalDepositBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conWithdrawalDeposit, 1);
        sViewsWithIds.put(R.id.tdvMethod, 2);
        sViewsWithIds.put(R.id.tdvAmount, 3);
        sViewsWithIds.put(R.id.tdvArrivalAmount, 4);
        sViewsWithIds.put(R.id.tdvCreatedTime, 5);
        sViewsWithIds.put(R.id.tdvCompletedTime, 6);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout conWithdrawalDeposit;
    @NonNull
    public final com.selraren.libConfig.ui.customview.TransactionDetailsView tdvMethod;
    @NonNull
    public final com.selraren.libConfig.ui.customview.TransactionDetailsView tdvAmount;
    @NonNull
    public final com.selraren.libConfig.ui.customview.TransactionDetailsView tdvArrivalAmount;
    @NonNull
    public final com.selraren.libConfig.ui.customview.TransactionDetailsView tdvCreatedTime;
    @NonNull
    public final com.selraren.libConfig.ui.customview.TransactionDetailsView tdvCompletedTime;
    @Nullable
    private com.selraren.business.bean.TransactionDetailsData mData;
    // bit 0: everything still has to be bound
    public long mDirtyFlags = -1L;

    public LayoutTransactionWithdrawalDepositBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root at 0 plus slots 1 to 6 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    public LayoutTransactionWithdrawalDepositBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Resets the root view's plain tag before setRootTag attaches the binding.
        this.rootLayout.setTag(null);
        this.conWithdrawalDeposit = (android.widget.LinearLayout) bindings[1];
        this.tdvMethod = (com.selraren.libConfig.ui.customview.TransactionDetailsView) bindings[2];
        this.tdvAmount = (com.selraren.libConfig.ui.customview.TransactionDetailsView) bindings[3];
        this.tdvArrivalAmount = (com.selraren.libConfig.ui.customview.TransactionDetailsView) bindings[4];
        this.tdvCreatedTime = (com.selraren.libConfig.ui.customview.TransactionDetailsView) bindings[5];
        this.tdvCompletedTime = (com.selraren.libConfig.ui.customview.TransactionDetailsView) bindings[6];
        setRootTag(root);
        // Raises the dirty bit, but the method row stays as inflated until setData supplies an
        // object, because a null mData is skipped.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The details can only be set through setData; setVariable rejects every id.
        return false;
    }

    public void setData(@Nullable com.selraren.business.bean.TransactionDetailsData data) {
        // Stored before the flag is raised, so the pass that clears the flag sees this object.
        // Repeated calls before a rebind collapse into one pass that uses the last object.
        this.mData = data;
        synchronized(this) {
            // Or-ed, so a pending bit from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public com.selraren.business.bean.TransactionDetailsData getData() {
        return mData;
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
        synchronized(this) {
            // Read and cleared together under the lock, so a setData that races this pass raises
            // bit 0 again and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selraren.business.bean.TransactionDetailsData data = mData;
        // A null object writes nothing, so setData(null) after a real object leaves the previous
        // method text showing.
        if ((dirtyFlags & 0x1L) != 0 && data != null) {
            tdvMethod.setTransferContent(data.getType());
        }
    }
}
