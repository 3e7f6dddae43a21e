/*
 * Holds typed references to the e-mail password-change screen's views, placed by mapBindings into
 * a four-slot array keyed by the id table and cast into fields by the constructor. No variables or
 * observed fields exist, so each rebind only resets the dirty flag.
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
 * Binding of activity_change_password_email (emailText, sendButton, titleBar). The layout has no binding expressions.
 */
public class ActivityChangePasswordEmailBinding extends ViewDataBinding {

    /**
     * emailText, sendButton and titleBar go to slots 1 to 3; slot 0 holds the root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emailText, 1);
        sViewsWithIds.put(R.id.sendButton, 2);
        sViewsWithIds.put(R.id.titleBar, 3);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.TextView emailText;
    @NonNull
    public final android.widget.TextView sendButton;
    @NonNull
    public final com.dorvoFen.ui.customview.TitleBar titleBar;
    // bit 0: everything still has to be bound
    public long mDirtyFlags = -1L;

    public ActivityChangePasswordEmailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    public ActivityChangePasswordEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);
        this.emailText = (android.widget.TextView) bindings[1];
        this.sendButton = (android.widget.TextView) bindings[2];
        this.titleBar = (com.dorvoFen.ui.customview.TitleBar) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Constructed with 0 observed fields, so no field change can arise here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Refuses every id, since the layout declares no variables.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Any earlier flags are overwritten with the full-rebind bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the flags.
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
            // After this, hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
