/*
 * Binds the login layout by finding its sixteen views and filling the parent's fields. A binding
 * pass writes no values to any view. Every child view is listed by id in sViewsWithIds, and slot 0
 * is the root, which becomes contentLayout. The dirty flag only records whether a pass is pending:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports it.
 */
package app.login.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.login.R;
import com.selraren.login.widget.PhoneView;
import com.youth.banner.Banner;

public class LoginBinding extends AbstractLoginBinding {
    /**
     * Maps each child view's resource id to its slot, 1 to 15; mapBindings uses this map to fill
     * the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set, so the binding is pending from creation. The invalidateAll call
     * in the constructor then sets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.toLogin, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.emailTab, 4);
        sViewsWithIds.put(R.id.phoneTab, 5);
        sViewsWithIds.put(R.id.phoneLoginView, 6);
        sViewsWithIds.put(R.id.tvLogin, 7);
        sViewsWithIds.put(R.id.cbAgreement, 8);
        sViewsWithIds.put(R.id.agreement, 9);
        sViewsWithIds.put(R.id.banner, 10);
        sViewsWithIds.put(R.id.constraint_quick_login, 11);
        sViewsWithIds.put(R.id.lineLeft, 12);
        sViewsWithIds.put(R.id.quickLogin, 13);
        sViewsWithIds.put(R.id.lineRight, 14);
        sViewsWithIds.put(R.id.googleLogin, 15);
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots: the root at 0 plus the fifteen ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping examples: slot 4 (emailTab) becomes emailTabText, 13 (quickLogin) becomes
        // quickLoginText, 2 (toLogin) becomes toLoginText and 7 (tvLogin) becomes loginButtonText.
        // The root in slot 0 is cast to LinearLayout.
        super(bindingComponent, root, 0
                , (TextView) bindings[9], (Banner) bindings[10], (CheckBox) bindings[8]
                , (LinearLayout) bindings[0], (ConstraintLayout) bindings[11], (TextView) bindings[4]
                , (ImageView) bindings[15], (ImageView) bindings[1], (View) bindings[12]
                , (View) bindings[14], (PhoneView) bindings[6], (TextView) bindings[5]
                , (TextView) bindings[13], (TextView) bindings[2], (TextView) bindings[7]
                , (TextView) bindings[3]
        );
        // The root is the only view not listed in sViewsWithIds and the only one whose tag is
        // cleared.
        this.contentLayout.setTag(null);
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
        // Only clears the pending state. setVariable and onFieldChange accept nothing, so there is
        // no value to apply.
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
