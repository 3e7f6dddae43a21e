/*
 * Abstract data-binding holder that passes its constructor arguments to ViewDataBinding and keeps
 * a cancel text and a selection list as public finals.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CancelListBaseBinding extends ViewDataBinding {

    public final TextView cancelView;
    public final RecyclerView selectList;

    public CancelListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView cancelView, RecyclerView selectList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelView = cancelView;
        this.selectList = selectList;
    }
}
