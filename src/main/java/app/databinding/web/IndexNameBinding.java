/*
 * Holds the single name text view of an index name layout as a final field, set once by a subclass
 * constructor.
 */
package app.databinding.web;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class IndexNameBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView tvIndexName;

    public IndexNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvIndexName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvIndexName = tvIndexName;
    }
}
