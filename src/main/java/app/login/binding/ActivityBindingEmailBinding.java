/*
 * Exposes the activity_bindingemail root and its id-found views as public fields. The single-view
 * constructor has mapBindings fill six slots using sViewsWithIds and hands them to the array
 * constructor, which unpacks them, records the binding on the root and requests one pass. That
 * pass only clears the dirty flags.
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
 * Binding of activity_bindingemail (backButton, confirmButton, emailInput, passwordInput, tipsText). The layout has no binding expressions.
 */
public class ActivityBindingEmailBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root; slots 1 to 5 are read back by these same numbers in the array
        // constructor.
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.confirmButton, 2);
        sViewsWithIds.put(R.id.emailInput, 3);
        sViewsWithIds.put(R.id.passwordInput, 4);
        sViewsWithIds.put(R.id.tipsText, 5);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final android.widget.ImageView backButton;
    @NonNull
    public final android.widget.TextView confirmButton;
    @NonNull
    public final android.widget.EditText emailInput;
    @NonNull
    public final android.widget.EditText passwordInput;
    @NonNull
    public final android.widget.TextView tipsText;
    // bit 0: everything still has to be bound
    public long mDirtyFlags = -1L;

    public ActivityBindingEmailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings runs before this object exists; 6 is the slot count, root included.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    /**
     * Public, so a caller may pass its own array; each slot must hold a view of the type cast
     * below, or a ClassCastException is thrown.
     */
    public ActivityBindingEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backButton = (android.widget.ImageView) bindings[1];
        this.confirmButton = (android.widget.TextView) bindings[2];
        this.emailInput = (android.widget.EditText) bindings[3];
        this.passwordInput = (android.widget.EditText) bindings[4];
        this.tipsText = (android.widget.TextView) bindings[5];
        setRootTag(root);
        // Replaces the all-ones start value with bit 0 and schedules the pass that clears it.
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
            // True from construction or invalidateAll until executeBindings has run.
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
