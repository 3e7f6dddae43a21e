/*
 * Abstract data-binding holder that passes its constructor arguments to ViewDataBinding and keeps
 * one content text view as a public final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextOnlyBaseBinding extends ViewDataBinding {

    public final TextView contentText;

    public TextOnlyBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentText = contentText;
    }
}
