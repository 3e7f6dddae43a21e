/*
 * Abstract data-binding holder for an order-type row. The constructor passes the binding
 * component, root and local-field count to ViewDataBinding and keeps the description and name
 * texts, the icon, the selection radio button and the shadow root layout as public finals.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class OrderTypeBaseBinding extends ViewDataBinding {

    public final TextView decText;
    public final ImageView iconView;
    public final TextView nameText;
    public final RadioButton selectRadio;
    public final ShadowLayout rootLayout;

    public OrderTypeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView decText, ImageView iconView, TextView nameText, RadioButton selectRadio
        , ShadowLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.decText = decText;
        this.iconView = iconView;
        this.nameText = nameText;
        this.selectRadio = selectRadio;
        this.rootLayout = rootLayout;
    }
}
