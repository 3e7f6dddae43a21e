package app.trade.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.selraren.trade.fragment.TradeOrderEditDialog;
import com.selraren.trade.widget.TradeCloseView;
import com.selraren.trade.widget.TradePendingPriceSetView;
import com.selraren.trade.widget.TradeStopSetView;

/**
 * Binding for the close sheet, with one variable: the TradeOrderEditDialog held in mFragment.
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

    /**
     * Parameters map to fields by position: priceSet fills closeView, root fills titleLayout,
     * tvVertical fills closeIcon, set fills priceSetView and stopSet fills stopSetView. The
     * subclass passes its slots in this order.
     */
    public TradeCloseSheetBinding(Object _bindingComponent, View _root, int _localFieldCount, 
        TradeCloseView priceSet, 
        androidx.constraintlayout.widget.ConstraintLayout root, 
        android.widget.ImageView tvVertical, 
        androidx.core.widget.NestedScrollView scrollView, 
        TradePendingPriceSetView set, 
        TradeStopSetView stopSet, 
        android.widget.TextView tvSave, 
        android.widget.TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeView = priceSet;
        this.titleLayout = root;
        this.closeIcon = tvVertical;
        this.scrollView = scrollView;
        this.priceSetView = set;
        this.stopSetView = stopSet;
        this.saveText = tvSave;
        this.title = tvTitle;
    }
    public abstract void setFragment(@Nullable TradeOrderEditDialog Fragment);
}
