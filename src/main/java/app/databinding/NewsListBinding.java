/*
 * Binds a news list screen that has a refresh layout and a RecyclerView. mapBindings fills three
 * slots: the root in slot 0, the refresh layout in slot 1 and the list in slot 2, the last two
 * found by ID. One dirty bit, set by invalidateAll and cleared by executeBindings, is all that
 * hasPendingBindings reports on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.market.R;

/**
 * List binding with no bound expressions, so executeBindings() only clears the flags.
 */
public class NewsListBinding extends AbstractNewsListBinding  {

    /**
     * These slot numbers must match the casts in the three-argument constructor. Slot 0 is the
     * root and is not listed.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.refresh, 1);
        viewIdMap.put(R.id.newsRv, 2);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    public NewsListBinding(DataBindingComponent bindingContext, View root) {
        // The length of 3 covers slots 0 to 2.
        this(bindingContext, root, ViewDataBinding.mapBindings(bindingContext, root, 3, null, viewIdMap));
    }

    public NewsListBinding(DataBindingComponent bindingContext
            , View root
            , Object[] bindings) {
        // Slot 2 is passed before slot 1 because the base constructor takes the list first and the
        // refresh layout second.
        super(bindingContext, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // This runs after setRootTag so the scheduled pass sees a fully built binding.
        invalidateAll();
    }

    /**
     * Clearing under the lock makes hasPendingBindings() return false until invalidateAll() runs again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, because the local field count is 0 and no observable is registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every variable id, since this binding accepts none.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        // The read is locked like the writes, because Java does not guarantee that a long is read
        // atomically otherwise.
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value is assigned, not OR-ed; with one bit in use, the effect is the same.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
