/*
 * Holds typed references to the personal-information screen: the title bar plus avatar, e-mail and
 * phone rows, each row a LinearLayout with its image or text inside. mapBindings fills an
 * eight-slot array through the id table, and the constructor casts the slots into fields, then
 * marks everything dirty. No variables are declared, so the rebind cycle only sets and clears that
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
 * Binding of activity_personal_information (titleBar, layoutAvatar, ivAvatar, layoutEmail, tvEmail, layoutPhone, tvPhone). The layout has no binding expressions.
 */
public class ActivityPersonalInformationBinding extends ViewDataBinding {

    /**
     * Ids take slots 1 to 7 in put order; slot 0 is the root, which has no id entry.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.layoutAvatar, 2);
        sViewsWithIds.put(R.id.ivAvatar, 3);
        sViewsWithIds.put(R.id.layoutEmail, 4);
        sViewsWithIds.put(R.id.tvEmail, 5);
        sViewsWithIds.put(R.id.layoutPhone, 6);
        sViewsWithIds.put(R.id.tvPhone, 7);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.dorvoFen.ui.customview.TitleBar titleBar;
    @NonNull
    public final android.widget.LinearLayout layoutAvatar;
    @NonNull
    public final android.widget.ImageView ivAvatar;
    @NonNull
    public final android.widget.LinearLayout layoutEmail;
    @NonNull
    public final android.widget.TextView tvEmail;
    @NonNull
    public final android.widget.LinearLayout layoutPhone;
    @NonNull
    public final android.widget.TextView tvPhone;
    // bit 0: everything still has to be bound
    public long mDirtyFlags = -1L;

    public ActivityPersonalInformationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus seven ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * Each cast must match the layout's widget class; a mismatch throws ClassCastException while
     * the binding is built.
     */
    public ActivityPersonalInformationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared; setRootTag then links this binding to the root view.
        this.rootLayout.setTag(null);
        this.titleBar = (com.dorvoFen.ui.customview.TitleBar) bindings[1];
        this.layoutAvatar = (android.widget.LinearLayout) bindings[2];
        this.ivAvatar = (android.widget.ImageView) bindings[3];
        this.layoutEmail = (android.widget.LinearLayout) bindings[4];
        this.tvEmail = (android.widget.TextView) bindings[5];
        this.layoutPhone = (android.widget.LinearLayout) bindings[6];
        this.tvPhone = (android.widget.TextView) bindings[7];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so a rebind never starts here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables, so every id is refused.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites pending flags with the single full-rebind bit.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Flags start at -1, become 1 in the constructor and reach 0 only in executeBindings.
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
