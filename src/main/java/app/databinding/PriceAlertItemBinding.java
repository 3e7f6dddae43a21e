/*
 * Binds a price alert row whose only data input is displayState. mapBindings fills seven slots: 0
 * to 2 by tag and 3 to 6 through sViewsWithIds. The constructor casts them, clears the tags and
 * calls invalidateAll, which sets bit 0x2 and asks for a rebind. setDisplayState stores the value,
 * sets bit 0x1, notifies listeners and asks for a rebind. executeBindings then hides both hint
 * texts when displayState is 1 and shows them otherwise.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindingids.BindingIds;
import com.selraren.market.R;

@SuppressWarnings("unchecked")
public class PriceAlertItemBinding extends PriceAlertItemBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mItemTips, 3);
        sViewsWithIds.put(R.id.mItemPrice, 4);
        sViewsWithIds.put(R.id.mItemDelete, 5);
        sViewsWithIds.put(R.id.mItemTime, 6);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    public PriceAlertItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    public PriceAlertItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in the base constructor's order: deleteIcon (5, mItemDelete), priceText (4,
        // mItemPrice), leftHintText (2), rightHintText (1), timeText (6, mItemTime), tipsText (3,
        // mItemTips).
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            );
        // The two hint texts and the root were found by tag, so only those three have their tags
        // cleared.
        this.leftHintText.setTag(null);
        this.rightHintText.setTag(null);
        this.rootLayout2 = (ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // bit 0: displayState changed, bit 1: full rebind,
    // bits 2 and 3: which branch of displayState == 1 was taken
    public long mDirtyFlags = -1L;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // displayState is set through setDisplayState; this generic path accepts no id and returns
        // false.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2 because 0x1 belongs to displayState. executeBindings tests both bits
            // through the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setDisplayState(@Nullable Integer displayState) {
        this.displayState = displayState;
        synchronized(this) {
            // ORs rather than assigns, so a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that the property with the
        // BindingIds.displayState id changed.
        notifyPropertyChanged(BindingIds.displayState);
        // Schedules executeBindings. Several calls made before it runs lead to one pass that reads
        // the latest displayState.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            // Read once, so both visibility choices use the same value.
            Integer currentState = displayState;

                // read displayState == 1
                boolean stateIsOne = ViewDataBinding.safeUnbox(currentState) == 1;
                if((dirtyFlags & 0x3L) != 0) {
                    if(stateIsOne) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                // Example: setDisplayState(1) gives dirtyFlags 0x1, which passes the 0x3 mask, so
                // both hints become GONE. setDisplayState(2) or null makes them VISIBLE. With
                // flags at 0, neither visibility is touched.
                if((dirtyFlags & 0x3L) != 0) {
                    this.leftHintText.setVisibility((stateIsOne) ? android.view.View.GONE : android.view.View.VISIBLE);
                    this.rightHintText.setVisibility((stateIsOne) ? android.view.View.GONE : android.view.View.VISIBLE);
                }
    }
}
