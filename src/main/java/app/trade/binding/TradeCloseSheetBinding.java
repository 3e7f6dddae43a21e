package app.trade.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.klineview.view.KLineChartView;
import com.selraren.trade.fragment.TradeEditFragment;
import com.selraren.trade.fragment.TradeOrderEditDialog;
import com.selraren.trade.widget.TradeCloseView;
import com.selraren.trade.widget.TradePendingPriceSetView;
import com.selraren.trade.widget.TradeStopSetView;

/**
 * Binding for the close sheet, with one variable: the TradeOrderEditDialog held in mFragment (or,
 * for the older copy over the same layout, the TradeEditFragment held in mEditFragment).
 */
public abstract class TradeCloseSheetBinding extends ViewDataBinding {
    @NonNull
    public final TradeCloseView closeView;
    @NonNull
    public final ImageView closeIcon;
    /**
     * Set only through setFragment. It is not final and may be null.
     */
    public TradeOrderEditDialog mFragment;
    /**
     * Set only through setFragment(TradeEditFragment). It is not final and may be null.
     */
    public TradeEditFragment mEditFragment;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TradePendingPriceSetView priceSetView;
    @NonNull
    public final TradeStopSetView stopSetView;
    @NonNull
    public final TextView saveText;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout titleLayout;
    // the mini K-line views of TradeEditFragment (gone in the layout)
    @NonNull
    public final KLineChartView klineChart;
    @NonNull
    public final TextView tvMainIndicator;
    @NonNull
    public final TextView tvPeriod;

    /**
     * Parameters map to fields by position: priceSet fills closeView, root fills titleLayout,
     * tvVertical fills closeIcon, set fills priceSetView and stopSet fills stopSetView; the last
     * three fill the mini K-line views. The subclass passes its slots in this order.
     */
    public TradeCloseSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, 
        TradeCloseView priceSet, 
        androidx.constraintlayout.widget.ConstraintLayout root, 
        android.widget.ImageView tvVertical, 
        androidx.core.widget.NestedScrollView scrollView, 
        TradePendingPriceSetView set, 
        TradeStopSetView stopSet, 
        android.widget.TextView tvSave, 
        android.widget.TextView tvTitle, 
        KLineChartView klineChart, 
        android.widget.TextView tvMainIndicator, 
        android.widget.TextView tvPeriod) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeView = priceSet;
        this.titleLayout = root;
        this.closeIcon = tvVertical;
        this.scrollView = scrollView;
        this.priceSetView = set;
        this.stopSetView = stopSet;
        this.saveText = tvSave;
        this.title = tvTitle;
        this.klineChart = klineChart;
        this.tvMainIndicator = tvMainIndicator;
        this.tvPeriod = tvPeriod;
    }
    public abstract void setFragment(@Nullable TradeOrderEditDialog Fragment);
    public abstract void setFragment(@Nullable TradeEditFragment Fragment);
}
