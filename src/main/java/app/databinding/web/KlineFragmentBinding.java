/*
 * Binds the K-line chart screen. It fills the symbol name and the open, high, low and
 * previous-close prices from a SymbolInfo, sets localized labels, and sends four clicks to a
 * TradingViewFragment. setSymbolInfo and setTradingFragment store their value in the base class,
 * set a dirty bit and request a rebind; invalidateAll sets the full-rebind bit. executeBindings
 * copies and clears the bits under the lock, then runs only the blocks those bits select. Four
 * ClickCallback listeners are attached to views, each built with a source id that onCallbackClick
 * switches on, reading the current fragment when it is called.
 */
package app.databinding.web;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import callback.ClickCallback;
import app.common.PriceFormatter;
import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.business.bean.SymbolInfo;
import com.selraren.web.BR;
import com.selraren.web.R;
import com.selraren.web.tradingview.TradingViewFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class KlineFragmentBinding extends KlineFragmentBindingBase implements ClickCallback.Listener {
    /**
     * Maps resource ids to slots 16–64 of the 65-slot bindings array; slots 0–15 are the views
     * whose tags the constructor clears.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView mboundView12;
    public final TextView mboundView13;
    public final TextView mboundView14;
    public final TextView mboundView15;
    public final TextView mboundView2;
    public final TextView mboundView3;
    public final TextView mboundView4;
    public final TextView mboundView5;
    public final TextView mboundView6;
    public final TextView mboundView7;
    public final TextView mboundView8;
    /**
     * mCallback14 (id 1) goes on mMoreTimer and opens the time dialog. mCallback15 (id 3) goes on
     * mChangeScreenDirection and calls notifyCallback. mCallback16 (id 2) goes on mboundView12 and
     * opens the settings dialog. mCallback17 (id 4) goes on mboundView14 and reloads the trading
     * view.
     */
    public final View.OnClickListener mCallback14;
    public final View.OnClickListener mCallback15;
    public final View.OnClickListener mCallback16;
    public final View.OnClickListener mCallback17;
    /**
     * Bit values: 1 means tradingFragment was set, 2 means symbolInfo was set, 4 means a full
     * rebind. The constructor sets every bit before invalidateAll narrows it to 4.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.mSymbolInfoData, 16);
        sViewsWithIds.put(R.id.lineLay1, 17);
        sViewsWithIds.put(R.id.differenceTv, 18);
        sViewsWithIds.put(R.id.riseChangePercent, 19);
        sViewsWithIds.put(R.id.closeAct, 20);
        sViewsWithIds.put(R.id.klineTabView, 21);
        sViewsWithIds.put(R.id.mMagicIndicator, 22);
        sViewsWithIds.put(R.id.timerGradient, 23);
        sViewsWithIds.put(R.id.mControlLay, 24);
        sViewsWithIds.put(R.id.canvasLineIcon, 25);
        sViewsWithIds.put(R.id.closeHFull, 26);
        sViewsWithIds.put(R.id.webTradeContainer, 27);
        sViewsWithIds.put(R.id.mRightIndexLay, 28);
        sViewsWithIds.put(R.id.rightCanvasLineIcon, 29);
        sViewsWithIds.put(R.id.mRightMainIndexRv, 30);
        sViewsWithIds.put(R.id.mRightChildIndexRv, 31);
        sViewsWithIds.put(R.id.mRightDrawLineLay, 32);
        sViewsWithIds.put(R.id.mRightDrawLine, 33);
        sViewsWithIds.put(R.id.mRightDrawLineArrow, 34);
        sViewsWithIds.put(R.id.mRightDrawLineIcon, 35);
        sViewsWithIds.put(R.id.mRightDrawMoreLine, 36);
        sViewsWithIds.put(R.id.mRightDrawMoreLineArrow, 37);
        sViewsWithIds.put(R.id.mRightDrawMoreLineIcon, 38);
        sViewsWithIds.put(R.id.mRightDrawFibLine, 39);
        sViewsWithIds.put(R.id.mRightDrawFibLineArrow, 40);
        sViewsWithIds.put(R.id.mRightDrawFibLineIcon, 41);
        sViewsWithIds.put(R.id.mRightDrawCitie, 42);
        sViewsWithIds.put(R.id.mRightDrawLineShow, 43);
        sViewsWithIds.put(R.id.mRightDrawLineClearn, 44);
        sViewsWithIds.put(R.id.closeDrawLinelay, 45);
        sViewsWithIds.put(R.id.drawLineLay, 46);
        sViewsWithIds.put(R.id.mLeftDrawLine, 47);
        sViewsWithIds.put(R.id.mLeftDrawLineIcon, 48);
        sViewsWithIds.put(R.id.mLeftDrawLineArrow, 49);
        sViewsWithIds.put(R.id.mLeftDrawMoreLine, 50);
        sViewsWithIds.put(R.id.mLeftDrawMoreLineIcon, 51);
        sViewsWithIds.put(R.id.mLeftDrawMoreLineArrow, 52);
        sViewsWithIds.put(R.id.mLeftDrawFibLine, 53);
        sViewsWithIds.put(R.id.mLeftDrawFibIcon, 54);
        sViewsWithIds.put(R.id.mLeftDrawFibLineArrow, 55);
        sViewsWithIds.put(R.id.mLeftDrawCitie, 56);
        sViewsWithIds.put(R.id.mLeftDrawLineShow, 57);
        sViewsWithIds.put(R.id.mLeftDrawLineClearn, 58);
        sViewsWithIds.put(R.id.mMainLineShow, 59);
        sViewsWithIds.put(R.id.mMainLineShowLine, 60);
        sViewsWithIds.put(R.id.mBottomIndexLay, 61);
        sViewsWithIds.put(R.id.mMainIndexMagicIndicator, 62);
        sViewsWithIds.put(R.id.mChildIndexMagicIndicator, 63);
        sViewsWithIds.put(R.id.mKlineDataError, 64);
    }

    public KlineFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 65, null, sViewsWithIds));
    }

    public KlineFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base-class arguments are positional and many share a type, so a swapped slot here
        // compiles but binds the wrong view. For example, slot 13 goes to mChangeScreenDirection,
        // 11 to indexRadioButton, 10 to mMoreTimer, 0 to contentLayout and 1 to symbolText.
        super(bindingComponent, root, 0, (ImageView) bindings[25], (ImageView) bindings[20], (ImageView) bindings[45], (LinearLayout) bindings[26], (TextView) bindings[18], (LinearLayout) bindings[46], (LinearLayout) bindings[21], (LinearLayoutCompat) bindings[17], (LinearLayout) bindings[61], (ImageView) bindings[13], (MagicIndicator) bindings[63], (LinearLayout) bindings[24], (LinearLayout) bindings[64], (RadioButton) bindings[11], (ImageView) bindings[56], (ImageView) bindings[54], (LinearLayout) bindings[53], (ImageView) bindings[55], (LinearLayout) bindings[47], (ImageView) bindings[49], (ImageView) bindings[58], (ImageView) bindings[48], (ImageView) bindings[57], (LinearLayout) bindings[50], (ImageView) bindings[52], (ImageView) bindings[51], (MagicIndicator) bindings[22], (MagicIndicator) bindings[62], (ImageView) bindings[59], (View) bindings[60], (RadioButton) bindings[10], (RecyclerView) bindings[31], (ImageView) bindings[42], (LinearLayout) bindings[39], (ImageView) bindings[40], (ImageView) bindings[41], (LinearLayout) bindings[33], (ImageView) bindings[34], (ImageView) bindings[44], (ImageView) bindings[35], (NestedScrollView) bindings[32], (ImageView) bindings[43], (LinearLayout) bindings[36], (ImageView) bindings[37], (ImageView) bindings[38], (LinearLayout) bindings[28], (RecyclerView) bindings[30], (LinearLayout) bindings[16], (ImageView) bindings[29], (TextView) bindings[19], (LinearLayout) bindings[0], (TextView) bindings[1], (View) bindings[23], (LinearLayout) bindings[27]);
        this.mDirtyFlags = -1L;
        this.mChangeScreenDirection.setTag(null);
        this.indexRadioButton.setTag(null);
        this.mMoreTimer.setTag(null);
        // Slot 12 is the image whose click opens the settings dialog through mCallback16.
        ImageView icon = (ImageView) bindings[12];
        this.mboundView12 = icon;
        icon.setTag(null);
        // From here the field suffix no longer matches the slot: mboundView13 holds slot 14,
        // mboundView14 holds slot 15, mboundView15 holds slot 2, and mboundView2 through
        // mboundView8 hold slots 3 through 9.
        TextView unavailableText = (TextView) bindings[14];
        this.mboundView13 = unavailableText;
        unavailableText.setTag(null);
        TextView refreshText = (TextView) bindings[15];
        this.mboundView14 = refreshText;
        refreshText.setTag(null);
        // Slots 2, 4, 6 and 8 receive localized labels and slots 3, 5, 7 and 9 receive formatted
        // prices in executeBindings.
        TextView openLabel = (TextView) bindings[2];
        this.mboundView15 = openLabel;
        openLabel.setTag(null);
        TextView openValue = (TextView) bindings[3];
        this.mboundView2 = openValue;
        openValue.setTag(null);
        TextView highLabel = (TextView) bindings[4];
        this.mboundView3 = highLabel;
        highLabel.setTag(null);
        TextView highValue = (TextView) bindings[5];
        this.mboundView4 = highValue;
        highValue.setTag(null);
        TextView closeLabel = (TextView) bindings[6];
        this.mboundView5 = closeLabel;
        closeLabel.setTag(null);
        TextView closeValue = (TextView) bindings[7];
        this.mboundView6 = closeValue;
        closeValue.setTag(null);
        TextView lowLabel = (TextView) bindings[8];
        this.mboundView7 = lowLabel;
        lowLabel.setTag(null);
        TextView lowValue = (TextView) bindings[9];
        this.mboundView8 = lowValue;
        lowValue.setTag(null);
        this.contentLayout.setTag(null);
        this.symbolText.setTag(null);
        setRootTag(root);
        // The listeners have to be assigned before invalidateAll, because the bit-4 block of the
        // rebind it requests attaches them to their views.
        this.mCallback16 = new ClickCallback(this, 2);
        this.mCallback14 = new ClickCallback(this, 1);
        this.mCallback17 = new ClickCallback(this, 4);
        this.mCallback15 = new ClickCallback(this, 3);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags instead of OR-ing them. Bit 4 still makes executeBindings
            // run both the label block and the price block, so a pending bit 2 is not lost.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setTradingFragment(TradingViewFragment tradingFragment) {
        this.tradingFragment = tradingFragment;
        synchronized (this) {
            // executeBindings never tests bit 1, so no view changes. The new fragment takes effect
            // because onCallbackClick reads the field at click time.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.tradingFragment);
        super.requestRebind();
    }

    @Override
    public void setSymbolInfo(SymbolInfo symbolInfo) {
        this.symbolInfo = symbolInfo;
        synchronized (this) {
            // Bit 2 makes the next executeBindings reformat and rewrite the price and symbol texts
            // without setting the labels or listeners again.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.symbolInfo);
        super.requestRebind();
    }

    @Override
    public final void onCallbackClick(int sourceId, View callbackArg_0) {
        // Each case calls the fragment only if one has been set. A click before
        // setTradingFragment, or an unknown id, does nothing.
        switch (sourceId) {
            case 1:
                TradingViewFragment tradingFragment = this.tradingFragment;
                if (tradingFragment != null) {
                    tradingFragment.showTimeDialog();
                    return;
                }
                return;
            case 2:
                TradingViewFragment tradingFragment2 = this.tradingFragment;
                if (tradingFragment2 != null) {
                    tradingFragment2.showSetDialog();
                    return;
                }
                return;
            case 3:
                TradingViewFragment tradingFragment3 = this.tradingFragment;
                if (tradingFragment3 != null) {
                    tradingFragment3.notifyCallback();
                    return;
                }
                return;
            case 4:
                TradingViewFragment tradingFragment4 = this.tradingFragment;
                if (tradingFragment4 != null) {
                    tradingFragment4.reloadTradingView();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // These are the defaults used when symbolInfo is null: digits 0 and null strings, which
        // still pass through PriceFormatter and then into the text views.
        int digits = 0;
        // This read happens outside the lock, so the rebind uses whatever SymbolInfo is current
        // when it runs, even one set after the flags were copied.
        SymbolInfo info = this.symbolInfo;
        String symbol = null;
        String open = null;
        String low = null;
        String yesterdayClose = null;
        String high = null;
        // bit 1: symbol info changed, bit 2: full rebind
        if ((flags & 6) != 0) {
            if (info != null) {
                symbol = info.getSymbol();
                open = info.getOpen();
                low = info.getLow();
                yesterdayClose = info.getYesterdayClose();
                digits = info.getDigits();
                high = info.getHigh();
            }
            // Only the four prices are formatted with the symbol's digit count; the symbol name is
            // shown exactly as getSymbol returns it.
            yesterdayClose = PriceFormatter.format(yesterdayClose, digits);
            open = PriceFormatter.format(open, digits);
            low = PriceFormatter.format(low, digits);
            high = PriceFormatter.format(high, digits);
        }
        // Example: after setSymbolInfo alone the flags are 2, so 2 & 6 is nonzero and the prices
        // update, while 2 & 4 is zero and this block is skipped. Labels and listeners are
        // therefore set only on a full rebind.
        if ((flags & 4) != 0) {
            this.mChangeScreenDirection.setOnClickListener(this.mCallback15);
            LocalizedTextUtils.setLocalizedText(this.indexRadioButton, "index");
            this.mMoreTimer.setOnClickListener(this.mCallback14);
            this.mboundView12.setOnClickListener(this.mCallback16);
            LocalizedTextUtils.setLocalizedText(this.mboundView13, "chart_unavailable");
            LocalizedTextUtils.setLocalizedText(this.mboundView14, "refresh");
            this.mboundView14.setOnClickListener(this.mCallback17);
            LocalizedTextUtils.setLocalizedText(this.mboundView15, "opening");
            LocalizedTextUtils.setLocalizedText(this.mboundView3, "high");
            LocalizedTextUtils.setLocalizedText(this.mboundView5, "closing");
            LocalizedTextUtils.setLocalizedText(this.mboundView7, "low");
        }
        // This tests the same mask as the first block, so these locals always hold the values it
        // computed, never the untouched null defaults.
        if ((flags & 6) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, open);
            TextViewBindingAdapter.setText(this.mboundView4, high);
            TextViewBindingAdapter.setText(this.mboundView6, yesterdayClose);
            TextViewBindingAdapter.setText(this.mboundView8, low);
            TextViewBindingAdapter.setText(this.symbolText, symbol);
        }
    }
}
