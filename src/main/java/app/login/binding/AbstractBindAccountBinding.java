/*
 * Holds the bind-account screen's views as public final fields, so code that uses the binding
 * reaches each view directly. A concrete subclass finds the views in the inflated layout and
 * passes them in, and the constructor only stores them.
 */
package app.login.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class AbstractBindAccountBinding extends ViewDataBinding {

    public final TextView adText;

    public final ImageView backIcon;

    public final TextView skipText;

    public final TextView bindAccountText;

    public final ShadowLayout bindSlButton;

    public final ShadowLayout registerSlButton;

    public final TextView registerNewAccountText;

    /**
     * The parameters are not in field order: registerNewAccountText comes before the two
     * ShadowLayout buttons and bindAccountText comes last. Swapping two TextView arguments still
     * compiles but attaches the wrong view to a field.
     */
    public AbstractBindAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView adText, ImageView backIcon, TextView skipText
            , TextView registerNewAccountText, ShadowLayout bindSlButton
            , ShadowLayout registerSlButton, TextView bindAccountText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adText = adText;
        this.backIcon = backIcon;
        this.skipText = skipText;
        this.bindAccountText = bindAccountText;
        this.bindSlButton = bindSlButton;
        this.registerSlButton = registerSlButton;
        this.registerNewAccountText = registerNewAccountText;
    }
}
