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

/**
 * Holds the chart screen's views that have ids, plus two variables, symbolInfo and
 * tradingFragment. The variables are not final and change only through the abstract setters.
 */
public abstract class KlineFragmentBindingBase extends ViewDataBinding {
    public final ImageView canvasLineIcon;
    public final ImageView closeActIcon;
    public final ImageView closeDrawLineIcon;
    public final LinearLayout closeHeaderLayout;
    public final TextView differenceText;
    public final LinearLayout drawLineLayout;
    public final NestedScrollView rightDrawScroll;
    public final RecyclerView rightMainIndexList;
    /**
     * Read at click time by the subclass callbacks. While it is null, the four click handlers do
     * nothing.
     */
    public TradingViewFragment tradingFragment;
    public final LinearLayout klineTabLayout;
    public final LinearLayout bottomIndexLayout;
    public final MagicIndicator childIndexIndicator;
    public final LinearLayout controlLayout;
    public final LinearLayout klineDataErrorLayout;
    public final ImageView leftDrawCitieIcon;
    public final ImageView leftDrawFibArrow;
    public final ImageView leftDrawFibIcon;
    public final LinearLayout leftDrawFibLayout;
    public final ImageView leftDrawLineArrow;
    public final LinearLayout leftDrawLineLayout;
    public final ImageView leftDrawLineClear;
    public final ImageView leftDrawLineIcon;
    public final ImageView leftDrawLineShow;
    public final ImageView leftDrawMoreArrow;
    public final ImageView leftDrawMoreIcon;
    public final LinearLayout leftDrawMoreLayout;
    public final ImageView mainLineShowIcon;
    public final View mainLineShowLine;
    public final LinearLayoutCompat lineLayout;
    public final MagicIndicator mainIndexIndicator;
    public final MagicIndicator mainMagicIndicator;
    public final RecyclerView rightChildIndexList;
    public final ImageView rightDrawCitieIcon;
    public final ImageView rightDrawFibArrow;
    public final ImageView rightDrawFibIcon;
    public final LinearLayout rightDrawFibLayout;
    public final ImageView rightDrawLineArrow;
    public final ImageView rightDrawLineClear;
    public final ImageView rightDrawLineIcon;
    public final LinearLayout rightDrawLineLayout;
    public final ImageView rightDrawLineShow;
    public final ImageView rightDrawMoreArrow;
    public final ImageView rightDrawMoreIcon;
    public final LinearLayout rightDrawMoreLayout;
    public final ImageView rightCanvasLineIcon;
    public final LinearLayout rightIndexLayout;
    /**
     * May be null. The subclass then formats null prices with zero digits and shows a null symbol.
     */
    public SymbolInfo symbolInfo;
    public final LinearLayout symbolInfoLayout;
    public final TextView riseChangeText;
    public final LinearLayout contentLayout;
    public final TextView symbolText;
    public final View timerGradientView;
    public final LinearLayout webTradeContainer;
    public final RadioButton indexRadioButton;
    public final RadioButton tabRadioButton;
    public final ImageView indexButton;

