/*
 * Holds typed references to the symbol attributes screen's views and the symbolInfo variable. The
 * public constructor lets the library map the inflated tree into a five-slot array, and the
 * private one casts slots 1 to 4 into fields; slot 0, the root, is not kept. symbolInfo can be set
 * directly or through setVariable with its binding id. Either way only the field changes and a
 * property change is announced, because executeBindings writes nothing to the views and
 * hasPendingBindings always reports false.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.ui.customview.TitleBar;
import com.selraren.business.bean.SymbolInfo;
import com.selraren.market.R;

import bindingids.BindingIds;

/**
 * Binding of activity_future_info (symbol attributes, FutureInfoActivity): the title bar, the
 * time zone tip, the swap day text, the trading time rows container and the symbolInfo variable.
 */
public class ActivityFutureInfoBinding extends ViewDataBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.timezonTips, 1);
        sViewsWithIds.put(R.id.titleBar, 2);
        sViewsWithIds.put(R.id.tradeTimeContainer, 3);
        sViewsWithIds.put(R.id.tvSwap, 4);
    }

    @NonNull
    public final TextView timezonTips;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final LinearLayout tradeTimeContainer;
    @NonNull
    public final TextView tvSwap;

    @Nullable
    public SymbolInfo mSymbolInfo;

    public ActivityFutureInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: index 0 for the root plus the four ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityFutureInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.timezonTips = (TextView) bindings[1];
        this.titleBar = (TitleBar) bindings[2];
        this.tradeTimeContainer = (LinearLayout) bindings[3];
        this.tvSwap = (TextView) bindings[4];
        setRootTag(root);
    }

    public void setSymbolInfo(@Nullable SymbolInfo symbolInfo) {
        this.mSymbolInfo = symbolInfo;
        // Tells property-change listeners on this binding that symbolInfo changed; no code in this
        // class reads the value into a view.
        notifyPropertyChanged(BindingIds.symbolInfo);
    }

    @Nullable
    public SymbolInfo getSymbolInfo() {
        return mSymbolInfo;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other variable id is refused with false, and mSymbolInfo stays as it was.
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
