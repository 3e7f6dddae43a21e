/*
 * Builds the concrete row binding by mapping the inflated hierarchy into nine slots, casting each
 * slot to its base-class field and scheduling a rebind. The root ShadowLayout sits in slot 0 and
 * slots 1 to 8 are found by id, so the root is the only view reached through a binding tag. The
 * layout binds no variables or expressions, so executeBindings only clears the pending flag.
 */
package profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;
import com.selraren.profile.R;

public class AccountItemBindingImpl extends AccountItemBinding {

    /**
     * Eight ids cover slots 1 to 8; slot 0 is the root, which mapBindings places there itself.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.con_select_account, 1);
        sViewsWithIds.put(R.id.itemAccount, 2);
        sViewsWithIds.put(R.id.shadowActive, 3);
        sViewsWithIds.put(R.id.tvIdentity, 4);
        sViewsWithIds.put(R.id.ivCheckmark, 5);
        sViewsWithIds.put(R.id.accountStatus, 6);
        sViewsWithIds.put(R.id.itemEcn, 7);
        sViewsWithIds.put(R.id.itemEquity, 8);
    }
    // all bits set: every binding is pending
    public long dirtyFlags = 0xffffffffffffffffL;

    public AccountItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));

    }
    public AccountItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in parameter order, not slot order; for example, slot 6 becomes
        // accountStatusView and slot 0 becomes shadowLayout. A view whose type differs from the
        // cast throws ClassCastException here.
        super(bindingComponent, root, 0
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (ShadowLayout) bindings[0]
            , (TextView) bindings[4]
            );
        // Only the root's tag is cleared, because it is the only view that mapBindings identified
        // by tag.
        this.shadowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registers zero local fields.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so setting a layout variable through this binding always
        // reports false.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 replaces the initial all-ones value; hasPendingBindings reports true until
                // executeBindings runs.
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
        // Resets the flag without touching any view, so a rebind here only ends the pending state.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
