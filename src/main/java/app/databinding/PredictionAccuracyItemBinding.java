/*
 * Binds a prediction accuracy list row. mapBindings fills five slots: 0 and 1 by tag, and 2 to 4
 * through sViewsWithIds. The constructor passes the three views found by id to
 * AbstractHeaderBinding and keeps rootLayout3 and accuracyText itself. After invalidateAll sets
 * bit 0x1, executeBindings clears the flags and hands accuracyText, with the key
 * "prediction_accuracy", to LocalizedTextUtils.setLocalizedText. No data variables are bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.market.R;

@SuppressWarnings("unchecked")
public class PredictionAccuracyItemBinding extends AbstractHeaderBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 4 are found by id; the size 5 given to mapBindings is one above slot 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentView, 2);
        sViewsWithIds.put(R.id.mItemSymbolName, 3);
        sViewsWithIds.put(R.id.mItemAccuracy, 4);
    }
    // views
    @NonNull
    public final TextView accuracyText;
    @NonNull
    public final LinearLayout rootLayout3;

    public PredictionAccuracyItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    public PredictionAccuracyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The AbstractHeaderBinding constructor receives contentView, then mItemAccuracy, then
        // mItemSymbolName. The two TextViews sit in slots 4 and 3, so their order here must match
        // that constructor's parameters.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // Both tagged views have their tags cleared after lookup; the views found by id need none.
        this.rootLayout3 = (LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.accuracyText = (TextView) bindings[1];
        this.accuracyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only bit 0x1 is used. The -1 start value is replaced by invalidateAll at the end of the
     * constructor.
     */
    public long mDirtyFlags = -1L;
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
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: a newly created row enters with 0x1 and sets the text once. Later passes
        // without an invalidateAll skip it.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedTextUtils.setLocalizedText(this.accuracyText, "prediction_accuracy");
        }
    }
}
