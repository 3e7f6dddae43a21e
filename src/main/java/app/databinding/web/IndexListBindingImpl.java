/*
 * Builds an index list's view references from a nine-slot mapBindings array. The two RecyclerView
 * and two LinearLayout slots go into base class fields, and the four text views go into this
 * class's own fields. invalidateAll marks bit 0 and requests a rebind, and executeBindings then
 * passes each text view with its key to LocalizedTextUtils.setLocalizedText. Because the
 * constructor ends with invalidateAll, the first rebind sets all four texts.
 */
package app.databinding.web;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.web.R;

public class IndexListBindingImpl extends IndexListBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // IDs fill slots 5 to 8. Slots 1 to 4 are the four text views declared in this subclass,
        // and they get localized text in executeBindings().
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setClose, 5);
        sViewsWithIds.put(R.id.mainIndexRv, 6);
        sViewsWithIds.put(R.id.childIndexRv, 7);
        sViewsWithIds.put(R.id.tradingIndexSetLay, 8);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final com.belrovio.weight.TypographyTextView tvIndex;
    @NonNull
    public final TextView tvMainChartIndicator;
    @NonNull
    public final TextView tvSubChartIndicator;
    @NonNull
    public final TextView tvIndicatorSet;

    public IndexListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 covers slot 0 for the root, slots 1 to 4 for the text views and slots 5 to 8
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }
    public IndexListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class takes the child list, main list, close layout and set layout in that
        // order, so the slots are read as 7, 6, 5, 8.
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[6]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // tvIndex is cast to TypographyTextView rather than TextView, so slot 1 must hold that
        // type. setTag(null) on each view clears the tag mapBindings used to place it.
        this.tvIndex = (com.belrovio.weight.TypographyTextView) bindings[1];
        this.tvIndex.setTag(null);
        this.tvMainChartIndicator = (TextView) bindings[2];
        this.tvMainChartIndicator.setTag(null);
        this.tvSubChartIndicator = (TextView) bindings[3];
        this.tvSubChartIndicator.setTag(null);
        this.tvIndicatorSet = (TextView) bindings[4];
        this.tvIndicatorSet.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variables, so every setVariable call returns false.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A invalidateAll() call after the copy sets bit 0
        // again, so that refresh is kept for the next executeBindings().
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When the flags are 1 after invalidateAll, all four texts are set. When they are 0, the
        // method returns without touching any view.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedTextUtils.setLocalizedText(this.tvIndex, "index");
            LocalizedTextUtils.setLocalizedText(this.tvMainChartIndicator, "main_chart_indicator");
            LocalizedTextUtils.setLocalizedText(this.tvSubChartIndicator, "sub_chart_indicator");
            LocalizedTextUtils.setLocalizedText(this.tvIndicatorSet, "indicator_set");
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
