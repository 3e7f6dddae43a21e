/*
 * Holds direct references to the six views with ids in layout activity_to_bind_phone and binds no
 * data. The public constructor maps the inflated view tree once through the static id table and
 * casts each array slot into a field. The inflate and bind helpers go through DataBindingUtil,
 * which creates this class for the layout. The dirty flag only records whether a rebind is
 * pending, and executeBindings just clears it.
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
 * Binding of layout activity_to_bind_phone: the views with an id, found once; nothing in it is bound to data.
 */
public class ToBindPhoneBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 1 to 6 match the
     * casts in the private constructor, so adding a view needs a new id, a new slot, a larger
     * array size and a field.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.etImageCode, 1);
        sViewsWithIds.put(R.id.etPhone, 2);
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.tvAreaCode, 4);
        sViewsWithIds.put(R.id.tvDetermineBind, 5);
        sViewsWithIds.put(R.id.tvSendCode, 6);
    }

    @NonNull
    public final android.widget.EditText etImageCode;
    @NonNull
    public final android.widget.EditText etPhone;
    @NonNull
    public final com.dorvoFen.ui.customview.TitleBar titleBar;
    @NonNull
    public final android.widget.TextView tvAreaCode;
    @NonNull
    public final android.widget.TextView tvDetermineBind;
    @NonNull
    public final android.widget.TextView tvSendCode;

    public ToBindPhoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 covers slot 0 plus the six id slots, and no include layouts are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ToBindPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The last argument 0 means no observable fields are watched, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        this.etImageCode = (android.widget.EditText) bindings[1];
        this.etPhone = (android.widget.EditText) bindings[2];
        this.titleBar = (com.dorvoFen.ui.customview.TitleBar) bindings[3];
        this.tvAreaCode = (android.widget.TextView) bindings[4];
        this.tvDetermineBind = (android.widget.TextView) bindings[5];
        this.tvSendCode = (android.widget.TextView) bindings[6];
        // Tags the root so that DataBindingUtil can find this binding again from the view.
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static ToBindPhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_to_bind_phone, root, attachToRoot);
    }

    @NonNull
    public static ToBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_to_bind_phone, null, false);
    }

    public static ToBindPhoneBinding bind(@NonNull View view) {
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
     * The all-ones start value is replaced by 1 when the constructor calls invalidateAll, because
     * field initializers run before the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
