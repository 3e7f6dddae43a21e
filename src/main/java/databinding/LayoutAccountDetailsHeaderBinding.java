/*
 * Gives the account-card header typed references to its root and fifteen TextViews, found once by
 * mapBindings in a 16-slot array. One account object is held in mData. bindData stores it, sets
 * dirty bit 0 and requests a rebind. executeBindings then copies seven of the account's values
 * into their rows. The account number, margin level and in-use label are written by other code,
 * and the five button views are only exposed here for the screen to use.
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
 * Binding of layout_account_details_header, the account card of the account details screen (included as header): account number, in-use label, margin level, the account rows that bindData fills, and the switch, set-lever, transfer, deposit and withdraw buttons.
 */
public class LayoutAccountDetailsHeaderBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvAccountNumber, 1);
        sViewsWithIds.put(R.id.tvAccountUsed, 2);
        sViewsWithIds.put(R.id.tvMarginLevel, 3);
        sViewsWithIds.put(R.id.tvCurrency, 4);
        sViewsWithIds.put(R.id.tvBalance, 5);
        sViewsWithIds.put(R.id.tvEquity, 6);
        sViewsWithIds.put(R.id.tvCredit, 7);
        sViewsWithIds.put(R.id.tvMarginUsed, 8);
        sViewsWithIds.put(R.id.tvFreeMargin, 9);
        sViewsWithIds.put(R.id.tvLeverage, 10);
        sViewsWithIds.put(R.id.btnSubmit, 11);
        sViewsWithIds.put(R.id.btnSetLever, 12);
        sViewsWithIds.put(R.id.btnTransfer, 13);
        sViewsWithIds.put(R.id.btnDeposit, 14);
        sViewsWithIds.put(R.id.btnWithdraw, 15);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView tvAccountNumber;
    @NonNull
    public final android.widget.TextView tvAccountUsed;
    @NonNull
    public final android.widget.TextView tvMarginLevel;
    @NonNull
    public final android.widget.TextView tvCurrency;
    @NonNull
    public final android.widget.TextView tvBalance;
    @NonNull
    public final android.widget.TextView tvEquity;
    @NonNull
    public final android.widget.TextView tvCredit;
    @NonNull
    public final android.widget.TextView tvMarginUsed;
    @NonNull
    public final android.widget.TextView tvFreeMargin;
    @NonNull
    public final android.widget.TextView tvLeverage;
    @NonNull
    public final android.widget.TextView btnSubmit;
    @NonNull
    public final android.widget.TextView btnSetLever;
    @NonNull
    public final android.widget.TextView btnTransfer;
    @NonNull
    public final android.widget.TextView btnDeposit;
    @NonNull
    public final android.widget.TextView btnWithdraw;
    @Nullable
    private com.selraren.business.bean.AccountInfo mData;
    // bit 0: everything still has to be bound
    public long mDirtyFlags = -1L;

    public LayoutAccountDetailsHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root at 0 plus slots 1 to 15 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    public LayoutAccountDetailsHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Resets the root view's plain tag before setRootTag attaches the binding.
        this.rootLayout.setTag(null);
        this.tvAccountNumber = (android.widget.TextView) bindings[1];
        this.tvAccountUsed = (android.widget.TextView) bindings[2];
        this.tvMarginLevel = (android.widget.TextView) bindings[3];
        this.tvCurrency = (android.widget.TextView) bindings[4];
        this.tvBalance = (android.widget.TextView) bindings[5];
        this.tvEquity = (android.widget.TextView) bindings[6];
        this.tvCredit = (android.widget.TextView) bindings[7];
        this.tvMarginUsed = (android.widget.TextView) bindings[8];
        this.tvFreeMargin = (android.widget.TextView) bindings[9];
        this.tvLeverage = (android.widget.TextView) bindings[10];
        this.btnSubmit = (android.widget.TextView) bindings[11];
        this.btnSetLever = (android.widget.TextView) bindings[12];
        this.btnTransfer = (android.widget.TextView) bindings[13];
        this.btnDeposit = (android.widget.TextView) bindings[14];
        this.btnWithdraw = (android.widget.TextView) bindings[15];
        setRootTag(root);
        // Sets the dirty bit, but the rows stay as inflated until bindData supplies an account,
        // because executeBindings skips a null mData.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The account can only be supplied through bindData; setVariable rejects every id.
        return false;
    }

    /**
     * Sets the account shown: its currency, balance, equity, credit, margin used, free margin and
     * leverage rows. The account number, margin level, in-use label and buttons are set by the
     * screen.
     */
    public void bindData(@Nullable com.selraren.business.bean.AccountInfo data) {
        // Stored before the flag is raised, so the pass that clears the flag reads this account.
        // Several calls before one rebind collapse into a single pass that uses the latest
        // account.
        this.mData = data;
        synchronized(this) {
            // Or-ed rather than assigned, so a pending bit set by invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public com.selraren.business.bean.AccountInfo getData() {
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
            // True from the moment bindData or invalidateAll raises bit 0 until executeBindings
            // takes it.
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
            // The flags are taken and cleared in one locked step, so a bindData that races this
            // pass raises bit 0 again and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selraren.business.bean.AccountInfo data = mData;
        // A null account writes nothing, so after bindData(a) followed by bindData(null) the rows
        // keep a's values.
        if ((dirtyFlags & 0x1L) != 0 && data != null) {
            tvCurrency.setText(data.getCurrency());
            tvBalance.setText(data.getBalance());
            tvEquity.setText(data.getEquity());
            tvCredit.setText(data.getCredit());
            tvMarginUsed.setText(data.getMarginUsed());
            // The free-margin row is filled from getMarginFree.
            tvFreeMargin.setText(data.getMarginFree());
            tvLeverage.setText(data.getLeverage());
        }
    }
}
