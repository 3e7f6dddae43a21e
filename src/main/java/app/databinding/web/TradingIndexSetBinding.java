/*
 * Holds the slMainIndex and slChildIndex ShadowLayouts and two LinearLayouts of a trading index
 * settings layout, all final and set once by a subclass constructor.
 */
package app.databinding.web;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;

public abstract class TradingIndexSetBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final LinearLayout llSetClose;

    @NonNull
    public final LinearLayout llTradingIndexSet;

    @NonNull
    public final ShadowLayout slChildIndex;

    @NonNull
    public final ShadowLayout slMainIndex;

    /**
     * The parameters put slMainIndex before slChildIndex, the reverse of the field declarations.
     * Each same-typed pair still compiles if passed in the wrong order, and the views then land in
     * the wrong fields.
     */
    public TradingIndexSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShadowLayout slMainIndex, ShadowLayout slChildIndex, LinearLayout llSetClose,
        LinearLayout llTradingIndexSet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.slMainIndex = slMainIndex;
        this.slChildIndex = slChildIndex;
        this.llSetClose = llSetClose;
        this.llTradingIndexSet = llTradingIndexSet;
    }
}
