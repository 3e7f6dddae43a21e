/*
 * Binds the future detail screen. The constructor receives the views already collected into a
 * 63-slot array, keeps those with binding expressions, and wires five click callbacks back to this
 * object. Two typed setters store the activity or the symbol info, set a dirty bit and request a
 * rebind. executeBindings later reads and clears the bits under the object lock and updates only
 * the views whose inputs changed: four formatted prices from the symbol info, plus localized
 * labels and click listeners on a full invalidation. Clicks are routed by source id in
 * onCallbackClick to the activity that is current at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrovio.weight.TypographyTextView;
import com.dorvoFen.ui.customview.NumberMediumTextView;
import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.business.bean.SymbolInfo;
import com.selraren.market.R;
import com.selraren.market.activity.FutureDetailActivity;

import androidx.databinding.adapters.TextViewBindingAdapter;
import bindingids.BindingIds;
import callback.ClickCallback;
import app.common.PriceFormatter;

/**
 * Binds a FutureDetailActivity and a SymbolInfo to the future detail layout. It is also the
 * Listener for its own five ClickCallback instances, so every click comes back through
 * onCallbackClick with the source id given at construction.
 */
public class FutureDetailBindingImpl extends FutureDetailBindingBase implements ClickCallback.Listener {

    /**
     * Maps the layout ids of views that carry no binding expression to their slots, 20 to 62, in
     * the bindings array. Slots 0 to 19 hold the views with expressions; the constructor reads
     * every one of them, either into the base class or into the fields below.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.llTop, 20);
        sViewsWithIds.put(R.id.ivBack, 21);
        sViewsWithIds.put(R.id.symbolNameTv, 22);
        sViewsWithIds.put(R.id.riseChange, 23);
        sViewsWithIds.put(R.id.riseChangePercent, 24);
        sViewsWithIds.put(R.id.collectionView, 25);
        sViewsWithIds.put(R.id.predictionIcon, 26);
        sViewsWithIds.put(R.id.predictionCount, 27);
        sViewsWithIds.put(R.id.relatedCount, 28);
        sViewsWithIds.put(R.id.mMagicIndicator, 29);
        sViewsWithIds.put(R.id.viewMagicIndicator, 30);
        sViewsWithIds.put(R.id.mMainScrollView, 31);
        sViewsWithIds.put(R.id.mDcContentView, 32);
        sViewsWithIds.put(R.id.mDcLoading, 33);
        sViewsWithIds.put(R.id.updateTimeLay, 34);
        sViewsWithIds.put(R.id.updateTime, 35);
        sViewsWithIds.put(R.id.bottomConstraintLay, 36);
        sViewsWithIds.put(R.id.bottomLay1, 37);
        sViewsWithIds.put(R.id.bottomLay2, 38);
        sViewsWithIds.put(R.id.bottomLay4, 39);
        sViewsWithIds.put(R.id.bottomLay3, 40);
        sViewsWithIds.put(R.id.mContentView, 41);
        sViewsWithIds.put(R.id.mTradingViewContain, 42);
        sViewsWithIds.put(R.id.mTradeEmotionView, 43);
        sViewsWithIds.put(R.id.mPriceShowView, 44);
        sViewsWithIds.put(R.id.mStrategyView, 45);
        sViewsWithIds.put(R.id.mAnalysisView, 46);
        sViewsWithIds.put(R.id.mAnalysisNewsView, 47);
        sViewsWithIds.put(R.id.mDetailSymbolView, 48);
        sViewsWithIds.put(R.id.flCurrentDown, 49);
        sViewsWithIds.put(R.id.ivCountDown, 50);
        sViewsWithIds.put(R.id.tvCurrentDown, 51);
        sViewsWithIds.put(R.id.mSpaceView, 52);
        sViewsWithIds.put(R.id.rlTradBtn, 53);
        sViewsWithIds.put(R.id.marginPrice, 54);
        sViewsWithIds.put(R.id.mTradeControl, 55);
        sViewsWithIds.put(R.id.subLots, 56);
        sViewsWithIds.put(R.id.fastOrderLots, 57);
        sViewsWithIds.put(R.id.addLots, 58);
        sViewsWithIds.put(R.id.mSellLay, 59);
        sViewsWithIds.put(R.id.sellPrice, 60);
        sViewsWithIds.put(R.id.mBuyLay, 61);
        sViewsWithIds.put(R.id.buyPrice, 62);
    }
    // views
    @NonNull
    public final LinearLayout topLayout;
    @NonNull
    public final NumberMediumTextView yesterdayCloseText;
    @NonNull
    public final TextView lowLabel;
    @NonNull
    public final NumberMediumTextView lowText2;
    /**
     * Receives mCallback2, whose source id 5 makes onCallbackClick call the activity's refresh
     * handler.
     */
    @NonNull
    public final ImageView refreshIcon2;
    /**
     * Receives mCallback5, whose source id 2 leads to onPredictionClick.
     */
    @NonNull
    public final RelativeLayout predictionLayout;
    @NonNull
    public final TypographyTextView disconnectedText;
    @NonNull
    public final TextView updateTimeLabel;
    @NonNull
    public final TextView openingLabel;
    @NonNull
    public final NumberMediumTextView openText2;
    @NonNull
    public final TextView highLabel;
    @NonNull
    public final NumberMediumTextView highText2;
    @NonNull
    public final TextView closingLabel;
    // listeners
    @NonNull
    public final android.view.View.OnClickListener mCallback2;
    /**
     * The digit in a callback field's name does not match its source id. The ids are fixed in the
     * constructor, and onCallbackClick switches on those ids, so read the constructor before
     * changing a case.
     */
    @NonNull
    public final android.view.View.OnClickListener mCallback5;
    @NonNull
    public final android.view.View.OnClickListener mCallback3;
    @NonNull
    public final android.view.View.OnClickListener mCallback6;
    @NonNull
    public final android.view.View.OnClickListener mCallback4;

