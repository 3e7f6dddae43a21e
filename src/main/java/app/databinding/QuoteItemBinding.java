/*
 * Binds a quote row layout that takes no variables: ten views are mapped by id into slots 1 to 10
 * of an eleven-slot array, with the root ConstraintLayout at slot 0. The constructor casts each
 * slot, passes it up to TradeOrderBinding, and then calls invalidateAll. The dirty-flag methods do
 * no binding; they set, test and clear dirtyFlags under the object lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.ui.customview.NumberMediumTextView;
import com.selraren.market.R;

public class QuoteItemBinding extends TradeOrderBinding {
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work even before invalidateAll() runs in the
     * constructor.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tvDesc, 1);
        sViewsWithIds.put(R.id.llName, 2);
        sViewsWithIds.put(R.id.tvName, 3);
        sViewsWithIds.put(R.id.tvIncrease, 4);
        sViewsWithIds.put(R.id.tvSell, 5);
        sViewsWithIds.put(R.id.llSpread, 6);
        sViewsWithIds.put(R.id.tvSpread, 7);
        sViewsWithIds.put(R.id.tvBuy, 8);
        sViewsWithIds.put(R.id.tvSwitch, 9);
        sViewsWithIds.put(R.id.tvTime, 10);
    }

    public QuoteItemBinding(DataBindingComponent bindingComponent, View root) {
        // 11 is one root slot plus the ten ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    public QuoteItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order 2, 6, 8, 1, 4, 3, 5, 7, 9, 10 rather than by index, to fit
        // TradeOrderBinding's parameter list. Slots 5 and 8 are cast to NumberMediumTextView and
        // would throw if the layout used another type there.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (LinearLayout) bindings[6], (NumberMediumTextView) bindings[8], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (NumberMediumTextView) bindings[5], (TextView) bindings[7], (TextView) bindings[9], (TextView) bindings[10]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once its reference is stored.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Returns false for every change, since no observable field is bound.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Rejects every variable id, so nothing can be passed in through the generic setter.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Sets a single bit and schedules a rebind; the pass it triggers only resets the flag to 0.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
