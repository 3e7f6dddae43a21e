/*
 * Binds the reset-password layout by finding its nine views, filling the parent's fields, and
 * keeping the root as rootLayout. A binding pass writes no view values. The dirty flag only
 * records pending state: invalidateAll sets it and requests a rebind, executeBindings clears it,
 * and hasPendingBindings reports it. setVariable and onFieldChange return false for every input.
 */
package app.login.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.login.R;
import com.selraren.login.widget.EmailReSetPwView;
import com.selraren.login.widget.PhoneResetPwView;

public class ResetPasswordBinding extends AbstractResetPasswordBinding {
    /**
     * Maps the resource id of each non-root view to its slot, 1 to 8. The root is not listed and
     * takes slot 0.
     */
    public static final SparseIntArray sViewsWithIds;

    // views
    public final LinearLayout rootLayout;

    /**
     * All bits set marks a new binding as pending. The invalidateAll call in the constructor then
     * sets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.conReset, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.tvResetTitle, 3);
        sViewsWithIds.put(R.id.tvEmail, 4);
        sViewsWithIds.put(R.id.tvPhone, 5);
        sViewsWithIds.put(R.id.viewEmail, 6);
        sViewsWithIds.put(R.id.viewPhone, 7);
        sViewsWithIds.put(R.id.tvConfirm, 8);
    }

    public ResetPasswordBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots: the root at 0 plus the eight mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    public ResetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 1 (conReset) becomes resetContainer, 8 (tvConfirm) confirmText, 3
        // (tvResetTitle) titleText, 6 (viewEmail) emailResetView and 7 (viewPhone) phoneResetView.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1], (ImageView) bindings[2], (TextView) bindings[8]
                , (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3]
                , (EmailReSetPwView) bindings[6], (PhoneResetPwView) bindings[7]
        );
        // Only the root, which is absent from sViewsWithIds, is kept here and has its tag cleared.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Only resets the pending flag, because there is no value to apply.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
