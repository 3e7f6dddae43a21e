/*
 * Fills the predict-price binding from a 12-slot bindings array and writes localized label texts
 * and one input hint. It has no variables and no observable fields, so its only dirty bit is the
 * one invalidateAll sets. executeBindings applies the texts on the pass that follows each
 * invalidation, starting with the one the constructor requests.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.market.R;

public class PredictPriceBindingImpl extends PredictPriceBinding {

    /**
     * Slots 7 to 11 are views located by id with no expressions. Slot 0 is the root, and slots 1
     * to 6 are the views that receive localized text or hint and have their tags cleared.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.predictPriceTip, 7);
        sViewsWithIds.put(R.id.priceSub, 8);
        sViewsWithIds.put(R.id.directionIcon, 9);
        sViewsWithIds.put(R.id.priceAdd, 10);
        sViewsWithIds.put(R.id.seekBar, 11);
    }
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView validityPeriodText;

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 0x1 before any pass runs.
     */
    public long mDirtyFlags = -1L;

    /**
     * Builds the 12-entry array, covering indices 0 to 11, from the views under root.
     */
    public PredictPriceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    /**
     * Orders the views to match the base constructor's parameters. It then stores the root layout
     * and the validity-period view, which the base does not declare, and clears the tags of the
     * views that get text.
     */
    public PredictPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.dorvoFen.ui.customview.NumberTextView) bindings[7]
            , (com.dorvoFen.ui.customview.NumberSemiBoldEditText) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (com.dorvoFen.ui.customview.seekbar.SignSeekBar) bindings[11]
            );
        this.createPredictionsText.setTag(null);
        this.priceIncreaseText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.validityPeriodText = (android.widget.TextView) bindings[4];
        this.validityPeriodText.setTag(null);
        this.priceRisesToText.setTag(null);
        this.inputPriceEdit.setTag(null);
        this.effectiveTodayText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * No observable fields exist here, so no change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables are declared, so every id is refused.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Copies and clears the bits under the lock. An invalidateAll arriving during this pass then
     * schedules another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {

            // Each call hands a view and a fixed string name to LocalizedTextUtils. The input
            // field receives a hint instead of text.
            LocalizedTextUtils.setLocalizedText(this.createPredictionsText, "create_predictions");
            LocalizedTextUtils.setLocalizedText(this.priceIncreaseText, "price_increase_forecast");
            LocalizedTextUtils.setLocalizedText(this.validityPeriodText, "validity_period");
            LocalizedTextUtils.setLocalizedText(this.priceRisesToText, "price_rises_to");
            LocalizedTextUtils.setLocalizedHint(this.inputPriceEdit, "input_price");
            LocalizedTextUtils.setLocalizedText(this.effectiveTodayText, "effective_today");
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

    /**
     * Sets the one bit that executeBindings tests, then asks for a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
