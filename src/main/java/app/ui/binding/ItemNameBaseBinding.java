/*
 * Abstract data-binding holder that hands its arguments to ViewDataBinding and keeps one item-name
 * text view as a public final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemNameBaseBinding extends ViewDataBinding {

    public final TextView itemNameText;

    public ItemNameBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView itemNameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemNameText = itemNameText;
    }
}
