/*
 * Abstract data-binding base for a layout with a linear root and two text views. It only stores
 * the views it is given and passes the binding component, root and local field count to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractHeaderBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;

    public final TextView titleText;

    public final TextView valueText;

    /**
     * Java requires the ViewDataBinding call first, so the three views are stored after it; the
     * fields are final and are set only here.
     */
    public AbstractHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , TextView titleText
        , TextView valueText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.valueText = valueText;
    }

}
