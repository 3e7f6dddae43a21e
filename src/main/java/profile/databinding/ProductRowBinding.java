/*
 * Holds final references to three TextViews of a row layout, set once through the constructor by
 * the subclass.
 */
package profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProductRowBinding extends ViewDataBinding {

    @NonNull
    public final TextView productNameView;
    @NonNull
    public final TextView increaseView;
    @NonNull
    public final TextView sellView;

    /**
     * The subclass passes slots 1, 3 and 2 in that order, so argument position, not slot number,
     * decides which view each field gets.
     */
    public ProductRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView productNameView
        , TextView increaseView
        , TextView sellView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productNameView = productNameView;
        this.increaseView = increaseView;
        this.sellView = sellView;
    }
}
