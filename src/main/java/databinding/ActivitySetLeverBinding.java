/*
 * Holds typed references to the leverage screen's views: the title bar, the current and chosen
 * leverage texts, and the submit button. The public constructor has mapBindings collect five
 * slots, with the root at 0 and the four ids at 1 to 4, and the other constructor casts them into
 * fields. invalidateAll and executeBindings only set and clear bit 0 of mDirtyFlags, so a binding
 * pass never changes a view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.profile.R;

/**
 * Binding of activity_set_lever (titleBar, currentLeverageText, leverageText, submitButton). The layout has no binding expressions.
 */
public class ActivitySetLeverBinding extends ViewDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 1);
        sViewsWithIds.put(R.id.currentLeverageText, 2);
        sViewsWithIds.put(R.id.leverageText, 3);
        sViewsWithIds.put(R.id.submitButton, 4);
    }
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.dorvoFen.ui.customview.TitleBar titleBar;
    @NonNull
    public final android.widget.TextView currentLeverageText;
    @NonNull
    public final android.widget.TextView leverageText;
    @NonNull
    public final android.widget.TextView submitButton;
    // bit 0: everything still has to be bound
    public long mDirtyFlags = -1L;

    public ActivitySetLeverBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: slot 0 for the root LinearLayout, and slots up to 4, the slot of
        // submitButton, for the mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    public ActivitySetLeverBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the root's layout tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        this.titleBar = (com.dorvoFen.ui.customview.TitleBar) bindings[1];
        this.currentLeverageText = (android.widget.TextView) bindings[2];
        this.leverageText = (android.widget.TextView) bindings[3];
        this.submitButton = (android.widget.TextView) bindings[4];
        setRootTag(root);
        // Runs after every field is assigned; it overwrites the initial -1 with bit 0 and
        // schedules the first rebind.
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
            // True from construction until a scheduled executeBindings has reset the flag, and
            // again after each invalidateAll.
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
