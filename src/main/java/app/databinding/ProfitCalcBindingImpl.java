/*
 * Concrete binding for the profit-calculation layout. It resolves fourteen views from the inflated
 * root and keeps eleven of its own beside the three held by the base. It fills eleven text views
 * with localized strings. With no variables or observable fields, setVariable and onFieldChange
 * always return false, and the only trigger for new text is invalidateAll. That call sets dirty
 * bit 1 and requests a rebind; executeBindings then clears the flags and applies every string in
 * one pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrovio.weight.TypographyTextView;
import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.market.R;

public class ProfitCalcBindingImpl extends ProfitCalcBindingBase {
    // View ids mapped to their index in the bindings array
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-work bits guarded by this object's lock.
     */
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final TextView buyPlTickSizeText;
    public final TextView sellPlTickSizeText;
    public final TextView descriptionIllustrateText;
    public final TextView forexText;
    public final TextView buyPlContractSizeLabel;
    public final TextView sellPlContractSizeLabel;
    public final TextView cfdText;
    public final TextView buyPlContractSizeValue;
    public final TextView sellPlContractSizeValue;
    public final TextView futuresText;

    static {
        // Only close and lineProfit are looked up by id, as slots 12 and 13; slots 0 to 11 are not
        // listed here.
        sViewsWithIds.put(R.id.close, 12);
        sViewsWithIds.put(R.id.lineProfit, 13);
    }

    public ProfitCalcBindingImpl(DataBindingComponent bindingComponent, View view) {
        // Fourteen slots, 0 to 13, the highest index used below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, sViewsWithIds));
    }

    public ProfitCalcBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 12 is the close icon, 13 the line view and 1 the title; every other slot is kept by
        // this class.
        super(bindingComponent, view, 0, (ImageView) bindings[12], (View) bindings[13], (TypographyTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.buyPlTickSizeText = (TextView) bindings[10];
        this.buyPlTickSizeText.setTag(null);
        this.sellPlTickSizeText = (TextView) bindings[11];
        this.sellPlTickSizeText.setTag(null);
        this.descriptionIllustrateText = (TextView) bindings[2];
        this.descriptionIllustrateText.setTag(null);
        this.forexText = (TextView) bindings[3];
        this.forexText.setTag(null);
        this.buyPlContractSizeLabel = (TextView) bindings[4];
        this.buyPlContractSizeLabel.setTag(null);
        this.sellPlContractSizeLabel = (TextView) bindings[5];
        this.sellPlContractSizeLabel.setTag(null);
        this.cfdText = (TextView) bindings[6];
        this.cfdText.setTag(null);
        this.buyPlContractSizeValue = (TextView) bindings[7];
        this.buyPlContractSizeValue.setTag(null);
        this.sellPlContractSizeValue = (TextView) bindings[8];
        this.sellPlContractSizeValue.setTag(null);
        this.futuresText = (TextView) bindings[9];
        this.futuresText.setTag(null);
        // The title was stored by the base constructor, so its tag is cleared here rather than
        // next to an assignment above.
        this.plCalcTitle.setTag(null);
        setRootTag(view);
        // Without this, no text would be set until other code invalidated the binding.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable can report a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Example: right after construction mDirtyFlags is 1, so 1 & 1 is nonzero and all eleven
        // setLocalizedText calls run. A second executeBindings with no invalidateAll in between
        // sees 0 and changes nothing.
        if ((1 & dirtyFlags) != 0) {
            LocalizedTextUtils.setLocalizedText(this.buyPlTickSizeText, "buy_pl_tick_size");
            LocalizedTextUtils.setLocalizedText(this.sellPlTickSizeText, "sell_pl_tick_size");
            LocalizedTextUtils.setLocalizedText(this.descriptionIllustrateText, "description_illustrate");
            LocalizedTextUtils.setLocalizedText(this.forexText, "forex");
            LocalizedTextUtils.setLocalizedText(this.buyPlContractSizeLabel, "buy_pl_contract_size");
            LocalizedTextUtils.setLocalizedText(this.sellPlContractSizeLabel, "sell_pl_contract_size");
            LocalizedTextUtils.setLocalizedText(this.cfdText, "cfd");
            LocalizedTextUtils.setLocalizedText(this.buyPlContractSizeValue, "buy_pl_contract_size");
            LocalizedTextUtils.setLocalizedText(this.sellPlContractSizeValue, "sell_pl_contract_size");
            LocalizedTextUtils.setLocalizedText(this.futuresText, "futures");
            LocalizedTextUtils.setLocalizedText(this.plCalcTitle, "pl_calculation");
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings clears the flags.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
