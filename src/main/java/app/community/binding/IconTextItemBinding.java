/*
 * Abstract binding holder for a row with one icon and one text, exposed as public final fields set
 * once by the subclass.
 */
package app.community.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class IconTextItemBinding extends ViewDataBinding {
    public final ImageView ivTop;
    public final TextView tvSymbol;

    public IconTextItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivTop, TextView tvSymbol) {
        super(bindingComponent, root, localFieldCount);
        this.ivTop = ivTop;
        this.tvSymbol = tvSymbol;
    }
}
