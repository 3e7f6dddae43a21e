/*
 * Binds a layout whose only view is a TextView that is also the root. With no id map, mapBindings
 * finds that root by its binding tag and puts it in the single slot. The constructor hands it to
 * TextOnlyBindingBase, clears the tag and schedules a rebind. Because nothing is bound,
 * executeBindings only clears the pending flag.
 */
package profile.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

public class SingleTextBinding extends TextOnlyBindingBase {
    /**
     * Null because no view is located by id; only the tagged root is collected.
     */
    public static final SparseIntArray sViewsWithIds = null;
    // all bits set: every binding is pending
    public long dirtyFlags = -1;

    public SingleTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root, which becomes textView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, sViewsWithIds));

    }
    public SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        // The tag is cleared only after textView has been assigned by the base constructor.
        this.textView.setTag(null);
        setRootTag(root);
        
        
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0 replaces the initial -1 and keeps hasPendingBindings true until the next
            // executeBindings.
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
