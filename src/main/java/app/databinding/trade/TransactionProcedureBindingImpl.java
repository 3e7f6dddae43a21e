package app.databinding.trade;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.app.R;

public class TransactionProcedureBindingImpl extends TransactionProcedureBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view IDs to slots in the bindings array. Slots 9 to 12 are found by ID. Slots 1 to
        // 8 are not in this map, and they are the views that get localized text in executeBindings().
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv1, 9);
        sViewsWithIds.put(R.id.tv2, 10);
        sViewsWithIds.put(R.id.tv3, 11);
        sViewsWithIds.put(R.id.ivClose, 12);
    }
    // views
    @NonNull
    public final FrameLayout rootLayout;

    public TransactionProcedureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the length of the bindings array, so it must stay above the highest slot used,
        // which is 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }
    public TransactionProcedureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the matching parameter. For example, bindings[9] from
        // tv1 becomes tvOne, and bindings[1] becomes tvTitle.
        super(bindingComponent, root, 0
            , (ImageView) bindings[12]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvDeposit.setTag(null);
        this.tvPayment.setTag(null);
        this.tvAccount.setTag(null);
        this.tvData.setTag(null);
        this.tvNow.setTag(null);
        this.tvTitle.setTag(null);
        this.tvTrading.setTag(null);
        this.tvProducts.setTag(null);
        // invalidateAll() runs last, so every field above is set before bit 0 is marked and requestRebind() is called.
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true while any bit is set, including the all-ones starting value that invalidateAll() later
        // narrows to bit 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, and the texts are set outside it. A invalidateAll()
        // call after the copy sets bit 0 again, so that refresh is kept for the next executeBindings().
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0 is the only flag in use. All eight keys are reapplied together whenever it is set.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedTextUtils.setLocalizedText(this.tvDeposit, "transaction_procedure_deposit");
            LocalizedTextUtils.setLocalizedText(this.tvPayment, "transaction_procedure_payment");
            LocalizedTextUtils.setLocalizedText(this.tvAccount, "transaction_procedure_account");
            LocalizedTextUtils.setLocalizedText(this.tvData, "transaction_procedure_data");
            LocalizedTextUtils.setLocalizedText(this.tvNow, "transaction_procedure_now");
            LocalizedTextUtils.setLocalizedText(this.tvTitle, "transaction_procedure_title");
            LocalizedTextUtils.setLocalizedText(this.tvTrading, "transaction_procedure_trading");
            LocalizedTextUtils.setLocalizedText(this.tvProducts, "transaction_procedure_products");
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
