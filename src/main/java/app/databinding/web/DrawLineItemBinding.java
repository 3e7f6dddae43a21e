/*
 * Exposes the icon image and name text of a draw-line list item as final fields, assigned once by
 * a subclass constructor.
 */
package app.databinding.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class DrawLineItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView ivDrawLineIcon;

    @NonNull
    public final TextView tvDrawLineName;

    /**
     * Arguments map by position: the first to ivDrawLineIcon, the second to tvDrawLineName.
     */
    public DrawLineItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivDrawLineIcon, TextView tvDrawLineName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDrawLineIcon = ivDrawLineIcon;
        this.tvDrawLineName = tvDrawLineName;
    }
}
