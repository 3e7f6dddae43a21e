/*
 * Binds the symbol-information panel. It has thirteen views, all found through binding tags
 * because the ID table is null. Eight views show localized labels and four show values taken from
 * a SymbolInfo. Two dirty bits steer executeBindings: invalidateAll, which the constructor also
 * calls, asks for labels and values, and setSymbolInfo asks for values only. Values are read from
 * the symbolInfo field when the pass runs, so the object most recently set before the pass is the
 * one shown.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.business.bean.SymbolInfo;
import bindingids.BindingIds;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class SymbolInfoBinding2 extends AbstractSymbolInfoBinding2  {

    public static final SparseIntArray viewIdMap;

    static {
        // No view is looked up by ID. mapBindings receives null and fills every slot from binding
        // tags.
        viewIdMap = null;
    }

    public final LinearLayout rootLayout;

    public final TextView attributesText;

    public final TextView stopLossLevelText;

    public final TextView contractSizeText;

    public final TextView contractSizeLabel;

    public final TextView digitsText;

    public final TextView digitsLabel;

    public final TextView floatText;

    public final TextView spreadText;

    public final TextView marginCurrencyText;

    public final TextView marginCurrencyLabel;

    public final TextView stopsLevelText;

    // 0x1: symbolInfo changed, 0x2: full rebind requested
    public long dirtyFlags = -1;

    public SymbolInfoBinding2(DataBindingComponent bindingContext, View root) {
        // The 13 slots, indices 0 to 12, match the thirteen views assigned in the three-argument
        // constructor.
        this(bindingContext, root, ViewDataBinding.mapBindings(bindingContext, root, 13, null, viewIdMap));
    }

    public SymbolInfoBinding2(DataBindingComponent bindingContext
            , View root
            , Object[] bindings) {
        // Only moreText, in slot 2, belongs to the base class. The other twelve slots are kept in
        // this class.
        super(bindingContext, root, 0
            , (TextView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.attributesText = (TextView) bindings[1];
        this.attributesText.setTag(null);
        this.contractSizeLabel = (TextView) bindings[7];
        this.contractSizeLabel.setTag(null);
        this.contractSizeText = (TextView) bindings[8];
        this.contractSizeText.setTag(null);
        this.digitsLabel = (TextView) bindings[5];
        this.digitsLabel.setTag(null);
        this.digitsText = (TextView) bindings[6];
        this.digitsText.setTag(null);
        this.floatText = (TextView) bindings[4];
        this.floatText.setTag(null);
        this.marginCurrencyLabel = (TextView) bindings[11];
        this.marginCurrencyLabel.setTag(null);
        this.marginCurrencyText = (TextView) bindings[12];
        this.marginCurrencyText.setTag(null);
        this.spreadText = (TextView) bindings[3];
        this.spreadText.setTag(null);
        this.stopLossLevelText = (TextView) bindings[9];
        this.stopLossLevelText.setTag(null);
        this.stopsLevelText = (TextView) bindings[10];
        this.stopsLevelText.setTag(null);
        // moreText is assigned inside super, so its tag can only be cleared after that call
        // returns.
        this.moreText.setTag(null);
        setRootTag(root);
        // This sets 0x2, so the first pass writes every label and every value. With symbolInfo
        // still null, digitsText shows "0" and the other three value views are passed null.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, because the local field count is 0 and no observable is registered.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, symbolInfo included. Its value reaches the views only
        // through setSymbolInfo.
        return false;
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

    /**
     * Sets only 0x2. Because executeBindings() masks with 0x3, this one bit also makes it recompute the
     * symbolInfo values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Stores the value first, then ORs in 0x1 under the lock so a pending 0x2 is kept.
     * notifyPropertyChanged runs before super.requestRebind().
     */
    @Override
    public void setSymbolInfo(SymbolInfo symbolInfo) {
        this.symbolInfo = symbolInfo;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.symbolInfo);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared under the lock, then used outside it. A setSymbolInfo
        // that lands after the clear sets 0x1 again and requests another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The defaults of null and 0 ensure the value views still receive something when
        // symbolInfo is null.
        java.lang.String symbolInfoStopsLevel = null;
        java.lang.String symbolInfoContractSize = null;
        java.lang.String symbolInfoMarginCurrency = null;
        int symbolInfoDigits = 0;
        java.lang.String symbolInfoDigitsString = null;
        // The field is read once into a local so that all four values in this pass come from the
        // same object.
        SymbolInfo symbolInfo = this.symbolInfo;

        // Either bit opens this block. For example, a snapshot of 0x1 gives 0x1 & 0x3 = 1 and a
        // snapshot of 0x2 gives 2, so both read the values. A snapshot of 0 skips the block.
        if ((dirtyFlags & 0x3L) != 0) {
            if(symbolInfo != null) {
                symbolInfoStopsLevel = symbolInfo.getStopsLevel();
                symbolInfoContractSize = symbolInfo.getContractSize();
                symbolInfoMarginCurrency = symbolInfo.getMarginCurrency();
                symbolInfoDigits = symbolInfo.getDigits();
            }
            // The conversion sits outside the null check, so a null symbolInfo still yields "0". A
            // digits value of 5 becomes "5".
            symbolInfoDigitsString = String.valueOf(symbolInfoDigits);
        }
        // Labels are written only on 0x2. After setSymbolInfo alone the snapshot is 0x1, 0x1 & 0x2
        // = 0, and the label texts stay as they were.
        if ((dirtyFlags & 0x2L) != 0) {
            LocalizedTextUtils.setLocalizedText(this.attributesText, "attributes");
            LocalizedTextUtils.setLocalizedText(this.digitsLabel, "digits");
            LocalizedTextUtils.setLocalizedText(this.floatText, "float");
            LocalizedTextUtils.setLocalizedText(this.marginCurrencyLabel, "margin_currency");
            LocalizedTextUtils.setLocalizedText(this.spreadText, "spread");
            LocalizedTextUtils.setLocalizedText(this.stopLossLevelText, "stop_loss_level");
            LocalizedTextUtils.setLocalizedText(this.moreText, "more");
            LocalizedTextUtils.setLocalizedText(this.contractSizeLabel, "contract_size");

        }
        // This uses the same mask as the read step, so the value views are written only on passes
        // where the locals were filled.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.contractSizeText, symbolInfoContractSize);
            TextViewBindingAdapter.setText(this.digitsText, symbolInfoDigitsString);
            TextViewBindingAdapter.setText(this.marginCurrencyText, symbolInfoMarginCurrency);
            TextViewBindingAdapter.setText(this.stopsLevelText, symbolInfoStopsLevel);

        }
    }
}
