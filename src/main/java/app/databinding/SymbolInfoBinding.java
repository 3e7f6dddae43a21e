/*
 * Shows a trading symbol's product rules as fixed localized labels next to value fields taken from
 * a SymbolInfo object. The constructors map the inflated tree into a 49-slot array, keep slots 0
 * to 41 as this class's fields and pass slots 42 to 48 to AbstractSymbolInfoBinding. setSymbolInfo
 * stores the object, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings then refreshes the values when either bit is set and rewrites the labels only
 * for bit 0x2, so a new symbol does not rewrite the labels.
 */
package app.databinding;

import android.view.View;

import com.selraren.business.bean.SymbolInfo;
import com.selraren.market.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import bindingids.BindingIds;

public class SymbolInfoBinding extends AbstractSymbolInfoBinding {

    /**
     * Lists only the six views that carry no binding expression, which are slots 43 to 48; for
     * example, R.id.linProfit maps to slot 45, the second superclass argument. The views in slots
     * 0 to 42 are found through their binding tags.
     */
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linMargin, 43);
        sViewsWithIds.put(R.id.marginPercentContent, 44);
        sViewsWithIds.put(R.id.linProfit, 45);
        sViewsWithIds.put(R.id.mThreeSwap, 46);
        sViewsWithIds.put(R.id.tvTradeTime, 47);
        sViewsWithIds.put(R.id.tradeTime, 48);
    }

    // views
    public final androidx.core.widget.NestedScrollView rootScrollView;
    public final android.widget.TextView productRulesText;
    public final android.widget.TextView marginCurrencyText;
    public final android.widget.TextView marginCurrencyValue;
    public final android.widget.TextView marginCalculationText;
    public final android.widget.TextView marginModelValue;
    public final android.widget.TextView marginPercentageText;
    public final android.widget.TextView initialMarginText;
    public final android.widget.TextView marginInitValue;
    public final android.widget.TextView hedgedMarginText;
    public final android.widget.TextView marginLockValue;
    public final android.widget.TextView profitCurrencyText;
    public final android.widget.TextView spreadText;
    public final android.widget.TextView profitCurrencyValue;
    public final android.widget.TextView plCalculationText;
    public final android.widget.TextView stopLossModelValue;
    public final android.widget.TextView tradeText;
    public final android.widget.TextView tradeModeValue;
    public final android.widget.TextView executionModeText;
    public final android.widget.TextView executionModeValue;
    public final android.widget.TextView gtcOrderText;
    public final android.widget.TextView gtcValue;
    public final android.widget.TextView minVolumeText;
    public final android.widget.TextView floatText;
    public final android.widget.TextView minVolumeValue;
    public final android.widget.TextView maxVolumeText;
    public final android.widget.TextView maxVolumeValue;
    public final android.widget.TextView volumeStepText;
    public final android.widget.TextView stepVolumeValue;
    public final android.widget.TextView swapTypeText;
    public final android.widget.TextView swapModelValue;
    public final android.widget.TextView swapLongText;
    public final android.widget.TextView swapBuyValue;
    public final android.widget.TextView swapShortText;
    public final android.widget.TextView digitsText;
    public final android.widget.TextView swapSellValue;
    public final android.widget.TextView threeDaySwapText;
    public final android.widget.TextView digitsValue;
    public final android.widget.TextView contractSizeText;
    public final android.widget.TextView contractSizeValue;
    public final android.widget.TextView stopLossLevelText;
    public final android.widget.TextView stopsLevelValue;

    public SymbolInfoBinding(androidx.databinding.DataBindingComponent boundComponent, View root) {
        // The 49 must be one more than the highest slot, 48 (R.id.tradeTime).
        this(boundComponent, root, androidx.databinding.ViewDataBinding.mapBindings(boundComponent, root, 49, null, sViewsWithIds));
    }
    public SymbolInfoBinding(androidx.databinding.DataBindingComponent boundComponent, View root, Object[] bindings) {
        // The casts follow AbstractSymbolInfoBinding's parameter order, not slot order, and slot
        // 42 is the only tagged view handed to the superclass.
        super(boundComponent, root, 0
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[44]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[47]
            );
        Object temp;
        temp = bindings[0];
        // Slots are read in the string order of their index (0, 1, 10 to 19, 2, 20 and so on), so
        // a field's place in this list does not give its slot; each of slots 0 to 41 is read
        // exactly once.
        this.rootScrollView = (androidx.core.widget.NestedScrollView) temp;
        // Clearing the binding tag after mapping leaves the plain view tag free, and every view
        // this class writes text to gets the same treatment.
        this.rootScrollView.setTag(null);
        temp = bindings[1];
        this.productRulesText = (android.widget.TextView) temp;
        this.productRulesText.setTag(null);
        temp = bindings[10];
        this.marginCurrencyText = (android.widget.TextView) temp;
        this.marginCurrencyText.setTag(null);
        temp = bindings[11];
        this.marginCurrencyValue = (android.widget.TextView) temp;
        this.marginCurrencyValue.setTag(null);
        temp = bindings[12];
        this.marginCalculationText = (android.widget.TextView) temp;
        this.marginCalculationText.setTag(null);
        temp = bindings[13];
        this.marginModelValue = (android.widget.TextView) temp;
        this.marginModelValue.setTag(null);
        temp = bindings[14];
        this.marginPercentageText = (android.widget.TextView) temp;
        this.marginPercentageText.setTag(null);
        temp = bindings[15];
        this.initialMarginText = (android.widget.TextView) temp;
        this.initialMarginText.setTag(null);
        temp = bindings[16];
        this.marginInitValue = (android.widget.TextView) temp;
        this.marginInitValue.setTag(null);
        temp = bindings[17];
        this.hedgedMarginText = (android.widget.TextView) temp;
        this.hedgedMarginText.setTag(null);
        temp = bindings[18];
        this.marginLockValue = (android.widget.TextView) temp;
        this.marginLockValue.setTag(null);
        temp = bindings[19];
        this.profitCurrencyText = (android.widget.TextView) temp;
        this.profitCurrencyText.setTag(null);
        temp = bindings[2];
        this.spreadText = (android.widget.TextView) temp;
        this.spreadText.setTag(null);
        temp = bindings[20];
        this.profitCurrencyValue = (android.widget.TextView) temp;
        this.profitCurrencyValue.setTag(null);
        temp = bindings[21];
        this.plCalculationText = (android.widget.TextView) temp;
        this.plCalculationText.setTag(null);
        temp = bindings[22];
        this.stopLossModelValue = (android.widget.TextView) temp;
        this.stopLossModelValue.setTag(null);
        temp = bindings[23];
        this.tradeText = (android.widget.TextView) temp;
        this.tradeText.setTag(null);
        temp = bindings[24];
        this.tradeModeValue = (android.widget.TextView) temp;
        this.tradeModeValue.setTag(null);
        temp = bindings[25];
        this.executionModeText = (android.widget.TextView) temp;
        this.executionModeText.setTag(null);
        temp = bindings[26];
        this.executionModeValue = (android.widget.TextView) temp;
        this.executionModeValue.setTag(null);
        temp = bindings[27];
        this.gtcOrderText = (android.widget.TextView) temp;
        this.gtcOrderText.setTag(null);
        temp = bindings[28];
        this.gtcValue = (android.widget.TextView) temp;
        this.gtcValue.setTag(null);
        temp = bindings[29];
        this.minVolumeText = (android.widget.TextView) temp;
        this.minVolumeText.setTag(null);
        temp = bindings[3];
        this.floatText = (android.widget.TextView) temp;
        this.floatText.setTag(null);
        temp = bindings[30];
        this.minVolumeValue = (android.widget.TextView) temp;
        this.minVolumeValue.setTag(null);
        temp = bindings[31];
        this.maxVolumeText = (android.widget.TextView) temp;
        this.maxVolumeText.setTag(null);
        temp = bindings[32];
        this.maxVolumeValue = (android.widget.TextView) temp;
        this.maxVolumeValue.setTag(null);
        temp = bindings[33];
        this.volumeStepText = (android.widget.TextView) temp;
        this.volumeStepText.setTag(null);
        temp = bindings[34];
        this.stepVolumeValue = (android.widget.TextView) temp;
        this.stepVolumeValue.setTag(null);
        temp = bindings[35];
        this.swapTypeText = (android.widget.TextView) temp;
        this.swapTypeText.setTag(null);
        temp = bindings[36];
        this.swapModelValue = (android.widget.TextView) temp;
        this.swapModelValue.setTag(null);
        temp = bindings[37];
        this.swapLongText = (android.widget.TextView) temp;
        this.swapLongText.setTag(null);
        temp = bindings[38];
        this.swapBuyValue = (android.widget.TextView) temp;
        this.swapBuyValue.setTag(null);
        temp = bindings[39];
        this.swapShortText = (android.widget.TextView) temp;
        this.swapShortText.setTag(null);
        temp = bindings[4];
        this.digitsText = (android.widget.TextView) temp;
        this.digitsText.setTag(null);
        temp = bindings[40];
        this.swapSellValue = (android.widget.TextView) temp;
        this.swapSellValue.setTag(null);
        temp = bindings[41];
        this.threeDaySwapText = (android.widget.TextView) temp;
        this.threeDaySwapText.setTag(null);
        temp = bindings[5];
        this.digitsValue = (android.widget.TextView) temp;
        this.digitsValue.setTag(null);
        temp = bindings[6];
        this.contractSizeText = (android.widget.TextView) temp;
        this.contractSizeText.setTag(null);
        temp = bindings[7];
        this.contractSizeValue = (android.widget.TextView) temp;
        this.contractSizeValue.setTag(null);
        temp = bindings[8];
        this.stopLossLevelText = (android.widget.TextView) temp;
        this.stopLossLevelText.setTag(null);
        temp = bindings[9];
        this.stopsLevelValue = (android.widget.TextView) temp;
        this.stopsLevelValue.setTag(null);
        // tradeSessionsText comes from the superclass but takes the trade_sessions label, so its
        // tag is cleared here as well.
        this.tradeSessionsText.setTag(null);
        setRootTag(root);
        // This sets bit 0x2, so the first pass writes both the labels and the values even before
        // any symbol is given; if mSymbolInfo is still null, every value view gets null and the
        // digits view shows "0".
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (localFieldCount is 0), so there is never a field
        // change to report; changes arrive only through setSymbolInfo.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This returns false for every variable id, so the symbol can be supplied only through
        // setSymbolInfo; a generic setVariable call leaves the views unchanged.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true from construction until the first pass runs, and again after any
        // setSymbolInfo or invalidateAll until executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending bit 0x1, but nothing is lost,
                // because bit 0x2 also triggers the value pass (infoFlags = flags & 0x3).
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    // dirty flag: 0x1 symbol info changed, 0x2 full rebind including the static labels
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setSymbolInfo(SymbolInfo symbolInfo) {
        // mSymbolInfo is inherited, and executeBindings reads it later, so the last object set
        // before the pass runs is the one shown.
        this.mSymbolInfo = symbolInfo;
        synchronized(this) {
                // Only bit 0x1 is added, so the next pass refreshes the 18 value views and skips
                // the 24 labels: 0x1 & 0x3 is nonzero, while 0x1 & 0x2 is zero.
                mDirtyFlags |= 0x1L;
        }
        // Tells the property-change listeners registered on this observable binding that
        // symbolInfo changed, before the rebind is scheduled.
        notifyPropertyChanged(BindingIds.symbolInfo);
        // requestRebind schedules the pass instead of running it, so several setSymbolInfo calls
        // before the next frame collapse into one pass that uses the last symbol.
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, a setSymbolInfo arriving
            // during the pass sets bit 0x1 again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps every value in one pass from the same SymbolInfo, even if
        // setSymbolInfo replaces it meanwhile.
        SymbolInfo info = mSymbolInfo;
        // This is nonzero when either bit is set: 0x2 & 0x3 = 2 after invalidateAll and 0x1 & 0x3
        // = 1 after setSymbolInfo, so both paths refresh the values.
        long infoFlags = dirtyFlags & 0x3L;
        // Each of these locals stays null when the symbol is null and is then passed as null to
        // its value view.
        String minVolume = null;
        String marginCurrency = null;
        String executionMode = null;
        String profitCurrency = null;
        String swapBuy = null;
        String swapModel = null;
        String marginLock = null;
        String tradeMode = null;
        String swapSell = null;
        String contractSize = null;
        String stopLossModel = null;
        String gtc = null;
        String maxVolume = null;
        String marginInit = null;
        String stopsLevel = null;
        String stepVolume = null;
        String marginModel = null;
        String digitsString = null;

        if (infoFlags != 0) {
            // digits is a primitive, so a null symbol gives 0 and the digits view shows "0" rather
            // than null text; a symbol with 5 digits shows "5".
            int digits = 0;
            // This check keeps the getters from being called on a null symbol, and a cleared
            // symbol still produces a pass that leaves every local null.
            if (info != null) {
                minVolume = info.getMinVolume();
                marginCurrency = info.getMarginCurrency();
                executionMode = info.getExecutionMode();
                profitCurrency = info.getProfitCurrency();
                swapBuy = info.getSwapBuy();
                swapModel = info.getSwapModel();
                marginLock = info.getMarginLock();
                tradeMode = info.getTradeMode();
                swapSell = info.getSwapSell();
                contractSize = info.getContractSize();
                stopLossModel = info.getStopLossModel();
                gtc = info.getGtc();
                maxVolume = info.getMaxVolume();
                marginInit = info.getMarginInit();
                digits = info.getDigits();
                stopsLevel = info.getStopsLevel();
                stepVolume = info.getStepVolume();
                marginModel = info.getMarginModel();
            }
            digitsString = String.valueOf(digits);
        }
        // Labels are rewritten only on bit 0x2, which only invalidateAll sets, since the all-ones
        // initial value is replaced by it in the constructor; setSymbolInfo never sets it.
        if ((dirtyFlags & 0x2L) != 0) {
            // Each key is a fixed string handed to LocalizedTextUtils.setLocalizedText together
            // with its target view.
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.productRulesText, "product_rules");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.marginCurrencyText, "margin_currency");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.marginCalculationText, "trade_margin_calculation");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.marginPercentageText, "margin_percentage");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.initialMarginText, "initial_margin");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.hedgedMarginText, "hedged_margin");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.profitCurrencyText, "profit_currency");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.spreadText, "spread");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.plCalculationText, "pl_calculation");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.tradeText, "trade");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.executionModeText, "execution_mode");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.gtcOrderText, "gtc_order");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.minVolumeText, "min_volume");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.floatText, "float");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.maxVolumeText, "max_volume");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.volumeStepText, "volume_step");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.swapTypeText, "swap_type");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.swapLongText, "swap_long");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.swapShortText, "swap_short");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.digitsText, "digits");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.threeDaySwapText, "three_day_swap");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.contractSizeText, "contract_size");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.stopLossLevelText, "stop_loss_level");
            com.dorvoFen.utils.LocalizedTextUtils.setLocalizedText(this.tradeSessionsText, "trade_sessions");
        }
        // Values are written after the labels, and only when infoFlags is nonzero;
        // TextViewBindingAdapter.setText skips any view whose text already matches.
        if (infoFlags != 0) {
            // Each value goes to the view whose name matches its getter, for example getMarginLock
            // to marginLockValue and getStopLossModel to stopLossModelValue.
            TextViewBindingAdapter.setText(this.marginCurrencyValue, marginCurrency);
            TextViewBindingAdapter.setText(this.marginModelValue, marginModel);
            TextViewBindingAdapter.setText(this.marginInitValue, marginInit);
            TextViewBindingAdapter.setText(this.marginLockValue, marginLock);
            TextViewBindingAdapter.setText(this.profitCurrencyValue, profitCurrency);
            TextViewBindingAdapter.setText(this.stopLossModelValue, stopLossModel);
            TextViewBindingAdapter.setText(this.tradeModeValue, tradeMode);
            TextViewBindingAdapter.setText(this.executionModeValue, executionMode);
            TextViewBindingAdapter.setText(this.gtcValue, gtc);
            TextViewBindingAdapter.setText(this.minVolumeValue, minVolume);
            TextViewBindingAdapter.setText(this.maxVolumeValue, maxVolume);
            TextViewBindingAdapter.setText(this.stepVolumeValue, stepVolume);
            TextViewBindingAdapter.setText(this.swapModelValue, swapModel);
            TextViewBindingAdapter.setText(this.swapBuyValue, swapBuy);
            TextViewBindingAdapter.setText(this.swapSellValue, swapSell);
            // digitsString is the only value converted here; the others are passed on as the
            // strings SymbolInfo returns.
            TextViewBindingAdapter.setText(this.digitsValue, digitsString);
            TextViewBindingAdapter.setText(this.contractSizeValue, contractSize);
            TextViewBindingAdapter.setText(this.stopsLevelValue, stopsLevel);
        }
    }

}
