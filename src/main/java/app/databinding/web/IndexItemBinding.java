/*
 * Exposes an index list item's ShadowLayout container and name text view as final fields, assigned
 * in parameter order by a subclass constructor.
 */
package app.databinding.web;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lihang.ShadowLayout;

public abstract class IndexItemBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ShadowLayout indexItemView;

    @NonNull
    public final TextView tvIndexName;

    /**
     * The first argument becomes indexItemView and the second tvIndexName.
     */
    public IndexItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ShadowLayout indexItemView, TextView tvIndexName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.indexItemView = indexItemView;
        this.tvIndexName = tvIndexName;
    }
}
