/*
 * Binds a news row layout. mapBindings fills seven slots, the root in slot 0 and six children
 * found by ID in slots 1 to 6. Six of these are handed to AbstractNewsItemBinding. One dirty bit,
 * set by invalidateAll and cleared by executeBindings, is all that hasPendingBindings reports on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.LabelsView;
import com.belrovio.customview.roundimage.RoundedImageView;
import com.selraren.market.R;

/**
 * Binding for one news row with no bound expressions. The row content is not set here, so executeBindings() only
 * resets the flags.
 */
public class NewsItemBinding2 extends AbstractNewsItemBinding  {

    /**
     * Slots 1 to 6 are fixed here and must match the casts in the three-argument constructor. Slot
     * 0 is the root.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.newsWires, 1);
        viewIdMap.put(R.id.tvNewsTime, 2);
        viewIdMap.put(R.id.newsContent, 3);
        viewIdMap.put(R.id.newsImg, 4);
        viewIdMap.put(R.id.linLabel, 5);
        viewIdMap.put(R.id.line, 6);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Stays -1 until the constructor's invalidateAll() sets 0x1, so hasPendingBindings() returns true until the first executeBindings().
     */
    public long dirtyFlags = -1;

    public NewsItemBinding2(DataBindingComponent bindingContext, View root) {
        // The length of 7 is the highest slot, 6, plus one.
        this(bindingContext, root, ViewDataBinding.mapBindings(bindingContext, root, 7, null, viewIdMap));
    }

    public NewsItemBinding2(DataBindingComponent bindingContext
            , View root
            , Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order. For example,
        // slot 5 goes first as the LabelsView and slot 1 goes fifth as wiresText.
        super(bindingContext, root, 0
            , (LabelsView) bindings[5]
            , (View) bindings[6]
            , (TextView) bindings[3]
            , (RoundedImageView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag attaches this binding to the root. invalidateAll runs last, once every field
        // is assigned, to schedule the first pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Clearing under the lock makes hasPendingBindings() return false until invalidateAll() runs again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, because the local field count passed up is 0 and no observable field can
        // report a change.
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
            // The value is assigned rather than OR-ed; with only one bit in use, the result is the
            // same.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
