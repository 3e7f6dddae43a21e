/*
 * Holds final references to a RecyclerView and a TextView of a dialog layout. The subclass
 * constructor supplies them once, and they are never reassigned.
 */
package profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LanguageDialogBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView languageList;
    @NonNull
    public final TextView cancelView;

    /**
     * Passes the component, root and local-field count to ViewDataBinding before storing the two
     * views.
     */
    public LanguageDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView languageList
        , TextView cancelView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.languageList = languageList;
        this.cancelView = cancelView;
    }
}
