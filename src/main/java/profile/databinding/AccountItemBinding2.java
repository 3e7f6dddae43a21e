/*
 * Binds the account item layout without any data: the constructor maps twelve slots from the view
 * tree into the view fields of AccountItemBindingBase, and executeBindings() only clears the dirty
 * flag. Slot 0 is the root and slots 1 to 11 come from sViewsWithIds by id. The single dirty bit
 * lets hasPendingBindings() report work until the first rebind runs. After that it reads false
 * until invalidateAll() is called again.
 */
package profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selraren.profile.R;

public class AccountItemBinding2 extends AccountItemBindingBase  {

    /**
     * Each entry pairs a view id with the slot where mapBindings() stores that view; slot 0 is
     * kept for the root, so the highest slot, 11, makes the count passed below 12.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvItemAccount, 1);
        sViewsWithIds.put(R.id.shadowActive, 2);
        sViewsWithIds.put(R.id.itemEcn, 3);
        sViewsWithIds.put(R.id.tvAccountStatus, 4);
        sViewsWithIds.put(R.id.tvIdentity, 5);
        sViewsWithIds.put(R.id.isUse, 6);
        sViewsWithIds.put(R.id.tvItemLever, 7);
        sViewsWithIds.put(R.id.itemLever, 8);
        sViewsWithIds.put(R.id.tvItemEquity, 9);
        sViewsWithIds.put(R.id.itemEquity, 10);
        sViewsWithIds.put(R.id.resetAccount, 11);
    }
    /**
     * Starts with all bits set. The constructor's invalidateAll() call narrows it to bit 0.
     */
    public long mDirtyFlags = -1L;

    public AccountItemBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings() walks the view tree under root and returns a 12-entry array, placing each
        // view whose id is listed in sViewsWithIds at its slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    public AccountItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow AccountItemBindingBase's parameter order, not slot order; for
        // example slot 6 (isUse) is stored as useStatusText and slot 1 (tvItemAccount) as
        // accountNameText. Two swapped TextView slots would still compile and run, but with the
        // fields pointing at the wrong views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the layout tag that mapBindings() used to place the root at slot 0.
        this.rootLayout.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // Sets bit 0, which hasPendingBindings() reports as pending until executeBindings() runs.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A local field count of 0 is passed to the base, so no field is observed and no change is
        // reported.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    public void executeBindings() {
        // nothing is bound; only the pending state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 only makes hasPendingBindings() report pending work. executeBindings() clears it without touching any
                // view.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings(), which clears the bit set above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit counts as pending; after construction this class sets only bit 0, and
        // executeBindings() resets the flags to 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

}
