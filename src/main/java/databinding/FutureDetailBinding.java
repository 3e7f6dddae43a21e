/*
 * Holds typed references to the views of the full-screen K-line layout, plus two variables, a view
 * model and a symbol, that the screen sets. The public constructor asks
 * ViewDataBinding.mapBindings to walk the inflated root and fill an 11-slot array, using
 * sViewsWithIds to place each view id in its slot. The private constructor then casts each slot
 * into a field. The setters store a variable and announce it under its BindingIds property, and
 * setVariable routes to them by that id. executeBindings writes nothing, so every view is filled
 * by code outside this class.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.klineview.view.KLineChartView;
import com.dorvoFen.ui.customview.EmptyView;
import com.selraren.business.bean.SymbolInfo;
import com.selraren.market.R;
import com.selraren.market.viewmodel.FutureDetailViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

import bindingids.BindingIds;

/**
 * Binding of activity_kline_full_screen (KlineFullScreenActivity): back button, period tabs,
 * main and child indicator labels, the K-line chart with its empty view, the rise/fall percent
 * and the symbol row (icon and description), plus the viewModel and symbolInfo variables.
 */
public class FutureDetailBinding extends ViewDataBinding {

    /**
     * Maps each layout view id to its slot in the array that mapBindings returns. Slot 0 is never
     * read here, so slots 1 to 10 hold the named views, and each number must match the cast at the
     * same index in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.backButton, 1);
        sViewsWithIds.put(R.id.childIndicatorText, 2);
        sViewsWithIds.put(R.id.emptyView, 3);
        sViewsWithIds.put(R.id.klineChartView, 4);
        sViewsWithIds.put(R.id.mainIndicatorText, 5);
        sViewsWithIds.put(R.id.riseChangePercent, 6);
        sViewsWithIds.put(R.id.symbolInfoLayout, 7);
        sViewsWithIds.put(R.id.symbolIcon, 8);
        sViewsWithIds.put(R.id.symbolDesc, 9);
        sViewsWithIds.put(R.id.timerIndicator, 10);
    }

    @NonNull
    public final ImageView backButton;
    @NonNull
    public final TextView childIndicatorText;
    @NonNull
    public final EmptyView emptyView;
    @NonNull
    public final KLineChartView klineChartView;
    @NonNull
    public final TextView mainIndicatorText;
    @NonNull
    public final TextView riseChangePercent;
    @NonNull
    public final LinearLayout symbolInfoLayout;
    @NonNull
    public final ImageView symbolIcon;
    @NonNull
    public final TextView symbolDesc;
    @NonNull
    public final MagicIndicator timerIndicator;

    @Nullable
    public FutureDetailViewModel mViewModel;
    @Nullable
    public SymbolInfo mSymbolInfo;

    public FutureDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 11 slots, 0 to 10, one more than the highest slot in sViewsWithIds; null
        // means the layout has no included layouts to resolve.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FutureDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange can always return false.
        super(bindingComponent, root, 0);
        this.backButton = (ImageView) bindings[1];
        this.childIndicatorText = (TextView) bindings[2];
        this.emptyView = (EmptyView) bindings[3];
        this.klineChartView = (KLineChartView) bindings[4];
        this.mainIndicatorText = (TextView) bindings[5];
        this.riseChangePercent = (TextView) bindings[6];
        this.symbolInfoLayout = (LinearLayout) bindings[7];
        this.symbolIcon = (ImageView) bindings[8];
        this.symbolDesc = (TextView) bindings[9];
        this.timerIndicator = (MagicIndicator) bindings[10];
        // Attaches this binding to the root view so that it can later be looked up from that view.
        setRootTag(root);
    }

    public void setViewModel(@Nullable FutureDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        // Only tells registered property-change callbacks that the view model changed; no view is
        // updated here.
        notifyPropertyChanged(BindingIds.viewModel);
    }

    @Nullable
    public FutureDetailViewModel getViewModel() {
        return mViewModel;
    }

    public void setSymbolInfo(@Nullable SymbolInfo symbolInfo) {
        this.mSymbolInfo = symbolInfo;
        notifyPropertyChanged(BindingIds.symbolInfo);
    }

    @Nullable
    public SymbolInfo getSymbolInfo() {
        return mSymbolInfo;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for the two ids this binding owns, so a caller can tell when a
        // variable belongs to another layout. A value of the wrong type for a known id fails the
        // cast with ClassCastException.
        if (variableId == BindingIds.viewModel) {
            setViewModel((FutureDetailViewModel) variable);
            return true;
        }
        if (variableId == BindingIds.symbolInfo) {
            setSymbolInfo((SymbolInfo) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Only schedules a rebind; with no dirty state and an empty executeBindings, that rebind
        // changes no view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports nothing pending even right after a setter, because this binding keeps no dirty
        // flags.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
