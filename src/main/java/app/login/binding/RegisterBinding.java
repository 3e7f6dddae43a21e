/*
 * Binds the register layout by finding its sixteen views and filling the parent's fields. A
 * binding pass writes nothing to the views. Every child view is listed by id in sViewsWithIds, and
 * the root in slot 0 becomes contentLayout. invalidateAll sets the single dirty flag and requests
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether it is set.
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
import com.selraren.login.widget.EmailView;
import com.selraren.login.widget.PhoneView;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RegisterBinding extends AbstractRegisterBinding {
    /**
     * Maps each child view's resource id to its slot, 1 to 15. Slot 2 is toRegister and slot 4 is
     * indicatorTab, where the login binding has toLogin and emailTab.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Every bit set makes a new binding pending. The invalidateAll call in the constructor then
     * sets it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 1);
        sViewsWithIds.put(R.id.toRegister, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.indicatorTab, 4);
        sViewsWithIds.put(R.id.phoneLoginView, 5);
        sViewsWithIds.put(R.id.emailLoginView, 6);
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

    public RegisterBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots: the root at 0 and the fifteen mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    public RegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping examples: 6 (emailLoginView) becomes emailLoginView, 4 (indicatorTab)
        // becomes tabIndicator, 5 (phoneLoginView) becomes phoneLoginView, 2 (toRegister) becomes
        // registerText and 7 (tvLogin) becomes loginButtonText.
        super(bindingComponent, root, 0
                , (TextView) bindings[9], (Banner) bindings[10], (CheckBox) bindings[8]
                , (LinearLayout) bindings[0], (ConstraintLayout) bindings[11], (EmailView) bindings[6]
                , (ImageView) bindings[15], (MagicIndicator) bindings[4], (ImageView) bindings[1]
                , (View) bindings[12], (View) bindings[14], (PhoneView) bindings[5]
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
        // Only resets the pending state. No variables or observed fields exist, so there is no
        // value to write.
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
