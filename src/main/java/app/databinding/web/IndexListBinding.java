/*
 * Holds two RecyclerViews and two LinearLayouts of an index list layout, all final and supplied
 * once, in parameter order, by a subclass constructor.
 */
package app.databinding.web;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class IndexListBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final RecyclerView rvChildIndex;

    @NonNull
    public final RecyclerView rvMainIndex;

    @NonNull
    public final LinearLayout llSetClose;

    @NonNull
    public final LinearLayout llTradingIndexSet;

    /**
     * Each pair shares a type, so passing rvMainIndex where rvChildIndex is expected, or swapping
     * the two layouts, still compiles and puts the views in the wrong fields.
     */
    public IndexListBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView rvChildIndex, RecyclerView rvMainIndex, LinearLayout llSetClose,
        LinearLayout llTradingIndexSet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvChildIndex = rvChildIndex;
        this.rvMainIndex = rvMainIndex;
        this.llSetClose = llSetClose;
        this.llTradingIndexSet = llTradingIndexSet;
    }
}
