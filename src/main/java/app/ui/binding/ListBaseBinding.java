/*
 * Abstract data-binding holder that passes its constructor arguments to ViewDataBinding and keeps
 * the root linear layout and an order-type recycler list as public finals.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBaseBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final RecyclerView orderTypeList;

    public ListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout, RecyclerView orderTypeList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.orderTypeList = orderTypeList;
    }
}
