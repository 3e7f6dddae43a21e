/*
 * Holds typed references to the account-management screen's views, found once when the binding is
 * built from the layout's root. The static id table tells mapBindings which array slot each view
 * goes to, and the constructor casts those slots into the public fields. The dirty-flag methods
 * follow the data-binding rebind cycle, but with no variables or observed fields a rebind only
 * clears the flag.
 */
package profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.profile.R;

/**
 * Binding of activity_account_management (one account's management page: e-mail, password and phone change, account closing, log out and the title bar). The layout has no binding expressions.
 */
public class ActivityAccountManagementBinding extends ViewDataBinding {

    /**
     * Maps each layout view id to its slot in the bindings array; slot 0 is reserved for the root,
     * so the ids start at 1.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.changeEmail, 1);
        sViewsWithIds.put(R.id.changePassword, 2);
        sViewsWithIds.put(R.id.changePhone, 3);
        sViewsWithIds.put(R.id.logOff, 4);
        sViewsWithIds.put(R.id.logOut, 5);
        sViewsWithIds.put(R.id.titleBar, 6);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView changeEmail;
    @NonNull
    public final android.widget.TextView changePassword;
    @NonNull
    public final android.widget.TextView changePhone;
    @NonNull
    public final android.widget.TextView logOff;
    @NonNull
    public final android.widget.TextView logOut;
    @NonNull
    public final com.dorvoFen.ui.customview.TitleBar titleBar;
    // bit 0: everything still has to be bound
    public long mDirtyFlags = -1L;

    public ActivityAccountManagementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    public ActivityAccountManagementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root sits in slot 0 without an entry in the id table; its plain tag is cleared, and
        // setRootTag below then attaches this binding to the root view.
        this.rootLayout.setTag(null);
        this.changeEmail = (android.widget.TextView) bindings[1];
        this.changePassword = (android.widget.TextView) bindings[2];
        this.changePhone = (android.widget.TextView) bindings[3];
        this.logOff = (android.widget.TextView) bindings[4];
        this.logOut = (android.widget.TextView) bindings[5];
        this.titleBar = (com.dorvoFen.ui.customview.TitleBar) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so no change notice can
        // trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: any pending bits are replaced by the single full-rebind
            // bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction (flags start at -1, then become 1) until executeBindings sets
            // them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No view text or state depends on the layout's variables, so there is nothing to set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
