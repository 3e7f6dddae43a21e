/*
 * Binds a margin calculation sheet. Its title, close icon and divider live in
 * TypographyBaseBinding; its eleven other text views are fields here. mapBindings fills 15 slots:
 * 0 to 12 by tag, and 13 and 14 through sViewsWithIds. The constructor casts the slots into
 * fields, clears their tags, then calls invalidateAll, which sets bit 0x1 and asks for a rebind.
 * executeBindings reads and clears the flags. When 0x1 was set, it passes those eleven texts plus
 * titleText to LocalizedTextUtils.setLocalizedText, each with a fixed key.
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

import com.belrovio.weight.TypographyTextView;
import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.market.R;

public class MarginCalculationBinding extends TypographyBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        // Only the close icon and the divider are found by id, at slots 13 and 14; every other
        // view is reached through its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 13);
        sViewsWithIds.put(R.id.lineMargin, 14);
    }
    // views
    @NonNull
    public final TextView cfdIndicesText;
    @NonNull
    public final TextView cfdLeverageText;
    @NonNull
    public final TextView cfdLeverageMarginText;
    @NonNull
    public final TextView cfdMarginPriceText;
    @NonNull
    public final TextView cfdText;
    @NonNull
    public final TextView forexLeverageMarginText;
    @NonNull
    public final TextView forexText;
    @NonNull
    public final TextView futuresLeverageMarginText;
    @NonNull
    public final TextView futuresText;
    @NonNull
    public final TextView indicesMarginPriceText;
    @NonNull
    public final TextView marginStatementText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public MarginCalculationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is one above the highest slot, 14, so adding a view means raising it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }
    public MarginCalculationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's order is closeIcon, lineMarginView, titleText. So slot 13 (close)
        // goes first, slot 14 (lineMargin) second, and tagged slot 1 becomes titleText.
        super(bindingComponent, root, 0
            , (ImageView) bindings[13]
            , (View) bindings[14]
            , (TypographyTextView) bindings[1]
            );
        // Each tagged slot is cast and then has its tag cleared. The assignments do not depend on
        // each other, so their order does not matter.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.indicesMarginPriceText = (TextView) bindings[10];
        this.indicesMarginPriceText.setTag(null);
        this.cfdLeverageText = (TextView) bindings[11];
        this.cfdLeverageText.setTag(null);
        this.cfdLeverageMarginText = (TextView) bindings[12];
        this.cfdLeverageMarginText.setTag(null);
        this.marginStatementText = (TextView) bindings[2];
        this.marginStatementText.setTag(null);
        this.forexText = (TextView) bindings[3];
        this.forexText.setTag(null);
        this.forexLeverageMarginText = (TextView) bindings[4];
        this.forexLeverageMarginText.setTag(null);
        this.cfdText = (TextView) bindings[5];
        this.cfdText.setTag(null);
        this.cfdMarginPriceText = (TextView) bindings[6];
        this.cfdMarginPriceText.setTag(null);
        this.futuresText = (TextView) bindings[7];
        this.futuresText.setTag(null);
        this.futuresLeverageMarginText = (TextView) bindings[8];
        this.futuresLeverageMarginText.setTag(null);
        this.cfdIndicesText = (TextView) bindings[9];
        this.cfdIndicesText.setTag(null);
        // titleText came from a tagged slot, so its tag is cleared. closeIcon and lineMarginView
        // were found by id and need no clearing.
        this.titleText.setTag(null);
        setRootTag(root);
        // The last step, after every final field is set. It replaces the -1 initial flags with 0x1
        // and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * Only bit 0x1 is used; it is guarded by this object's lock.
     */
    public long mDirtyFlags = -1L;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so this always returns false.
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
        // Reading and clearing under the lock means an invalidateAll made during binding starts a
        // new pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: the first pass after construction sees 0x1 and sets all twelve texts. A later
        // pass with nothing invalidated sees 0 and touches none of them.
        if ((dirtyFlags & 0x1L) != 0) {
            LocalizedTextUtils.setLocalizedText(this.cfdIndicesText, "cfd_indices");
            LocalizedTextUtils.setLocalizedText(this.cfdLeverageMarginText, "cfd_leverage_margin_calculation_leverage");
            LocalizedTextUtils.setLocalizedText(this.cfdLeverageText, "cfd_leverage");
            LocalizedTextUtils.setLocalizedText(this.cfdMarginPriceText, "cfd_margin_calculation_market_price");
            LocalizedTextUtils.setLocalizedText(this.cfdText, "cfd");
            LocalizedTextUtils.setLocalizedText(this.forexLeverageMarginText, "forex_margin_calculation_leverage");
            LocalizedTextUtils.setLocalizedText(this.forexText, "forex");
            LocalizedTextUtils.setLocalizedText(this.futuresLeverageMarginText, "futures_margin_calculation_leverage");
            LocalizedTextUtils.setLocalizedText(this.futuresText, "futures");
            LocalizedTextUtils.setLocalizedText(this.indicesMarginPriceText, "cfd_indices_margin_calculation_market_price");
            LocalizedTextUtils.setLocalizedText(this.marginStatementText, "margin_statement");
            LocalizedTextUtils.setLocalizedText(this.titleText, "trade_margin_calculation");
        }
    }
}
