/*
 * Declares the one view that a root-only LinearLayout binding exposes, so callers can reach
 * linearLayout without knowing the concrete subclass; the subclass does the slot lookup and passes
 * the view in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class LinearBindingBase extends ViewDataBinding{

    @NonNull
    public final LinearLayout linearLayout;

    public LinearBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , LinearLayout linearLayout) {
        super(bindingComponent, root, localFieldCount);
        this.linearLayout = linearLayout;
    }


}
