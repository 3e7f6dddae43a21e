/*
 * Gives the dialog_community_account_list layout a binding object that holds only its root. The
 * private constructor records the binding on the root and marks it dirty, and the single
 * executeBindings pass that follows just clears the flag, since setVariable accepts no variable
 * and onFieldChange watches nothing. The static inflate and bind methods go through
 * DataBindingUtil with this layout's id.
 */
package app.community.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.selraren.community.R;

/**
 * Binding of layout dialog_community_account_list: the views with an id, found once; nothing in it is bound to data.
 */
public class DialogCommunityAccountListBinding extends ViewDataBinding {

    /**
     * Left empty, so mapBindings places no view by id and its single slot holds only the root.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
    }


    public DialogCommunityAccountListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private DialogCommunityAccountListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static DialogCommunityAccountListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_community_account_list, root, attachToRoot);
    }

    @NonNull
    public static DialogCommunityAccountListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_community_account_list, null, false);
    }

    public static DialogCommunityAccountListBinding bind(@NonNull View view) {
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
     * All bits set until the constructor's invalidateAll replaces it with bit 0; though declared
     * last, its initializer runs after the superclass constructor and before the rest of the
     * private constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
