/*
 * Builds the draw-line list's view references from a three-slot mapBindings array and tracks one
 * pending-rebind bit. executeBindings sets no view content, so a rebind only clears the flags.
 */
package app.databinding.web;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.web.R;

public class DrawLineListBindingImpl extends DrawLineListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // mDrawLineContentView goes to slot 1 and drawLineRv to slot 2. The constructor reads them
        // in reverse because the base class takes the RecyclerView first.
        sViewsWithIds.put(R.id.mDrawLineContentView, 1);
        sViewsWithIds.put(R.id.drawLineRv, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public DrawLineListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    public DrawLineListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to RecyclerView and slot 1 to LinearLayout, and swapping these indexes
        // would throw ClassCastException during construction.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // The flag is set before requestRebind, so a scheduled executeBindings finds work
            // pending. The lock makes the write visible to hasPendingBindings on other threads.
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
