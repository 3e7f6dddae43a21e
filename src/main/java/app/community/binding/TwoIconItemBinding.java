/*
 * Abstract binding holder for a row with two images, an icon and a delete icon, kept as public
 * final fields set once by the subclass.
 */
package app.community.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoIconItemBinding extends ViewDataBinding {
    public final ImageView deleteIcon;
    public final ImageView icon;

    public TwoIconItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView icon, ImageView deleteIcon) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.deleteIcon = deleteIcon;
    }
}
