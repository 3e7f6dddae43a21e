/*
 * Builds a three-slot row binding. The root ConstraintLayout in slot 0 comes from its binding tag,
 * and the TextView and ImageView in slots 1 and 2 come from ids. The constructor passes them to
 * the base, clears the root tag, attaches the binding to the root and schedules a rebind. That
 * rebind only clears the pending flag, because no values are bound.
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

import com.selraren.profile.R;

public class TopicItemBindingImpl extends TopicItemBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemTopic, 1);
        sViewsWithIds.put(R.id.ivCheckTpoic, 2);
    }
    // all bits set: every binding is pending
    public long dirtyFlags = 0xffffffffffffffffL;

    public TopicItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots span indices 0 to 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));

    }
    public TopicItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            );
        // rootLayout is already set by the base constructor, so its tag can be cleared directly.
        this.rootLayout.setTag(null);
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
                // Bit 0 marks the pending rebind until executeBindings resets it.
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
        // With no expressions to evaluate, resetting the flag is the whole rebind.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
