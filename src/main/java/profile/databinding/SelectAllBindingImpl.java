/*
 * Builds a three-slot binding: the ConstraintLayout root in slot 0, plus the TextView in slot 1
 * and the CheckBox in slot 2, both found by id. The constructor casts the slots, clears the root
 * tag, attaches the binding to the root and schedules a rebind. With no variables or expressions,
 * that rebind only clears the pending flag.
 */
package profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.profile.R;

public class SelectAllBindingImpl extends SelectAllBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        // The check box's id maps to slot 2 and the text's id to slot 1, which is why the
        // constructor passes bindings[2] first.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvAll, 1);
        sViewsWithIds.put(R.id.cbAll, 2);
    }
    @NonNull
    public final ConstraintLayout rootLayout;
    // all bits set: every binding is pending
    public long dirtyFlags = 0xffffffffffffffffL;

    public SelectAllBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indices 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));

    }
    public SelectAllBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil can look it up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because zero local fields are registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the single pending marker; any nonzero value makes hasPendingBindings
                // return true.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flag only; a rebind never changes the check state or the text.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
