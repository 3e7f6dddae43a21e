package profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout whose only view is one TextView (its root), set once in the constructor.
 */
public abstract class TextOnlyBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    public TextOnlyBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
