/*
 * Binds an applied-account item to an ApplyAccountData value and to a set of localized labels. Two
 * dirty bits drive executeBindings(): setAccountData() sets bit 0 and invalidateAll() sets bit 1.
 * Either bit refreshes the data rows, while the labels follow bit 1 alone. From the data it shows
 * the leverage as a "1:" ratio, the account type, the currency and the notes. The status decides
 * whether the notes and remark rows are visible.
 */
package profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import bindingids.BindingIds;
import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.profile.R;

/**
 * Binding for an applied account item. Slot 0 is the root and slots 1 to 10 get values or texts in
 * executeBindings(). Slots 11 to 13 are found by id.
 */
public class ApplyAccountItemBinding extends ApplyAccountItemBindingBase  {

    /**
     * Views listed here carry no binding tag, so mapBindings() finds them by id; executeBindings()
     * writes none of them.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.applyStatus, 11);
        sViewsWithIds.put(R.id.applyLine, 12);
        sViewsWithIds.put(R.id.applyTime, 13);
    }
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ApplyAccountItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root, ten tagged views and the three ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }
    public ApplyAccountItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow ApplyAccountItemBindingBase's parameter order: slot 7 becomes leverageText,
        // slot 12 applyLineView (a plain View), slot 1 reviewStatusText, and so on.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            );
        // The root and the ten tagged views have their binding tags cleared once they are stored.
        this.leverageText.setTag(null);
        this.accountTypeText.setTag(null);
        this.currencyText.setTag(null);
        this.notesText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.pryBarText.setTag(null);
        this.reviewStatusText.setTag(null);
        this.applyTimeValueText.setTag(null);
        this.accountTypeLabelText.setTag(null);
        this.currencyLabelText.setTag(null);
        this.remarkText.setTag(null);
        setRootTag(root);
        // Sets bit 1 only, so the first run of executeBindings() sets the labels. The data rows still run,
        // because the 0x3 mask includes bit 1.
        invalidateAll();
    }

    @Override
    public void setAccountData(@Nullable com.selraren.business.bean.ApplyAccountData accountData) {
        // The field is stored before the flag is set, so executeBindings() reads the new value once it sees bit
        // 0.
        this.accountData = accountData;
        // OR keeps a pending bit 1 from invalidateAll(), so the labels are still set if both calls
        // happen before one rebind.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that accountData changed, then schedules
        // executeBindings().
        notifyPropertyChanged(BindingIds.accountData);
        super.requestRebind();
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
        // Read once after the flags are taken; a setAccountData() call that lands after the clear
        // either shows up in this run or sets bit 0 again for the next.
        com.selraren.business.bean.ApplyAccountData accountData = this.accountData;
        java.lang.String status = null;
        java.lang.String leverage = null;
        java.lang.String accountTypeName = null;
        java.lang.String currency = null;
        java.lang.String remark = null;
        boolean showRemark = false;
        // Starts VISIBLE and becomes GONE below whenever the data rows are refreshed and the
        // status is not "4".
        int remarkVisibility = android.view.View.VISIBLE;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null accountData leaves every value null, which clears the texts and hides the
                // two rows.
                if (accountData != null) {
                    // Status is used here only to choose visibility; no view shows it.
                    status = accountData.getStatus();
                    leverage = accountData.getLeverage();
                    accountTypeName = accountData.getAccountTypeName();
                    remark = accountData.getNotesToCustomer();
                    currency = accountData.getCurrency();
                }

                // the notes and remark rows are only shown for status "4"
                showRemark = "4".equals(status);
            if((dirtyFlags & 0x3L) != 0) {
                if(showRemark) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // Example: leverage "100" becomes "1:100"; a null leverage stays null instead of
                // becoming "1:null".
                leverage = leverage == null ? null : ("1:") + (leverage);
            if (!showRemark) {
                remarkVisibility = android.view.View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.leverageText, leverage);
            TextViewBindingAdapter.setText(this.accountTypeText, accountTypeName);
            TextViewBindingAdapter.setText(this.currencyText, currency);
            TextViewBindingAdapter.setText(this.notesText, remark);
            // notesText and remarkText share remarkVisibility, so the value and its label appear
            // or hide together.
            this.notesText.setVisibility(remarkVisibility);
            this.remarkText.setVisibility(remarkVisibility);
        }
        // The labels depend on bit 1 alone, so a setAccountData() call by itself does not reapply
        // them.
        if ((dirtyFlags & 0x2L) != 0) {
            LocalizedTextUtils.setLocalizedText(this.accountTypeLabelText, "account_type");
            LocalizedTextUtils.setLocalizedText(this.applyTimeValueText, "apply_time");
            LocalizedTextUtils.setLocalizedText(this.currencyLabelText, "currency");
            LocalizedTextUtils.setLocalizedText(this.pryBarText, "pry_bar");
            LocalizedTextUtils.setLocalizedText(this.remarkText, "remark");
            LocalizedTextUtils.setLocalizedText(this.reviewStatusText, "review_status");
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops a pending bit 0, but the 0x3 mask still
                // refreshes the data rows from the current field.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while either bit is set, from construction until a run of executeBindings()
            // clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // bit 0: accountData changed, bit 1: the localized texts still have to be set
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
