/*
 * Builds the concrete dialog binding in three steps. The public constructor maps the inflated
 * hierarchy into a five-slot array, the array constructor casts the slots into the base-class
 * fields, and invalidateAll schedules a rebind. executeBindings then runs once per invalidation
 * and sets the cancel view's text through LocalizedTextUtils with the key "cancel". No variables
 * or observable fields are bound, so invalidateAll is the only way to mark work as pending.
 */
package profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.profile.R;

public class AccountDialogBindingImpl extends AccountDialogBinding {

    /**
     * Maps layout ids to slots 2 to 4 of the bindings array; slots 0 and 1 have no entry, so
     * mapBindings fills them from the root and from the tagged cancel view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dismissView, 2);
        sViewsWithIds.put(R.id.rvAccount, 3);
        sViewsWithIds.put(R.id.tvDetermine, 4);
    }
    @NonNull
    public final LinearLayout rootLayout;
    // all bits set: every binding is pending
    public long dirtyFlags = 0xffffffffffffffffL;

    public AccountDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of five covers indices 0 to 4, the highest slot read by the array constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));

    }
    public AccountDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (RecyclerView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        // Tags are cleared only on the two views that mapBindings identified by tag (the root and
        // the cancel view), after their references are taken.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cancelView.setTag(null);
        setRootTag(root);
        // Runs last so the rebind it schedules finds cancelView already assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because the constructor registers zero local fields and there is nothing
        // to observe.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, because this layout declares no variables.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial all-ones value with bit 0, the only bit executeBindings
                // tests.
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
        // Copies and clears the flags under the lock, so an invalidateAll that arrives during the
        // text update sets the bit again and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: after construction the flags are 1, so 1 & 1 is nonzero and the text is set; a
        // pass with no invalidateAll in between sees 0 and changes nothing.
        if ((dirtyFlags & 0x1L) != 0) {

                    LocalizedTextUtils.setLocalizedText(this.cancelView, "cancel");
        }
    }
}
