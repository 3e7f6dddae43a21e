/*
 * Declares the one TextView, tvContent, that a single-text layout binding exposes; the subclass
 * finds the view and passes it in, and ViewDataBinding receives the component, root and
 * localFieldCount unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TextBindingBase extends ViewDataBinding{

    @NonNull
    public final TextView tvContent;

    public TextBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , TextView tvContent) {
        super(bindingComponent, root, localFieldCount);
        this.tvContent = tvContent;
    }


}