    /**
     * The 56 view arguments are positional, and most share a type (ImageView, LinearLayout). A
     * misordered argument compiles but wires the wrong view. The order also differs from the field
     * declaration order, so match by name, not position.
     */
    public KlineFragmentBindingBase(Object bindingComponent, View root, int localFieldCount, ImageView canvasLineIcon, ImageView closeActIcon, ImageView closeDrawLineIcon, LinearLayout closeHeaderLayout, TextView differenceText, LinearLayout drawLineLayout, LinearLayout klineTabLayout, LinearLayoutCompat lineLayout, LinearLayout bottomIndexLayout, ImageView indexButton, MagicIndicator childIndexIndicator, LinearLayout controlLayout, LinearLayout klineDataErrorLayout, RadioButton indexRadioButton, ImageView leftDrawCitieIcon, ImageView leftDrawFibIcon, LinearLayout leftDrawFibLayout, ImageView leftDrawFibArrow, LinearLayout leftDrawLineLayout, ImageView leftDrawLineArrow, ImageView leftDrawLineClear, ImageView leftDrawLineIcon, ImageView leftDrawLineShow, LinearLayout leftDrawMoreLayout, ImageView leftDrawMoreArrow, ImageView leftDrawMoreIcon, MagicIndicator mainMagicIndicator, MagicIndicator mainIndexIndicator, ImageView mainLineShowIcon, View mainLineShowLine, RadioButton tabRadioButton, RecyclerView rightChildIndexList, ImageView rightDrawCitieIcon, LinearLayout rightDrawFibLayout, ImageView rightDrawFibArrow, ImageView rightDrawFibIcon, LinearLayout rightDrawLineLayout, ImageView rightDrawLineArrow, ImageView rightDrawLineClear, ImageView rightDrawLineIcon, NestedScrollView rightDrawScroll, ImageView rightDrawLineShow, LinearLayout rightDrawMoreLayout, ImageView rightDrawMoreArrow, ImageView rightDrawMoreIcon, LinearLayout rightIndexLayout, RecyclerView rightMainIndexList, LinearLayout symbolInfoLayout, ImageView rightCanvasLineIcon, TextView riseChangeText, LinearLayout contentLayout, TextView symbolText, View timerGradientView, LinearLayout webTradeContainer) {
        super(bindingComponent, root, localFieldCount);
        this.canvasLineIcon = canvasLineIcon;
        this.closeActIcon = closeActIcon;
        this.closeDrawLineIcon = closeDrawLineIcon;
        this.closeHeaderLayout = closeHeaderLayout;
        this.differenceText = differenceText;
        this.drawLineLayout = drawLineLayout;
        this.klineTabLayout = klineTabLayout;
        this.lineLayout = lineLayout;
        this.bottomIndexLayout = bottomIndexLayout;
        this.indexButton = indexButton;
        this.childIndexIndicator = childIndexIndicator;
        this.controlLayout = controlLayout;
        this.klineDataErrorLayout = klineDataErrorLayout;
        this.indexRadioButton = indexRadioButton;
        this.leftDrawCitieIcon = leftDrawCitieIcon;
        this.leftDrawFibIcon = leftDrawFibIcon;
        this.leftDrawFibLayout = leftDrawFibLayout;
        this.leftDrawFibArrow = leftDrawFibArrow;
        this.leftDrawLineLayout = leftDrawLineLayout;
        this.leftDrawLineArrow = leftDrawLineArrow;
        this.leftDrawLineClear = leftDrawLineClear;
        this.leftDrawLineIcon = leftDrawLineIcon;
        this.leftDrawLineShow = leftDrawLineShow;
        this.leftDrawMoreLayout = leftDrawMoreLayout;
        this.leftDrawMoreArrow = leftDrawMoreArrow;
        this.leftDrawMoreIcon = leftDrawMoreIcon;
        this.mainMagicIndicator = mainMagicIndicator;
        this.mainIndexIndicator = mainIndexIndicator;
        this.mainLineShowIcon = mainLineShowIcon;
        this.mainLineShowLine = mainLineShowLine;
        this.tabRadioButton = tabRadioButton;
        this.rightChildIndexList = rightChildIndexList;
        this.rightDrawCitieIcon = rightDrawCitieIcon;
        this.rightDrawFibLayout = rightDrawFibLayout;
        this.rightDrawFibArrow = rightDrawFibArrow;
        this.rightDrawFibIcon = rightDrawFibIcon;
        this.rightDrawLineLayout = rightDrawLineLayout;
        this.rightDrawLineArrow = rightDrawLineArrow;
        this.rightDrawLineClear = rightDrawLineClear;
        this.rightDrawLineIcon = rightDrawLineIcon;
        this.rightDrawScroll = rightDrawScroll;
        this.rightDrawLineShow = rightDrawLineShow;
        this.rightDrawMoreLayout = rightDrawMoreLayout;
        this.rightDrawMoreArrow = rightDrawMoreArrow;
        this.rightDrawMoreIcon = rightDrawMoreIcon;
        this.rightIndexLayout = rightIndexLayout;
        this.rightMainIndexList = rightMainIndexList;
        this.symbolInfoLayout = symbolInfoLayout;
        this.rightCanvasLineIcon = rightCanvasLineIcon;
        this.riseChangeText = riseChangeText;
        this.contentLayout = contentLayout;
        this.symbolText = symbolText;
        this.timerGradientView = timerGradientView;
        this.webTradeContainer = webTradeContainer;
    }

    /**
     * The subclass implementation stores the value, sets dirty bit 2 and schedules a rebind.
     * Assigning the field directly skips the rebind, so the displayed prices stay stale.
     */
    public abstract void setSymbolInfo(SymbolInfo symbolInfo);

    /**
     * The subclass implementation stores the value and sets bit 1. The click callbacks read the
     * field when clicked, so the new fragment is used even before a rebind.
     */
    public abstract void setTradingFragment(TradingViewFragment tradingViewFragment);
}
