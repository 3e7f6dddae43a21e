/*
 * Wraps a two-slot layout made of the root and one name text view. The constructor fills
 * tvIndexName from the mapBindings array and schedules a rebind, which only clears the dirty flag
 * because nothing is bound to data.
 */
package app.databinding.web;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.selraren.web.R;

public class IndexNameBindingImpl extends IndexNameBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // indexName is the only mapped ID, and it lands in slot 1, the one slot the base class
        // receives.
        sViewsWithIds.put(R.id.indexName, 1);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public IndexNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 for the root LinearLayout and index 1 for the name view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }
    public IndexNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag(root) and invalidateAll() run only after both fields are set.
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
            // During construction this replaces the all-ones initial value. After any call the
            // flag is 1, and it stays 1 until executeBindings sets it to 0.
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
