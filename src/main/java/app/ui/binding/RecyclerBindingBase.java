/*
 * Declares the single RecyclerView that a list layout binding exposes; a subclass maps the layout
 * and passes the view in, and the field never changes after that.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBindingBase extends ViewDataBinding{

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerBindingBase(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
}
