/*
 * Holds the K-line screen's view references and its two bound variables for KlineFragmentBinding.
 * Every view field is final and is assigned once in the constructor, which the subclass calls with
 * casts of slots from its bindings array. symbolInfo and tradingFragment stay mutable; the
 * subclass's setters write them, mark dirty bits and request a rebind.
 */
package app.databinding.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selraren.business.bean.SymbolInfo;
import com.selraren.web.tradingview.TradingViewFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class KlineFragmentBindingBase extends ViewDataBinding {
    /**
     * Several fields are named differently from the resource ids they come from: closeActIcon
     * holds closeAct (slot 20), klineTabLayout holds klineTabView (21), lineLayout holds lineLay1
     * (17), rightMainIndexList holds mRightMainIndexRv (30), and rightChildIndexList holds
     * mRightChildIndexRv (31).
     */
    public final ImageView canvasLineIcon;
    public final ImageView closeActIcon;
    public final ImageView closeDrawLineIcon;
    public final LinearLayout closeHFull;
    public final TextView differenceTv;
    public final LinearLayout drawLineLay;
    /**
     * This is typed as a NestedScrollView and receives slot 32, registered under
     * R.id.mRightDrawLineLay.
     */
    public final NestedScrollView mRightDrawLineLay;
    public final RecyclerView rightMainIndexList;
    /**
     * This field is not final and is null until set; onCallbackClick null-checks it on every
     * click, so clicks are ignored until setTradingFragment runs.
     */
    public TradingViewFragment tradingFragment;
    public final LinearLayout klineTabLayout;
    public final LinearLayout mBottomIndexLay;
    public final MagicIndicator mChildIndexMagicIndicator;
    public final LinearLayout mControlLay;
    public final LinearLayout mKlineDataError;
    /**
     * The left draw fields form three groups of container, icon and arrow (DrawLine, DrawMoreLine,
     * DrawFib) plus three single images (Citie, LineShow, LineClear). The right-side fields repeat
     * the same set, taking slots 33–44 against 47–58 on the left.
     */
    public final ImageView mLeftDrawCitie;
    public final ImageView mLeftDrawFibLineArrow;
    public final ImageView leftDrawFibIcon;
    public final LinearLayout mLeftDrawFibLine;
    public final ImageView mLeftDrawLineArrow;
    public final LinearLayout mLeftDrawLine;
    public final ImageView leftDrawLineClear;
    public final ImageView leftDrawLineIcon;
    public final ImageView leftDrawLineShow;
    public final ImageView mLeftDrawMoreLineArrow;
    public final ImageView leftDrawMoreIcon;
    public final LinearLayout mLeftDrawMoreLine;
    public final ImageView mMainLineShow;
    public final View mMainLineShowLine;
    public final LinearLayoutCompat lineLayout;
    public final MagicIndicator mMainIndexMagicIndicator;
    public final MagicIndicator mMagicIndicator;
    public final RecyclerView rightChildIndexList;
    public final ImageView mRightDrawCitie;
    public final ImageView rightDrawFibArrow;
    public final ImageView rightDrawFibIcon;
    public final LinearLayout mRightDrawFibLine;
    public final ImageView mRightDrawLineArrow;
    public final ImageView rightDrawLineClear;
    public final ImageView rightDrawLineIcon;
    public final LinearLayout mRightDrawLine;
    public final ImageView rightDrawLineShow;
    public final ImageView mRightDrawMoreLineArrow;
    public final ImageView rightDrawMoreIcon;
    public final LinearLayout mRightDrawMoreLine;
    public final ImageView rightCanvasLineIcon;
    public final LinearLayout mRightIndexLay;
    /**
     * This is the source of the symbol text and the four price texts. It is null until
     * setSymbolInfo runs, and in that case executeBindings still formats null prices with 0
     * digits.
     */
    public SymbolInfo symbolInfo;
    public final LinearLayout mSymbolInfoData;
    public final TextView riseChangePercent;
    /**
     * contentLayout and symbolText come from slots 0 and 1; executeBindings writes the symbol name
     * into symbolText.
     */
    public final LinearLayout contentLayout;
    public final TextView symbolText;
    public final View timerGradient;
    public final LinearLayout webTradeContainer;
    /**
     * These two radio buttons and mChangeScreenDirection receive click listeners or localized text
     * in the subclass's full-rebind block, and their tags are cleared in its constructor.
     */
    public final RadioButton indexRadioButton;
    public final RadioButton mMoreTimer;
    public final ImageView mChangeScreenDirection;

    /**
     * The parameter order differs from the field declaration order and matches the positional
     * argument list in KlineFragmentBinding. Many neighbouring parameters share a type (ImageView,
     * LinearLayout), so a reorder would compile and silently swap views. The subclass passes 0 as
     * localFieldCount because it observes no fields.
     */
    public KlineFragmentBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView canvasLineIcon, ImageView closeActIcon, ImageView closeDrawLineIcon, LinearLayout closeHFull, TextView differenceTv, LinearLayout drawLineLay, LinearLayout klineTabLayout, LinearLayoutCompat lineLayout, LinearLayout mBottomIndexLay, ImageView mChangeScreenDirection, MagicIndicator mChildIndexMagicIndicator, LinearLayout mControlLay, LinearLayout mKlineDataError, RadioButton indexRadioButton, ImageView mLeftDrawCitie, ImageView leftDrawFibIcon, LinearLayout mLeftDrawFibLine, ImageView mLeftDrawFibLineArrow, LinearLayout mLeftDrawLine, ImageView mLeftDrawLineArrow, ImageView leftDrawLineClear, ImageView leftDrawLineIcon, ImageView leftDrawLineShow, LinearLayout mLeftDrawMoreLine, ImageView mLeftDrawMoreLineArrow, ImageView leftDrawMoreIcon, MagicIndicator mMagicIndicator, MagicIndicator mMainIndexMagicIndicator, ImageView mMainLineShow, View mMainLineShowLine, RadioButton mMoreTimer, RecyclerView rightChildIndexList, ImageView mRightDrawCitie, LinearLayout mRightDrawFibLine, ImageView rightDrawFibArrow, ImageView rightDrawFibIcon, LinearLayout mRightDrawLine, ImageView mRightDrawLineArrow, ImageView rightDrawLineClear, ImageView rightDrawLineIcon, NestedScrollView mRightDrawLineLay, ImageView rightDrawLineShow, LinearLayout mRightDrawMoreLine, ImageView mRightDrawMoreLineArrow, ImageView rightDrawMoreIcon, LinearLayout mRightIndexLay, RecyclerView rightMainIndexList, LinearLayout mSymbolInfoData, ImageView rightCanvasLineIcon, TextView riseChangePercent, LinearLayout contentLayout, TextView symbolText, View timerGradient, LinearLayout webTradeContainer) {
        super(bindingComponent, root, localFieldCount);
        this.canvasLineIcon = canvasLineIcon;
        this.closeActIcon = closeActIcon;
        this.closeDrawLineIcon = closeDrawLineIcon;
        this.closeHFull = closeHFull;
        this.differenceTv = differenceTv;
        this.drawLineLay = drawLineLay;
        this.klineTabLayout = klineTabLayout;
        this.lineLayout = lineLayout;
        this.mBottomIndexLay = mBottomIndexLay;
        this.mChangeScreenDirection = mChangeScreenDirection;
        this.mChildIndexMagicIndicator = mChildIndexMagicIndicator;
        this.mControlLay = mControlLay;
        this.mKlineDataError = mKlineDataError;
        this.indexRadioButton = indexRadioButton;
        this.mLeftDrawCitie = mLeftDrawCitie;
        this.leftDrawFibIcon = leftDrawFibIcon;
        this.mLeftDrawFibLine = mLeftDrawFibLine;
        this.mLeftDrawFibLineArrow = mLeftDrawFibLineArrow;
        this.mLeftDrawLine = mLeftDrawLine;
        this.mLeftDrawLineArrow = mLeftDrawLineArrow;
        this.leftDrawLineClear = leftDrawLineClear;
        this.leftDrawLineIcon = leftDrawLineIcon;
        this.leftDrawLineShow = leftDrawLineShow;
        this.mLeftDrawMoreLine = mLeftDrawMoreLine;
        this.mLeftDrawMoreLineArrow = mLeftDrawMoreLineArrow;
        this.leftDrawMoreIcon = leftDrawMoreIcon;
        this.mMagicIndicator = mMagicIndicator;
        this.mMainIndexMagicIndicator = mMainIndexMagicIndicator;
        this.mMainLineShow = mMainLineShow;
        this.mMainLineShowLine = mMainLineShowLine;
        this.mMoreTimer = mMoreTimer;
        this.rightChildIndexList = rightChildIndexList;
        this.mRightDrawCitie = mRightDrawCitie;
        this.mRightDrawFibLine = mRightDrawFibLine;
        this.rightDrawFibArrow = rightDrawFibArrow;
        this.rightDrawFibIcon = rightDrawFibIcon;
        this.mRightDrawLine = mRightDrawLine;
        this.mRightDrawLineArrow = mRightDrawLineArrow;
        this.rightDrawLineClear = rightDrawLineClear;
        this.rightDrawLineIcon = rightDrawLineIcon;
        this.mRightDrawLineLay = mRightDrawLineLay;
        this.rightDrawLineShow = rightDrawLineShow;
        this.mRightDrawMoreLine = mRightDrawMoreLine;
        this.mRightDrawMoreLineArrow = mRightDrawMoreLineArrow;
        this.rightDrawMoreIcon = rightDrawMoreIcon;
        this.mRightIndexLay = mRightIndexLay;
        this.rightMainIndexList = rightMainIndexList;
        this.mSymbolInfoData = mSymbolInfoData;
        this.rightCanvasLineIcon = rightCanvasLineIcon;
        this.riseChangePercent = riseChangePercent;
        this.contentLayout = contentLayout;
        this.symbolText = symbolText;
        this.timerGradient = timerGradient;
        this.webTradeContainer = webTradeContainer;
    }

    /**
     * The subclass implements this by storing the value in symbolInfo, setting dirty bit 2 and
     * requesting a rebind, so the price and symbol texts refresh.
     */
    public abstract void setSymbolInfo(SymbolInfo symbolInfo);

    /**
     * The subclass stores the fragment and sets bit 1, which no binding block tests; the value
     * matters only to click handling.
     */
    public abstract void setTradingFragment(TradingViewFragment tradingViewFragment);
}
