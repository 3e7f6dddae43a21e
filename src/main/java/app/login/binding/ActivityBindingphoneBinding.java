/*
 * Exposes the activity_bindingphone root and its id-found views as public fields for the screen to
 * use directly. The single-view constructor has mapBindings sort the layout's views into eight
 * slots by sViewsWithIds and passes the array on, and the array constructor casts each slot into
 * its field. It then records the binding on the root and requests a pass, which only resets the
 * dirty flags because no variable or observed field exists.
 */
package app.login.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.login.R;

/**
 * Binding of activity_bindingphone (etPhone, etVerifyCode, tvBindBtn, tvBindSendCode, tvImprovedLater, tvPhoneAreaCode, tvPhoneTips). The layout has no binding expressions.
 */
public class ActivityBindingphoneBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; the numbers 1 to 7 here are the indexes the array constructor reads
        // back.
        sViewsWithIds.put(R.id.etPhone, 1);
        sViewsWithIds.put(R.id.etVerifyCode, 2);
        sViewsWithIds.put(R.id.tvBindBtn, 3);
        sViewsWithIds.put(R.id.tvBindSendCode, 4);
        sViewsWithIds.put(R.id.tvImprovedLater, 5);
        sViewsWithIds.put(R.id.tvPhoneAreaCode, 6);
        sViewsWithIds.put(R.id.tvPhoneTips, 7);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.EditText etPhone;
    @NonNull
    public final android.widget.EditText etVerifyCode;
    @NonNull
    public final android.widget.TextView tvBindBtn;
    @NonNull
    public final android.widget.TextView tvBindSendCode;
    @NonNull
    public final android.widget.TextView tvImprovedLater;
    @NonNull
    public final android.widget.TextView tvPhoneAreaCode;
    @NonNull
    public final android.widget.TextView tvPhoneTips;
    // bit 0: everything still has to be bound
    public long mDirtyFlags = -1L;

    public ActivityBindingphoneBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * Public, so any caller's array must follow the same slot order and view types, or a cast
     * below throws ClassCastException.
     */
    public ActivityBindingphoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.etPhone = (android.widget.EditText) bindings[1];
        this.etVerifyCode = (android.widget.EditText) bindings[2];
        this.tvBindBtn = (android.widget.TextView) bindings[3];
        this.tvBindSendCode = (android.widget.TextView) bindings[4];
        this.tvImprovedLater = (android.widget.TextView) bindings[5];
        this.tvPhoneAreaCode = (android.widget.TextView) bindings[6];
        this.tvPhoneTips = (android.widget.TextView) bindings[7];
        setRootTag(root);
        // Turns the all-ones start value into bit 0 and requests the pass that clears it.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock as the writes in invalidateAll and executeBindings, so it
            // never sees a half-done update.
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
