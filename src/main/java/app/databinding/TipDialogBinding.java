/*
 * Declares the tip dialog's one image view and three text views as final fields filled once by the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TipDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView tipIcon;
    @NonNull
    public final TextView commitText;
    @NonNull
    public final TextView tipText;
    @NonNull
    public final TextView titleText;

    /**
     * Stores each view in the like-named field after the base constructor runs.
     * TipDialogBindingImpl passes them from slots 1 to 4.
     */
    public TipDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView tipIcon
        , TextView commitText
        , TextView tipText
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipIcon = tipIcon;
        this.commitText = commitText;
        this.tipText = tipText;
        this.titleText = titleText;
    }

}
