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
     * activity and symbolInfo are the only mutable fields. They hold layout variables and are set
     * through the abstract setters below, while every view field is final and fixed at
     * construction.
     */
    public FutureDetailActivity activity;
    public SymbolInfo symbolInfo;
    public final ImageView imageView1;
    public final ConstraintLayout constraintLayout;
    public final LinearLayout linearLayout1;
    public final LinearLayout linearLayout2;
    public final LinearLayout linearLayout3;
    public final LinearLayout linearLayout4;
    public final NumberMediumTextView numberTextView1;
    public final TextView textView1;
    public final ImageView imageView2;
    public final NumberSemiBoldEditText numberEditText;
    public final LinearLayout linearLayout5;
    public final ImageView imageView3;
    public final ImageView imageView4;
    public final LinearLayout linearLayout6;
    public final DetailAnalysisNewsView analysisNewsView;
    public final DetailAnalysisView analysisView;
    public final RelativeLayout relativeLayout1;
    public final LinearLayout linearLayout7;
    public final LinearLayout linearLayout8;
    public final ImageView imageView5;
    public final DetailSymbolInfoView symbolInfoView;
    public final MagicIndicator magicIndicator;
    public final SafeNestedScrollView scrollView;
    public final DetailPricePerformanceView pricePerformanceView;
    public final RelativeLayout relativeLayout2;
    public final ImageView imageView6;
    public final DetailTradeStrategyView tradeStrategyView;
    public final LinearLayout linearLayout9;
    public final DetailTradeEmotionView tradeEmotionView;
    public final FrameLayout frameLayout;
    public final TypographyTextView typographyTextView1;
    public final TypographyTextView typographyTextView2;
    public final TypographyTextView typographyTextView3;
    public final ImageView imageView7;
    public final TextView textView2;
    public final ImageView imageView8;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final RelativeLayout relativeLayout3;
    public final LinearLayout linearLayout10;
    public final NumberMediumTextView numberTextView2;
    public final TextView textView6;
    public final ImageView imageView9;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final LinearLayout linearLayout11;
    public final TypographyTextView typographyTextView4;
    /**
     * Typed as a plain View, so callers get no widget-specific methods from this field.
     */
    public final View plainView;

    /**
     * Each view argument is stored unchanged in the field of the same name. Many arguments share a
     * type: eleven LinearLayouts, nine TextViews and nine ImageViews. The compiler cannot catch a
     * swapped pair, so callers must pass views in exactly this order.
     */
    public FutureDetailBindingBase(Object obj, View view, int i, ImageView imageView1, ConstraintLayout constraintLayout, LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, NumberMediumTextView numberTextView1, TextView textView1, ImageView imageView2, NumberSemiBoldEditText numberEditText, LinearLayout linearLayout5, ImageView imageView3, ImageView imageView4, LinearLayout linearLayout6, DetailAnalysisNewsView analysisNewsView, DetailAnalysisView analysisView, RelativeLayout relativeLayout1, LinearLayout linearLayout7, LinearLayout linearLayout8, ImageView imageView5, DetailSymbolInfoView symbolInfoView, MagicIndicator magicIndicator, SafeNestedScrollView scrollView, DetailPricePerformanceView pricePerformanceView, RelativeLayout relativeLayout2, ImageView imageView6, DetailTradeStrategyView tradeStrategyView, LinearLayout linearLayout9, DetailTradeEmotionView tradeEmotionView, FrameLayout frameLayout, TypographyTextView typographyTextView1, TypographyTextView typographyTextView2, TypographyTextView typographyTextView3, ImageView imageView7, TextView textView2, ImageView imageView8, TextView textView3, TextView textView4, TextView textView5, RelativeLayout relativeLayout3, LinearLayout linearLayout10, NumberMediumTextView numberTextView2, TextView textView6, ImageView imageView9, TextView textView7, TextView textView8, TextView textView9, LinearLayout linearLayout11, TypographyTextView typographyTextView4, View plainView) {
        // The superclass receives the component, the root view and the local field count before
        // any view field is assigned.
        super(obj, view, i);
        this.imageView1 = imageView1;
        this.constraintLayout = constraintLayout;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.numberTextView1 = numberTextView1;
        this.textView1 = textView1;
        this.imageView2 = imageView2;
        this.numberEditText = numberEditText;
        this.linearLayout5 = linearLayout5;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.linearLayout6 = linearLayout6;
        this.analysisNewsView = analysisNewsView;
        this.analysisView = analysisView;
        this.relativeLayout1 = relativeLayout1;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.imageView5 = imageView5;
        this.symbolInfoView = symbolInfoView;
        this.magicIndicator = magicIndicator;
        this.scrollView = scrollView;
        this.pricePerformanceView = pricePerformanceView;
        this.relativeLayout2 = relativeLayout2;
        this.imageView6 = imageView6;
        this.tradeStrategyView = tradeStrategyView;
        this.linearLayout9 = linearLayout9;
        this.tradeEmotionView = tradeEmotionView;
        this.frameLayout = frameLayout;
        this.typographyTextView1 = typographyTextView1;
        this.typographyTextView2 = typographyTextView2;
        this.typographyTextView3 = typographyTextView3;
        this.imageView7 = imageView7;
        this.textView2 = textView2;
        this.imageView8 = imageView8;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.relativeLayout3 = relativeLayout3;
        this.linearLayout10 = linearLayout10;
        this.numberTextView2 = numberTextView2;
        this.textView6 = textView6;
        this.imageView9 = imageView9;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.linearLayout11 = linearLayout11;
        this.typographyTextView4 = typographyTextView4;
        this.plainView = plainView;
    }

    /**
     * Only declares the variable slot. The concrete binding decides how the activity is stored and
     * when views are refreshed.
     */
    public abstract void setActivity(FutureDetailActivity activityV);

    /**
     * Same contract as setActivity: the value is assigned by the concrete binding, and this base
     * class never reads it.
     */
    public abstract void setSymbolInfo(SymbolInfo symbolInfoV);
}
