/*
 * Wires an order row layout to OrderItemBinding by resolving 24 slots and passing all of them to
 * the parent. The root is at slot 0 and the other 23 views are found by id at slots 1 through 23.
 * The binding has no variables and writes no text: executeBindings only clears mDirtyFlags. The
 * dirty bit therefore serves only hasPendingBindings and the rebind request, not any view update.
 */
package app.trade.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selraren.trade.R;

public class OrderItemBindingImpl extends OrderItemBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Every non-root slot, 1 to 23, has an id entry here. The root at slot 0 needs none.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvName, 1);
        sViewsWithIds.put(R.id.tvCloseStatus, 2);
        sViewsWithIds.put(R.id.tvStop, 3);
        sViewsWithIds.put(R.id.tvCopyOrder, 4);
        sViewsWithIds.put(R.id.tvTag, 5);
        // The ids tv_status and tv_lot use underscores while their fields are tvStatus and tvLot.
        // The link between them is the slot number, 6 and 8, not the name.
        sViewsWithIds.put(R.id.tv_status, 6);
        sViewsWithIds.put(R.id.tvVolume, 7);
        sViewsWithIds.put(R.id.tv_lot, 8);
        sViewsWithIds.put(R.id.constraintPendRange, 9);
        sViewsWithIds.put(R.id.tvPendOpenPrice, 10);
        sViewsWithIds.put(R.id.ivPendProfit, 11);
        sViewsWithIds.put(R.id.tvPendNowPrice, 12);
        sViewsWithIds.put(R.id.tvProfit, 13);
        sViewsWithIds.put(R.id.handlingFeeTitle, 14);
        sViewsWithIds.put(R.id.handlingFee, 15);
        sViewsWithIds.put(R.id.handlingFeeIcon, 16);
        sViewsWithIds.put(R.id.constraintRange, 17);
        sViewsWithIds.put(R.id.tvOpenPrice, 18);
        sViewsWithIds.put(R.id.ivProfit, 19);
        sViewsWithIds.put(R.id.tvNowPrice, 20);
        sViewsWithIds.put(R.id.view, 21);
        sViewsWithIds.put(R.id.tvTime, 22);
        sViewsWithIds.put(R.id.tvClose, 23);
    }

    public OrderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 slots: 0 for the root plus ids 1 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, null, sViewsWithIds));
    }
    public OrderItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot numbers. Slot 9 goes first
        // as constraintPendRange, and slot 0 goes third as root.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.belrovio.weight.TypographyTextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (com.belrovio.weight.TypographyTextView) bindings[14]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (com.belrovio.weight.TypographyTextView) bindings[20]
            , (com.belrovio.weight.TypographyTextView) bindings[18]
            , (com.belrovio.weight.TypographyTextView) bindings[12]
            , (com.belrovio.weight.TypographyTextView) bindings[10]
            , (com.dorvoFen.ui.customview.NumberSemiBoldTextView) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (com.belrovio.weight.TypographyTextView) bindings[22]
            , (com.dorvoFen.ui.customview.NumberSemiBoldTextView) bindings[7]
            , (android.view.View) bindings[21]
            );
        // this.root is the parent field from slot 0. The bare root passed to setRootTag on the
        // next line is the constructor parameter.
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with 0x1, so hasPendingBindings reports true until
        // the first pass.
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
        // Clears every bit without reading any of them. There is no view to update, so the pass
        // only marks the binding clean.
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
        // executeBindings treats all bits alike, so any nonzero value here would do. 0x1 is the
        // single bit this class sets.
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
