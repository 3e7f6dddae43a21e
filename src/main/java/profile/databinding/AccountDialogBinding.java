/*
 * Holds final references to four views of a dialog layout: a dismiss view, a RecyclerView and two
 * TextViews. A subclass finds these views in the inflated hierarchy and passes them through the
 * single constructor, so each reference is set once and never reassigned.
 */
package profile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AccountDialogBinding extends ViewDataBinding {

    @NonNull
    public final View dismissView;
    @NonNull
    public final RecyclerView accountList;
    @NonNull
    public final TextView cancelView;
    @NonNull
    public final TextView confirmView;

    /**
     * Forwards the component, root and local-field count to ViewDataBinding first, then stores
     * each view. Argument position decides which field gets which view, and the subclass's casts
     * fix that position.
     */
    public AccountDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View dismissView
        , RecyclerView accountList
        , TextView cancelView
        , TextView confirmView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dismissView = dismissView;
        this.accountList = accountList;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
    }
}
