/*
 * Binds the transfer form. The constructor takes the 17 id views from slots 1 to 17 and the root
 * LinearLayout from slot 0, then schedules a first pass. setTransferData stores the data, sets
 * dirty bit 0 and requests a rebind. executeBindings then copies balance, equity, free margin and
 * margin level of the from and to accounts into their text views. amountText is only stored and
 * returned, and no binding pass reads it. Dirty flags are read and written only inside
 * synchronized(this).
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
 * Binding of activity_transfer, the transfer form. Variables: transferData (both accounts and the
 * maximum amount; its from/to balance, equity, free margin and margin level fill the eight account
 * rows) and amountText (the amount typed, read back by the screen).
 */
public class TransferBinding extends ViewDataBinding {

    /**
     * Slot numbers for each view id. With the root in slot 0, the highest slot, 17, gives the
     * array size 18 used in the first constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountSelect, 1);
        sViewsWithIds.put(R.id.convertedAmountText, 2);
        sViewsWithIds.put(R.id.exchangeRateText, 3);
        sViewsWithIds.put(R.id.fromAccountText, 4);
        sViewsWithIds.put(R.id.fromBalanceText, 5);
        sViewsWithIds.put(R.id.fromCurrencyText, 6);
        sViewsWithIds.put(R.id.fromEquityText, 7);
        sViewsWithIds.put(R.id.fromFreeMarginText, 8);
        sViewsWithIds.put(R.id.fromMarginLevelText, 9);
        sViewsWithIds.put(R.id.inputTransferAmount, 10);
        sViewsWithIds.put(R.id.maxAmountText, 11);
        sViewsWithIds.put(R.id.submitButton, 12);
        sViewsWithIds.put(R.id.toBalanceText, 13);
        sViewsWithIds.put(R.id.toEquityText, 14);
        sViewsWithIds.put(R.id.toFreeMarginText, 15);
        sViewsWithIds.put(R.id.toMarginLevelText, 16);
        sViewsWithIds.put(R.id.toolbar, 17);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView accountSelect;
    @NonNull
    public final android.widget.TextView convertedAmountText;
    @NonNull
    public final android.widget.TextView exchangeRateText;
    @NonNull
    public final android.widget.TextView fromAccountText;
    @NonNull
    public final android.widget.TextView fromBalanceText;
    @NonNull
    public final android.widget.TextView fromCurrencyText;
    @NonNull
    public final android.widget.TextView fromEquityText;
    @NonNull
    public final android.widget.TextView fromFreeMarginText;
    @NonNull
    public final android.widget.TextView fromMarginLevelText;
    @NonNull
    public final android.widget.EditText inputTransferAmount;
    @NonNull
    public final android.widget.TextView maxAmountText;
    @NonNull
    public final android.widget.TextView submitButton;
    @NonNull
    public final android.widget.TextView toBalanceText;
    @NonNull
    public final android.widget.TextView toEquityText;
    @NonNull
    public final android.widget.TextView toFreeMarginText;
    @NonNull
    public final android.widget.TextView toMarginLevelText;
    @NonNull
    public final com.dorvoFen.ui.customview.TitleBar toolbar;
    /**
     * Last value given to setTransferData. Null is allowed and leaves every account row untouched
     * on the next pass.
     */
    @Nullable
    private com.selraren.business.bean.TransferData mTransferData;
    @Nullable
    private String mAmountText;
    // bit 0: everything still has to be bound
    public long mDirtyFlags = -1L;

    public TransferBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    public TransferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root; its tag is cleared before setRootTag puts this binding on it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountSelect = (android.widget.TextView) bindings[1];
        this.convertedAmountText = (android.widget.TextView) bindings[2];
        this.exchangeRateText = (android.widget.TextView) bindings[3];
        this.fromAccountText = (android.widget.TextView) bindings[4];
        this.fromBalanceText = (android.widget.TextView) bindings[5];
        this.fromCurrencyText = (android.widget.TextView) bindings[6];
        this.fromEquityText = (android.widget.TextView) bindings[7];
        this.fromFreeMarginText = (android.widget.TextView) bindings[8];
        this.fromMarginLevelText = (android.widget.TextView) bindings[9];
        this.inputTransferAmount = (android.widget.EditText) bindings[10];
        this.maxAmountText = (android.widget.TextView) bindings[11];
        this.submitButton = (android.widget.TextView) bindings[12];
        this.toBalanceText = (android.widget.TextView) bindings[13];
        this.toEquityText = (android.widget.TextView) bindings[14];
        this.toFreeMarginText = (android.widget.TextView) bindings[15];
        this.toMarginLevelText = (android.widget.TextView) bindings[16];
        this.toolbar = (com.dorvoFen.ui.customview.TitleBar) bindings[17];
        setRootTag(root);
        // Marks bit 0 and requests a pass; while transferData is still null, that pass writes
        // nothing.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given 0 local fields, so no observable is ever registered and there
        // is nothing to react to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is rejected; transferData and amountText can be set only through their
        // typed setters.
        return false;
    }

    public void setTransferData(@Nullable com.selraren.business.bean.TransferData transferData) {
        // The field is written before the flag, so the pass triggered by requestRebind reads the
        // new object.
        this.mTransferData = transferData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public com.selraren.business.bean.TransferData getTransferData() {
        return mTransferData;
    }

    public void setAmountText(@Nullable String amountText) {
        // Stores the string only: no dirty bit and no rebind.
        this.mAmountText = amountText;
    }

    @Nullable
    public String getAmountText() {
        return mAmountText;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any flags with bit 0, the only bit executeBindings checks.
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
            // Snapshot and clear under the lock. A setTransferData call made while the views are
            // being written sets the bit again and gets its own pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selraren.business.bean.TransferData data = mTransferData;
        // Example: setTransferData(data) with from set and to null sets bit 0. This pass fills the
        // four from rows and leaves the four to rows with their earlier text.
        if ((dirtyFlags & 0x1L) != 0 && data != null) {
            // getFrom() and getTo() are called on every use rather than kept in a local; a null
            // side is skipped, not cleared.
            if (data.getFrom() != null) {
                fromBalanceText.setText(data.getFrom().getBalance());
                fromEquityText.setText(data.getFrom().getEquity());
                fromFreeMarginText.setText(data.getFrom().getMargin_free());
                fromMarginLevelText.setText(data.getFrom().getMargin_level());
            }
            if (data.getTo() != null) {
                toBalanceText.setText(data.getTo().getBalance());
                toEquityText.setText(data.getTo().getEquity());
                toFreeMarginText.setText(data.getTo().getMargin_free());
                toMarginLevelText.setText(data.getTo().getMargin_level());
            }
        }
    }
}
