/*
 * Binds a future-order layout that has no variables and no binding expressions. The two-argument
 * constructor has mapBindings walk the inflated tree into a seven-slot array, and the
 * three-argument constructor hands slots 1 to 6 to FutureOrderListBaseBinding while keeping slot 0
 * as the root. The dirty-flag methods take part in the ViewDataBinding rebind cycle, but
 * executeBindings only clears the flags, so a rebind never changes a view.
 */
package app.databinding;

import android.view.View;

import com.selraren.market.R;

public class FutureOrderBinding extends FutureOrderListBaseBinding {

    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.tvLots goes to slot
     * 2, which the constructor casts to TextView and passes as lotsLabel.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvOrderType, 1);
        sViewsWithIds.put(R.id.tvLots, 2);
        sViewsWithIds.put(R.id.tvOrderPrice, 3);
        sViewsWithIds.put(R.id.tvIncrease, 4);
        sViewsWithIds.put(R.id.mContentView, 5);
        sViewsWithIds.put(R.id.futureOrderRv, 6);
    }

    // views
    public final android.widget.LinearLayout mboundView0;

    public FutureOrderBinding(androidx.databinding.DataBindingComponent boundComponent, View root) {
        // The 7 must be one more than the highest slot in sViewsWithIds (6); slot 0 is not in the
        // id table and holds the layout root.
        this(boundComponent, root, androidx.databinding.ViewDataBinding.mapBindings(boundComponent, root, 7, null, sViewsWithIds));
    }
    public FutureOrderBinding(androidx.databinding.DataBindingComponent boundComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order, so moving an
        // argument puts a view into the wrong field; the 0 means no observable fields are tracked.
        super(boundComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        Object temp;
        temp = bindings[0];
        this.mboundView0 = (android.widget.LinearLayout) temp;
        this.mboundView0.setTag(null);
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
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
