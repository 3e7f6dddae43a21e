/*
 * Builds the concrete dialog binding from a three-slot mapping: the root LinearLayout in slot 0
 * and two views found by id in slots 1 and 2. The constructor casts the slots into fields, clears
 * the root tag and schedules a rebind. The cancel view here is found by id and receives no
 * localized text, so executeBindings only clears the pending flag.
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

import com.selraren.profile.R;

public class LanguageDialogBindingImpl extends LanguageDialogBinding {

    /**
     * Both child views are located by id, so only the root is reached through its binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvLanguage, 1);
        sViewsWithIds.put(R.id.tvCancel, 2);
    }
    @NonNull
    public final LinearLayout rootLayout;
    // all bits set: every binding is pending
    public long dirtyFlags = 0xffffffffffffffffL;

    public LanguageDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two id-mapped children.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));

    }
    public LanguageDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Only the root's tag is cleared, because the children were identified by id, not by tag.
        this.rootLayout.setTag(null);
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
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0 so hasPendingBindings reports true until the next executeBindings.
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
        // Resets the flag without any view update, because this layout binds no expressions.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