    /**
     * Pending-change bits, read and written only under this object's lock. The initial -1 never
     * reaches a binding pass, because the constructor's invalidateAll overwrites it with 0x4. The
     * bit meanings are listed at the end of the class.
     */
    public long mDirtyFlags = -1L;

    /**
     * Collects the views under root into an array of 63 entries, one for each slot from 0 to 62,
     * then passes it to the main constructor.
     */
    public FutureDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 63, null, sViewsWithIds));
    }
    /**
     * Hands views to the base constructor in its parameter order and keeps the remaining slots
     * from 0 to 19 as fields. It then clears the tags of the views that get bound. The callbacks
     * are assigned before invalidateAll requests the first pass, which attaches them to their
     * views.
     */
    public FutureDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[39]
            , (com.dorvoFen.ui.customview.NumberMediumTextView) bindings[62]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[25]
            , (com.dorvoFen.ui.customview.NumberSemiBoldEditText) bindings[57]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.LinearLayout) bindings[20]
            , (com.selraren.market.weight.DetailAnalysisNewsView) bindings[47]
            , (com.selraren.market.weight.DetailAnalysisView) bindings[46]
            , (android.widget.RelativeLayout) bindings[61]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.ImageView) bindings[33]
            , (com.selraren.market.weight.DetailSymbolInfoView) bindings[48]
            , (net.lucode.hackware.magicindicator.MagicIndicator) bindings[29]
            , (com.dorvoFen.ui.customview.SafeNestedScrollView) bindings[31]
            , (com.selraren.market.weight.DetailPricePerformanceView) bindings[44]
            , (android.widget.RelativeLayout) bindings[59]
            , (android.widget.ImageView) bindings[52]
            , (com.selraren.market.weight.DetailTradeStrategyView) bindings[45]
            , (android.widget.LinearLayout) bindings[55]
            , (com.selraren.market.weight.DetailTradeEmotionView) bindings[43]
            , (android.widget.FrameLayout) bindings[42]
            , (com.belrovio.weight.TypographyTextView) bindings[54]
            , (com.belrovio.weight.TypographyTextView) bindings[13]
            , (com.belrovio.weight.TypographyTextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[53]
            , (com.dorvoFen.ui.customview.NumberMediumTextView) bindings[60]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[35]
            , (android.widget.LinearLayout) bindings[34]
            , (com.belrovio.weight.TypographyTextView) bindings[14]
            , (android.view.View) bindings[30]
            );
        // Clears the tags of expression views held by the base class, now that mapping has located
        // them.
        this.buyLabel.setTag(null);
        this.predictOccupyAmountText.setTag(null);
        this.topLayout = (android.widget.LinearLayout) bindings[0];
        this.topLayout.setTag(null);
        this.yesterdayCloseText = (com.dorvoFen.ui.customview.NumberMediumTextView) bindings[10];
        this.yesterdayCloseText.setTag(null);
        this.lowLabel = (android.widget.TextView) bindings[11];
        this.lowLabel.setTag(null);
        this.lowText2 = (com.dorvoFen.ui.customview.NumberMediumTextView) bindings[12];
        this.lowText2.setTag(null);
        this.refreshIcon2 = (android.widget.ImageView) bindings[17];
        this.refreshIcon2.setTag(null);
        this.predictionLayout = (android.widget.RelativeLayout) bindings[2];
        this.predictionLayout.setTag(null);
        this.disconnectedText = (com.belrovio.weight.TypographyTextView) bindings[3];
        this.disconnectedText.setTag(null);
        this.updateTimeLabel = (android.widget.TextView) bindings[4];
        this.updateTimeLabel.setTag(null);
        this.openingLabel = (android.widget.TextView) bindings[5];
        this.openingLabel.setTag(null);
        this.openText2 = (com.dorvoFen.ui.customview.NumberMediumTextView) bindings[6];
        this.openText2.setTag(null);
        this.highLabel = (android.widget.TextView) bindings[7];
        this.highLabel.setTag(null);
        this.highText2 = (com.dorvoFen.ui.customview.NumberMediumTextView) bindings[8];
        this.highText2.setTag(null);
        this.closingLabel = (android.widget.TextView) bindings[9];
        this.closingLabel.setTag(null);
        this.sellButtonLayout.setTag(null);
        this.buyButtonLayout.setTag(null);
        this.createPredictionLayout.setTag(null);
        this.sellLabel.setTag(null);
        this.orderValueLabel.setTag(null);
        // Associates this binding with the root view, so the binding can later be looked up from
        // that view.
        setRootTag(root);
        // listeners
        mCallback2 = new ClickCallback(this, 5);
        mCallback5 = new ClickCallback(this, 2);
        mCallback3 = new ClickCallback(this, 3);
        mCallback6 = new ClickCallback(this, 1);
        mCallback4 = new ClickCallback(this, 4);
        // Sets only bit 0x4. The first pass therefore writes labels, listeners and prices even
        // though neither variable has been set yet.
        invalidateAll();
    }

    /**
     * Stores the activity and sets bit 0x1. executeBindings tests only the masks 0x6 and 0x4, so
     * this bit alone updates no view. Clicks read mActivity when they happen, which means a new or
     * null activity takes effect without waiting for a pass.
     */
    @Override
    public void setActivity(@Nullable FutureDetailActivity activity) {
        this.mActivity = activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.activity);
        super.requestRebind();
    }
    /**
     * Stores the symbol info and sets bit 0x2. That bit falls inside the 0x6 mask, so the next
     * pass recomputes and rewrites the four price texts. A null value is accepted and still
     * triggers that rewrite.
     */
    @Override
    public void setSymbolInfo(@Nullable SymbolInfo symbolInfo) {
        this.mSymbolInfo = symbolInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.symbolInfo);
        super.requestRebind();
    }

    /**
     * Dispatches a click by the source id fixed at construction. Each case reads mActivity at that
     * moment and does nothing if it is null, so clicks before setActivity, or after it is set to
     * null, are dropped. Ids 3 and 4, the sell and buy layouts, both call onTradeClick. An id
     * outside 1 to 5 matches no case and is ignored.
     */
    @Override
    public final void onCallbackClick(int sourceId, View callbackArg0) {
        switch(sourceId) {
            case 5: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                FutureDetailActivity activity = mActivity;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    // Passes the fixed arguments 1 and -1. The clicked view, callbackArg0, is not
                    // forwarded.
                    activity.onRefreshClick(1, -(1));
                }
                break;
            }
            case 2: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                FutureDetailActivity activity = mActivity;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onPredictionClick();
                }
                break;
            }
            case 3: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                FutureDetailActivity activity = mActivity;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onTradeClick();
                }
                break;
            }
            case 1: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                FutureDetailActivity activity = mActivity;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onCreatePredictionClick();
                }
                break;
            }
            case 4: {
                // activity != null
                boolean activityJavaLangObjectNull = false;
                // activity
                FutureDetailActivity activity = mActivity;


                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {


                    activity.onTradeClick();
                }
                break;
            }
        }
    }

    /**
     * No observable fields are bound here, so a field change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Rejects every id, so these variables cannot be set by id. Callers must use setActivity and
     * setSymbolInfo.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    /**
     * Copies and clears the bits under the lock before doing any view work. A setter called during
     * this pass therefore marks work for the next pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // symbolInfo.yesterdayClose
        java.lang.String symbolInfoYesterdayCloseSymbolInfoDigits = null;
        // symbolInfo.open
        java.lang.String symbolInfoOpenSymbolInfoDigits = null;
        // symbolInfo.digits
        int symbolInfoDigits = 0;
        // symbolInfo.low
        java.lang.String symbolInfoLowSymbolInfoDigits = null;
        // symbolInfo != null
        boolean symbolInfoJavaLangObjectNull = false;
        // symbolInfo
        SymbolInfo symbolInfo = mSymbolInfo;
        // symbolInfo.high
        java.lang.String symbolInfoHighSymbolInfoDigits = null;

        // Mask 0x6 covers both a new symbol info and a full invalidation. Example: after
        // setSymbolInfo alone the bits are 0x2. Since 0x2 & 0x6 is 0x2, prices are rebuilt; since
        // 0x2 & 0x4 is 0, labels and listeners stay as they were set.
        if ((dirtyFlags & 0x6L) != 0) {

            // When the symbol info is null the getters are skipped, so all four strings stay null
            // and digits stays 0 for the format calls.
            symbolInfoJavaLangObjectNull = (symbolInfo) != (null);
            if (symbolInfoJavaLangObjectNull) {


                symbolInfoYesterdayCloseSymbolInfoDigits = symbolInfo.getYesterdayClose();
                symbolInfoOpenSymbolInfoDigits = symbolInfo.getOpen();
                symbolInfoDigits = symbolInfo.getDigits();
                symbolInfoLowSymbolInfoDigits = symbolInfo.getLow();
                symbolInfoHighSymbolInfoDigits = symbolInfo.getHigh();
            }

            // prices are formatted with the symbol's digits, also when no symbol is set
            symbolInfoYesterdayCloseSymbolInfoDigits = PriceFormatter.format(symbolInfoYesterdayCloseSymbolInfoDigits, symbolInfoDigits);
            symbolInfoOpenSymbolInfoDigits = PriceFormatter.format(symbolInfoOpenSymbolInfoDigits, symbolInfoDigits);
            symbolInfoLowSymbolInfoDigits = PriceFormatter.format(symbolInfoLowSymbolInfoDigits, symbolInfoDigits);
            symbolInfoHighSymbolInfoDigits = PriceFormatter.format(symbolInfoHighSymbolInfoDigits, symbolInfoDigits);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Only a full invalidation reaches this block. Localized texts and listeners are
            // therefore written once after each invalidateAll, not on each symbol change.
            LocalizedTextUtils.setLocalizedText(this.buyLabel, "buy");
            LocalizedTextUtils.setLocalizedText(this.predictOccupyAmountText, "predict_occupy_amount");
            LocalizedTextUtils.setLocalizedText(this.lowLabel, "low");
            this.refreshIcon2.setOnClickListener(mCallback2);
            this.predictionLayout.setOnClickListener(mCallback5);
            LocalizedTextUtils.setLocalizedText(this.disconnectedText, "dc_disconnected_2");
            LocalizedTextUtils.setLocalizedText(this.updateTimeLabel, "update_time");
            LocalizedTextUtils.setLocalizedText(this.openingLabel, "opening");
            LocalizedTextUtils.setLocalizedText(this.highLabel, "high");
            LocalizedTextUtils.setLocalizedText(this.closingLabel, "closing");
            this.sellButtonLayout.setOnClickListener(mCallback3);
            this.buyButtonLayout.setOnClickListener(mCallback4);
            this.createPredictionLayout.setOnClickListener(mCallback6);
            LocalizedTextUtils.setLocalizedText(this.sellLabel, "sell");
            LocalizedTextUtils.setLocalizedText(this.orderValueLabel, "order_value");
        }
        // Writes the prices built in the first block. Both blocks test the same mask, so the local
        // strings have always been computed whenever this block runs.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.yesterdayCloseText, symbolInfoYesterdayCloseSymbolInfoDigits);
            TextViewBindingAdapter.setText(this.lowText2, symbolInfoLowSymbolInfoDigits);
            TextViewBindingAdapter.setText(this.openText2, symbolInfoOpenSymbolInfoDigits);
            TextViewBindingAdapter.setText(this.highText2, symbolInfoHighSymbolInfoDigits);
        }
    }

    /**
     * Reports any nonzero bit, including 0x1 from setActivity, even though that bit causes no view
     * update.
     */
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
     * Overwrites the bits with 0x4 instead of OR-ing them in. This is enough because 0x4 alone
     * selects both blocks in executeBindings: 0x4 & 0x6 and 0x4 & 0x4 are both nonzero.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): symbolInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
