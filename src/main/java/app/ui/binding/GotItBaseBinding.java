/*
 * Abstract data-binding holder that passes its constructor arguments to ViewDataBinding and keeps
 * a close icon and a got-it text view as public finals.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class GotItBaseBinding extends ViewDataBinding {

    public final ImageView closeIcon;
    public final TextView gotItText;

    public GotItBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeIcon, TextView gotItText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.gotItText = gotItText;
    }
}
