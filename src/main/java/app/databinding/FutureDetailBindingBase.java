/*
 * Holds direct references to every view of a futures detail screen, plus two bindable variables:
 * the hosting FutureDetailActivity and the SymbolInfo. The constructor receives each view already
 * resolved by a subclass and stores it unchanged in a public final field, so callers reach widgets
 * as fields instead of looking them up by id. The binding bookkeeping arguments (obj, view and i)
 * go to ViewDataBinding. Supplying the two variables is left to the abstract setActivity and
 * setSymbolInfo.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.belrovio.weight.TypographyTextView;
import com.dorvoFen.ui.customview.NumberMediumTextView;
import com.dorvoFen.ui.customview.NumberSemiBoldEditText;
import com.dorvoFen.ui.customview.SafeNestedScrollView;
import com.selraren.business.bean.SymbolInfo;
import com.selraren.market.activity.FutureDetailActivity;
import com.selraren.market.weight.DetailAnalysisNewsView;
import com.selraren.market.weight.DetailAnalysisView;
import com.selraren.market.weight.DetailPricePerformanceView;
import com.selraren.market.weight.DetailSymbolInfoView;
import com.selraren.market.weight.DetailTradeEmotionView;
import com.selraren.market.weight.DetailTradeStrategyView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 期货详情页面Binding基类
 */
public abstract class FutureDetailBindingBase extends ViewDataBinding {
    /**
     * Unlike the view fields this is not final and is not set by the constructor, so it stays null
     * until something assigns it; setActivity is the declared way to supply it.
     */
    public FutureDetailActivity mActivity;
    /**
     * Same rule as mActivity: null after construction, with setSymbolInfo as the declared way to
     * supply it.
     */
    public SymbolInfo mSymbolInfo;
    /**
     * From here on every field is final and set once by the constructor, so the view set cannot
     * change for the life of the binding; whatever was passed in, null included, is what callers
     * get.
     */
    public final ImageView addLots;
    public final ConstraintLayout bottomConstraintLay;
    public final LinearLayout bottomLay1;
    public final LinearLayout bottomLay2;
    public final LinearLayout bottomLay3;
    public final LinearLayout bottomLay4;
    public final NumberMediumTextView buyPrice;
    public final TextView buyLabel;
    public final ImageView collectionView;
    public final NumberSemiBoldEditText fastOrderLots;
    public final LinearLayout flCurrentDown;
    public final ImageView ivBack;
    public final ImageView ivCountDown;
    public final LinearLayout llTop;
    public final DetailAnalysisNewsView mAnalysisNewsView;
    public final DetailAnalysisView mAnalysisView;
    public final RelativeLayout mBuyLay;
    public final LinearLayout mContentView;
    public final LinearLayout mDcContentView;
    public final ImageView mDcLoading;
    public final DetailSymbolInfoView mDetailSymbolView;
    /**
     * Typed as the indicator library's MagicIndicator, so navigator and page-scroll methods can be
     * called on it directly, unlike viewMagicIndicator below.
     */
    public final MagicIndicator mMagicIndicator;
    public final SafeNestedScrollView mMainScrollView;
    public final DetailPricePerformanceView mPriceShowView;
    public final RelativeLayout mSellLay;
    public final ImageView mSpaceView;
    public final DetailTradeStrategyView mStrategyView;
    public final LinearLayout mTradeControl;
    public final DetailTradeEmotionView mTradeEmotionView;
    public final FrameLayout mTradingViewContain;
    public final TypographyTextView marginPrice;
    public final TypographyTextView orderValueLabel;
    public final TypographyTextView predictOccupyAmountText;
    /**
     * Named as a layout but typed as ImageView, so treat it as a single image view with no
     * children.
     */
    public final ImageView createPredictionLayout;
    public final TextView predictionCount;
    public final ImageView predictionIcon;
    public final TextView relatedCount;
    public final TextView riseChange;
    public final TextView riseChangePercent;
    public final RelativeLayout sellButtonLayout;
    public final LinearLayout rlTradBtn;
    public final NumberMediumTextView sellPrice;
    public final TextView sellLabel;
    public final ImageView subLots;
    public final TextView symbolNameTv;
    public final TextView currentDownText;
    public final TextView updateTime;
    public final LinearLayout updateTimeLay;
    /**
     * Despite the name this is a TypographyTextView, not a container, so text methods apply to it
     * and child-view methods do not.
     */
    public final TypographyTextView buyButtonLayout;
    /**
     * Typed as a plain View (viewMagicIndicator), so callers get no widget-specific methods from this field.
     */
    public final View viewMagicIndicator;

