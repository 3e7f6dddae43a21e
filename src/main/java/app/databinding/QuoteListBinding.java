/*
 * Binds a quote list screen with three header text views above a RecyclerView inside a frame.
 * mapBindings fills six slots: the root in slot 0, the header texts in slots 1 to 3 by binding
 * tag, and the frame and list in slots 4 and 5 by ID. One dirty bit, set by invalidateAll, makes
 * the next executeBindings write three localized header labels.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.market.R;

public class QuoteListBinding extends AbstractQuoteListBinding  {

    /**
     * Only slots 4 and 5 are looked up by ID. Slots 1 to 3 are absent and come from binding tags.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.flIncrease, 4);
        viewIdMap.put(R.id.rv, 5);
    }

    public final ConstraintLayout rootLayout;

    public long dirtyFlags = -1;

    public QuoteListBinding(DataBindingComponent bindingContext, View root) {
        // The length of 6 covers slots 0 to 5.
        this(bindingContext, root, ViewDataBinding.mapBindings(bindingContext, root, 6, null, viewIdMap));
    }

    public QuoteListBinding(DataBindingComponent bindingContext
            , View root
            , Object[] bindings) {
        // The casts follow the base constructor's parameter order: frame in slot 4, list in slot
        // 5, then buy, change and sell from slots 3, 1 and 2.
        super(bindingContext, root, 0
            , (FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The three tag-mapped header views have their tags cleared after super assigns them.
        this.buyText.setTag(null);
        this.changeText.setTag(null);
        this.sellText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
        // The flags are copied and cleared under the lock, then tested outside it. An
        // invalidateAll that arrives after the clear sets 0x1 again and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // For example, after the constructor the snapshot is 0x1 and all three labels are written.
        // A later pass with no invalidation sees 0 and leaves them alone.
        if ((dirtyFlags & 0x1L ) != 0) {
            LocalizedTextUtils.setLocalizedText(this.buyText, "buy");
            LocalizedTextUtils.setLocalizedText(this.changeText, "chg");
            LocalizedTextUtils.setLocalizedText(this.sellText, "sell");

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
            // The value is assigned rather than OR-ed; with one bit in use, the effect is the
            // same.
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }
}
