/*
 * Declares the push dialog's views as final fields set once by the constructor.
 * PushDialogBindingImpl calls that constructor with views taken from its bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

/**
 * Abstract: it holds views only and declares no binding variables.
 */
public abstract class PushDialogBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final ImageView logoIcon;
    @NonNull
    public final ImageView topBgIcon;
    @NonNull
    public final ShadowLayout openAllLayout;
    @NonNull
    public final ShadowLayout openPointLayout;
    @NonNull
    public final TextView openAllText;
    @NonNull
    public final TextView keyContentText;
    @NonNull
    public final TextView pushMessageText;
    @NonNull
    public final TextView openPointText;
    @NonNull
    public final TextView pushCheckText;
    @NonNull
    public final TextView pushEnableText;

    /**
     * Stores each argument in the field of the same name after the base constructor runs. The two
     * ShadowLayout containers are passed as their own type, not as plain layouts, so callers must
     * supply that class.
     */
    public PushDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeIcon
        , ImageView logoIcon
        , ImageView topBgIcon
        , ShadowLayout openAllLayout
        , ShadowLayout openPointLayout
        , TextView openAllText
        , TextView keyContentText
        , TextView pushMessageText
        , TextView openPointText
        , TextView pushCheckText
        , TextView pushEnableText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeIcon = closeIcon;
        this.logoIcon = logoIcon;
        this.topBgIcon = topBgIcon;
        this.openAllLayout = openAllLayout;
        this.openPointLayout = openPointLayout;
        this.openAllText = openAllText;
        this.keyContentText = keyContentText;
        this.pushMessageText = pushMessageText;
        this.openPointText = openPointText;
        this.pushCheckText = pushCheckText;
        this.pushEnableText = pushEnableText;
    }

}