    /**
     * Arguments are stored in the order they are declared, one field each, with nothing checked or
     * wrapped. The int i reaches ViewDataBinding as its count of locally observed fields. Adding a
     * view means adding both a parameter and a final field, and every caller must pass the new
     * argument in the matching position. Many parameters share a type (TextView, ImageView,
     * LinearLayout), so a swapped pair would still compile.
     */
    public FutureDetailBindingBase(Object obj, View view, int i, ImageView addLots, ConstraintLayout bottomConstraintLay, LinearLayout bottomLay1, LinearLayout bottomLay2, LinearLayout bottomLay3, LinearLayout bottomLay4, NumberMediumTextView buyPrice, TextView buyLabel, ImageView collectionView, NumberSemiBoldEditText fastOrderLots, LinearLayout flCurrentDown, ImageView ivBack, ImageView ivCountDown, LinearLayout llTop, DetailAnalysisNewsView mAnalysisNewsView, DetailAnalysisView mAnalysisView, RelativeLayout mBuyLay, LinearLayout mContentView, LinearLayout mDcContentView, ImageView mDcLoading, DetailSymbolInfoView mDetailSymbolView, MagicIndicator mMagicIndicator, SafeNestedScrollView mMainScrollView, DetailPricePerformanceView mPriceShowView, RelativeLayout mSellLay, ImageView mSpaceView, DetailTradeStrategyView mStrategyView, LinearLayout mTradeControl, DetailTradeEmotionView mTradeEmotionView, FrameLayout mTradingViewContain, TypographyTextView marginPrice, TypographyTextView orderValueLabel, TypographyTextView predictOccupyAmountText, ImageView createPredictionLayout, TextView predictionCount, ImageView predictionIcon, TextView relatedCount, TextView riseChange, TextView riseChangePercent, RelativeLayout sellButtonLayout, LinearLayout rlTradBtn, NumberMediumTextView sellPrice, TextView sellLabel, ImageView subLots, TextView symbolNameTv, TextView currentDownText, TextView updateTime, LinearLayout updateTimeLay, TypographyTextView buyButtonLayout, View viewMagicIndicator) {
        // Must run before the field assignments, as Java requires; ViewDataBinding keeps view as
        // the binding's root.
        super(obj, view, i);
        this.addLots = addLots;
        this.bottomConstraintLay = bottomConstraintLay;
        this.bottomLay1 = bottomLay1;
        this.bottomLay2 = bottomLay2;
        this.bottomLay3 = bottomLay3;
        this.bottomLay4 = bottomLay4;
        this.buyPrice = buyPrice;
        this.buyLabel = buyLabel;
        this.collectionView = collectionView;
        this.fastOrderLots = fastOrderLots;
        this.flCurrentDown = flCurrentDown;
        this.ivBack = ivBack;
        this.ivCountDown = ivCountDown;
        this.llTop = llTop;
        this.mAnalysisNewsView = mAnalysisNewsView;
        this.mAnalysisView = mAnalysisView;
        this.mBuyLay = mBuyLay;
        this.mContentView = mContentView;
        this.mDcContentView = mDcContentView;
        this.mDcLoading = mDcLoading;
        this.mDetailSymbolView = mDetailSymbolView;
        this.mMagicIndicator = mMagicIndicator;
        this.mMainScrollView = mMainScrollView;
        this.mPriceShowView = mPriceShowView;
        this.mSellLay = mSellLay;
        this.mSpaceView = mSpaceView;
        this.mStrategyView = mStrategyView;
        this.mTradeControl = mTradeControl;
        this.mTradeEmotionView = mTradeEmotionView;
        this.mTradingViewContain = mTradingViewContain;
        this.marginPrice = marginPrice;
        this.orderValueLabel = orderValueLabel;
        this.predictOccupyAmountText = predictOccupyAmountText;
        this.createPredictionLayout = createPredictionLayout;
        this.predictionCount = predictionCount;
        this.predictionIcon = predictionIcon;
        this.relatedCount = relatedCount;
        this.riseChange = riseChange;
        this.riseChangePercent = riseChangePercent;
        this.sellButtonLayout = sellButtonLayout;
        this.rlTradBtn = rlTradBtn;
        this.sellPrice = sellPrice;
        this.sellLabel = sellLabel;
        this.subLots = subLots;
        this.symbolNameTv = symbolNameTv;
        this.currentDownText = currentDownText;
        this.updateTime = updateTime;
        this.updateTimeLay = updateTimeLay;
        this.buyButtonLayout = buyButtonLayout;
        this.viewMagicIndicator = viewMagicIndicator;
    }

    /**
     * Left abstract so the concrete binding decides how the activity is stored and whether setting
     * it schedules a rebind; this class never calls it.
     */
    public abstract void setActivity(FutureDetailActivity activityV);

    /**
     * Counterpart of setActivity for the SymbolInfo variable; nothing in this class reads
     * mSymbolInfo, so any effect of a new value depends on the subclass.
     */
    public abstract void setSymbolInfo(SymbolInfo symbolInfoV);
}
