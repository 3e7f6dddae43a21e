/*
 * Exposes the six id-found views of activity_to_bind_email, among them a TitleBar, as public
 * fields. Either inflate method or bind goes through DataBindingUtil with this layout's id, while
 * the public view constructor has mapBindings fill seven slots. The private constructor copies
 * slots 1 to 6 and keeps no field for slot 0, the root. It then records the binding on the root
 * and schedules one executeBindings pass that only clears the dirty flag.
 */
package app.login.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selraren.login.R;

/**
 * Binding of layout activity_to_bind_email: the views with an id, found once; nothing in it is bound to data.
 */
public class ActivityToBindEmailBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indexes the private constructor reads.
        sViewsWithIds.put(R.id.cbShowPassword, 1);
        sViewsWithIds.put(R.id.etEmail, 2);
        sViewsWithIds.put(R.id.etPassword, 3);
        sViewsWithIds.put(R.id.titleBar, 4);
        sViewsWithIds.put(R.id.tvBind, 5);
        sViewsWithIds.put(R.id.tvTips, 6);
    }

    @NonNull
    public final android.widget.CheckBox cbShowPassword;
    @NonNull
    public final android.widget.EditText etEmail;
    @NonNull
    public final android.widget.EditText etPassword;
    @NonNull
    public final com.dorvoFen.ui.customview.TitleBar titleBar;
    @NonNull
    public final android.widget.TextView tvBind;
    @NonNull
    public final android.widget.TextView tvTips;

    public ActivityToBindEmailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityToBindEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // A view of another type under one of these ids makes its cast throw ClassCastException.
        this.cbShowPassword = (android.widget.CheckBox) bindings[1];
        this.etEmail = (android.widget.EditText) bindings[2];
        this.etPassword = (android.widget.EditText) bindings[3];
        this.titleBar = (com.dorvoFen.ui.customview.TitleBar) bindings[4];
        this.tvBind = (android.widget.TextView) bindings[5];
        this.tvTips = (android.widget.TextView) bindings[6];
        setRootTag(root);
        // Sets bit 0 and requests a rebind, so hasPendingBindings stays true until the first pass.
        invalidateAll();
    }

    @NonNull
    public static ActivityToBindEmailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_to_bind_email, root, attachToRoot);
    }

    @NonNull
    public static ActivityToBindEmailBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and without attaching.
        return DataBindingUtil.inflate(inflater, R.layout.activity_to_bind_email, null, false);
    }

    public static ActivityToBindEmailBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until the first executeBindings after construction or invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * All bits set until the constructor's invalidateAll; declared last, but still initialized
     * before the private constructor's body runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
