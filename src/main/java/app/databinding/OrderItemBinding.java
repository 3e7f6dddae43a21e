/*
 * Binds an order row layout. mapBindings fills seven slots: the LinearLayout root in slot 0 and
 * six children found by ID in slots 1 to 6, which go to AbstractOrderItemBinding. One dirty bit,
 * set by invalidateAll and cleared by executeBindings, is all that hasPendingBindings reports on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.market.R;

/**
 * Binding for one order row with no bound expressions, so executeBindings() only clears the flags.
 */
public class OrderItemBinding extends AbstractOrderItemBinding  {

    /**
     * These slot numbers must match the casts in the three-argument constructor. Slot 0 is the
     * root.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvOrderType, 1);
        viewIdMap.put(R.id.tvLots, 2);
        viewIdMap.put(R.id.tvOrderPrice, 3);
        viewIdMap.put(R.id.tvIncrease, 4);
        viewIdMap.put(R.id.imArrow, 5);
        viewIdMap.put(R.id.line, 6);
    }

    public final LinearLayout rootLayout;

    /**
     * Stays -1 until the constructor's invalidateAll() sets 0x1, so hasPendingBindings() returns true until the first executeBindings().
     */
    public long dirtyFlags = -1;

    public OrderItemBinding(DataBindingComponent bindingContext, View root) {
        // The length of 7 is the highest slot, 6, plus one.
        this(bindingContext, root, ViewDataBinding.mapBindings(bindingContext, root, 7, null, viewIdMap));
    }

    public OrderItemBinding(DataBindingComponent bindingContext
            , View root
            , Object[] bindings) {
        // The casts follow the base constructor's parameter order. For example, slot 5, the arrow,
        // goes first and slot 1, the type text, goes last. Four of these slots are TextViews, so a
        // mix-up would not fail at the cast.
        super(bindingContext, root, 0
            , (ImageView) bindings[5]
            , (View) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // invalidateAll comes after setRootTag so the first scheduled pass sees every field
        // assigned.
        invalidateAll();
    }

    /**
     * No views are written here. Clearing under the lock is what makes hasPendingBindings() return false
     * afterwards.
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
            // The value is assigned rather than OR-ed; with a single bit in use, the result is the
            // same.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
