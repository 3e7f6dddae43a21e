/*
 * Abstract base for one order row that holds an arrow image, a divider and four text views.
 * OrderItemBinding passes them in from its mapped array in this constructor's order, not in slot
 * order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractOrderItemBinding extends ViewDataBinding {

    public final ImageView arrowImage;

    public final View divider;

    public final TextView increaseText;

    public final TextView lotsText;

    public final TextView priceText;

    public final TextView typeText;

    /**
     * Four parameters share the TextView type, so a caller that passes them in the wrong order
     * still compiles and puts increase, lots, price and type text into the wrong fields.
     */
    public AbstractOrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView arrowImage
        , View divider
        , TextView increaseText
        , TextView lotsText
        , TextView priceText
        , TextView typeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.arrowImage = arrowImage;
        this.divider = divider;
        this.increaseText = increaseText;
        this.lotsText = lotsText;
        this.priceText = priceText;
        this.typeText = typeText;
    }

}
