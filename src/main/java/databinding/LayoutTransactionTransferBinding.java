/*
 * Gives the transfer panel typed references to its root, its container and six detail rows, found
 * once by mapBindings in an 8-slot array. The two sides of the transfer are held in mFrom and mTo.
 * Each setter stores its side, sets the shared dirty bit 0 and requests a rebind. executeBindings
 * then writes the account and amount rows of each non-null side; the created and completed time
 * rows are not touched here.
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
 * Binding of layout_transaction_transfer, the transfer panel of the transaction details screen (included as viewTransfer). Variables from and to: the two sides of the transfer; each fills its account row (external id) and amount row (fund amount followed by its currency, e.g. "100USD"). The screen writes the time rows itself.
 */
public class LayoutTransactionTransferBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conTransfer, 1);
        sViewsWithIds.put(R.id.tdvFromAccount, 2);
        sViewsWithIds.put(R.id.tdvFromAmount, 3);
        sViewsWithIds.put(R.id.tdvToAccount, 4);
        sViewsWithIds.put(R.id.tdvToAmount, 5);
        sViewsWithIds.put(R.id.tdvCreatedTime, 6);
        sViewsWithIds.put(R.id.tdvCompletedTime, 7);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.LinearLayout conTransfer;
    @NonNull
    public final com.selraren.libConfig.ui.customview.TransactionDetailsView tdvFromAccount;
    @NonNull
    public final com.selraren.libConfig.ui.customview.TransactionDetailsView tdvFromAmount;
    @NonNull
    public final com.selraren.libConfig.ui.customview.TransactionDetailsView tdvToAccount;
    @NonNull
    public final com.selraren.libConfig.ui.customview.TransactionDetailsView tdvToAmount;
    @NonNull
    public final com.selraren.libConfig.ui.customview.TransactionDetailsView tdvCreatedTime;
    @NonNull
    public final com.selraren.libConfig.ui.customview.TransactionDetailsView tdvCompletedTime;
    @Nullable
    private com.selraren.business.bean.TransactionDetailsData.TransactionSide mFrom;
    @Nullable
    private com.selraren.business.bean.TransactionDetailsData.TransactionSide mTo;
    // bit 0: everything still has to be bound
    public long mDirtyFlags = -1L;

    public LayoutTransactionTransferBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root at 0 plus the seven mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    public LayoutTransactionTransferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Resets the root view's plain tag before setRootTag attaches the binding.
        this.rootLayout.setTag(null);
        this.conTransfer = (android.widget.LinearLayout) bindings[1];
        this.tdvFromAccount = (com.selraren.libConfig.ui.customview.TransactionDetailsView) bindings[2];
        this.tdvFromAmount = (com.selraren.libConfig.ui.customview.TransactionDetailsView) bindings[3];
        this.tdvToAccount = (com.selraren.libConfig.ui.customview.TransactionDetailsView) bindings[4];
        this.tdvToAmount = (com.selraren.libConfig.ui.customview.TransactionDetailsView) bindings[5];
        this.tdvCreatedTime = (com.selraren.libConfig.ui.customview.TransactionDetailsView) bindings[6];
        this.tdvCompletedTime = (com.selraren.libConfig.ui.customview.TransactionDetailsView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The sides can only be supplied through setFrom and setTo; setVariable rejects every id.
        return false;
    }

    public void setFrom(@Nullable com.selraren.business.bean.TransactionDetailsData.TransactionSide from) {
        this.mFrom = from;
        synchronized(this) {
            // Both setters share bit 0, so setting either side makes the next pass rewrite both
            // sides.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public com.selraren.business.bean.TransactionDetailsData.TransactionSide getFrom() {
        return mFrom;
    }

    public void setTo(@Nullable com.selraren.business.bean.TransactionDetailsData.TransactionSide to) {
        this.mTo = to;
        synchronized(this) {
            // Or-ed in, so a bit already raised by setFrom or invalidateAll stays set until the
            // pass runs.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public com.selraren.business.bean.TransactionDetailsData.TransactionSide getTo() {
        return mTo;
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step means a setter that races this pass
            // raises bit 0 again, and its side is written on the next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            com.selraren.business.bean.TransactionDetailsData.TransactionSide from = mFrom;
            // The two sides are handled separately. A null side leaves its two rows as they were,
            // while the other side is still written.
            if (from != null) {
                tdvFromAccount.setTransferContent(from.getExternal_id());
                // The leading "" makes + build a string, so the amount and currency are joined as
                // text. Java renders a null part as "null": amount null with currency "USD" gives
                // "nullUSD".
                tdvFromAmount.setTransferContent("" + from.getFund_amount() + from.getFund_currency());
            }
            com.selraren.business.bean.TransactionDetailsData.TransactionSide to = mTo;
            if (to != null) {
                tdvToAccount.setTransferContent(to.getExternal_id());
                tdvToAmount.setTransferContent("" + to.getFund_amount() + to.getFund_currency());
            }
        }
    }
}
