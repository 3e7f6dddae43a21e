/*
 * Fills an index item's two fields from a three-slot mapBindings array and keeps a dirty flag that
 * records a pending rebind. Nothing is bound to data, so executeBindings only resets that flag.
 */
package app.databinding.web;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lihang.ShadowLayout;
import com.selraren.web.R;

public class IndexItemBindingImpl extends IndexItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // indexItemView takes slot 1 and indexName slot 2, and the constructor reads them in that
        // same order.
        sViewsWithIds.put(R.id.indexItemView, 1);
        sViewsWithIds.put(R.id.indexName, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public IndexItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public IndexItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold a ShadowLayout and slot 2 a TextView, or the casts throw
        // ClassCastException.
        super(bindingComponent, root, 0
            , (ShadowLayout) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag(root) and invalidateAll() run only after every field is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, since the local field count is 0, so this returns false
        // for any input.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all earlier bits with bit 0 alone. The value only has to be nonzero for
            // hasPendingBindings to return true.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // No text is bound here, so executeBindings() only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
