/*
 * Binding for a layout whose root is itself the content text view. With no ids to map, mapBindings
 * fills a single slot with the root, which becomes contentText. Nothing is bound from data, so the
 * flag methods only track a pending pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class TextOnlyBinding extends TextOnlyBaseBinding {

    /**
     * Null because no view is found by id; the only view is the root, located through its binding
     * tag.
     */
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1. The constructor's invalidateAll sets it to 1, and executeBindings sets it to
     * 0.
     */
    public long dirtyFlags = -1;

    public TextOnlyBinding(DataBindingComponent bindingComponent
        , View root) {
        this(bindingComponent, root,
            mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    public TextOnlyBinding(DataBindingComponent bindingComponent, View root
        , Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[0]);
        contentText.setTag(null);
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
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
