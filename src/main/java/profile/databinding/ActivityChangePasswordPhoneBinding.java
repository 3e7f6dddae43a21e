/*
 * Holds typed references to the phone password-change form: title bar, area code and mobile text,
 * code and password inputs, the send-code text, the ivEyes check box and the determine text view.
 * mapBindings fills a nine-slot array through the id table, and the constructor casts each slot
 * into its field. With no variables, invalidateAll and executeBindings only set and clear the
 * dirty bit.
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
 * Binding of activity_change_password_phone (toolbar, tvAreaCode, tvMobile, etCode, tvSendCode, etPassword, ivEyes, determine). The layout has no binding expressions.
 */
public class ActivityChangePasswordPhoneBinding extends ViewDataBinding {

    /**
     * Slots follow put order, toolbar at 1 through determine at 8; the root keeps slot 0.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tvAreaCode, 2);
        sViewsWithIds.put(R.id.tvMobile, 3);
        sViewsWithIds.put(R.id.etCode, 4);
        sViewsWithIds.put(R.id.tvSendCode, 5);
        sViewsWithIds.put(R.id.etPassword, 6);
        sViewsWithIds.put(R.id.ivEyes, 7);
        sViewsWithIds.put(R.id.determine, 8);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.dorvoFen.ui.customview.TitleBar toolbar;
    @NonNull
    public final android.widget.TextView tvAreaCode;
    @NonNull
    public final android.widget.TextView tvMobile;
    @NonNull
    public final android.widget.EditText etCode;
    @NonNull
    public final android.widget.TextView tvSendCode;
    @NonNull
    public final android.widget.EditText etPassword;
    @NonNull
    public final android.widget.CheckBox ivEyes;
    @NonNull
    public final android.widget.TextView determine;
    // bit 0: everything still has to be bound
    public long mDirtyFlags = -1L;

    public ActivityChangePasswordPhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus eight ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    /**
     * Each cast must match the layout's widget at that slot; ivEyes, for one, must be a CheckBox
     * or construction throws ClassCastException.
     */
    public ActivityChangePasswordPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.toolbar = (com.dorvoFen.ui.customview.TitleBar) bindings[1];
        this.tvAreaCode = (android.widget.TextView) bindings[2];
        this.tvMobile = (android.widget.TextView) bindings[3];
        this.etCode = (android.widget.EditText) bindings[4];
        this.tvSendCode = (android.widget.TextView) bindings[5];
        this.etPassword = (android.widget.EditText) bindings[6];
        this.ivEyes = (android.widget.CheckBox) bindings[7];
        this.determine = (android.widget.TextView) bindings[8];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so this never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // False for every id, because the binding declares no variables.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs: whatever was pending becomes just bit 0.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Flags start at -1 and are 1 after the constructor, so this is true until the first
            // executeBindings.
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
            // hasPendingBindings reads this field under the same lock.
            mDirtyFlags = 0;
        }
    }
}
