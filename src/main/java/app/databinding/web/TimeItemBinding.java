/*
 * Exposes a time list item's ShadowLayout container, ivSelect image and name text view as final
 * fields, supplied once by a subclass.
 */
package app.databinding.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;

public abstract class TimeItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ShadowLayout indexTimeView;

    @NonNull
    public final ImageView ivSelect;

    @NonNull
    public final TextView tvTimeName;

    /**
     * Arguments come in the order container, ivSelect, tvTimeName, which differs from the ID slot
     * order the subclass uses.
     */
    public TimeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShadowLayout indexTimeView, ImageView ivSelect, TextView tvTimeName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indexTimeView = indexTimeView;
        this.ivSelect = ivSelect;
        this.tvTimeName = tvTimeName;
    }
}
