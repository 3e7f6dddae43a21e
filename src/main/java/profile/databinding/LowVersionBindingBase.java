/*
 * Holds the four views of the low version dialog for a binding subclass, which passes them in
 * constructor order along with the binding component, root and local field count. The constructor
 * forwards the last three to ViewDataBinding and stores each view.
 */
package profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class LowVersionBindingBase extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final android.widget.ImageView closeIcon;
    @NonNull
    public final android.widget.TextView descriptionText;
    @NonNull
    public final android.widget.TextView goUpdateButton;
    @NonNull
    public final android.widget.TextView reminderText;

    public LowVersionBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView closeIcon
        , android.widget.TextView descriptionText
        , android.widget.TextView reminderText
        , android.widget.TextView goUpdateButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.descriptionText = descriptionText;
        this.reminderText = reminderText;
        this.goUpdateButton = goUpdateButton;
    }

}
