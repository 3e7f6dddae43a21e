/*
 * Holds the reset-password screen's views as public final fields. These are a container, a back
 * button, a title, email and phone labels, the two reset input views and a confirm label. A
 * concrete subclass supplies them already resolved. The constructor hands the binding component,
 * root and field count to ViewDataBinding and stores the views.
 */
package app.login.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selraren.login.widget.EmailReSetPwView;
import com.selraren.login.widget.PhoneResetPwView;

public abstract class AbstractResetPasswordBinding extends ViewDataBinding {

    public final ImageView backButton;

    public final TextView confirmText;

    public final EmailReSetPwView emailResetView;

    public final TextView emailText;

    public final TextView phoneText;

    public final PhoneResetPwView phoneResetView;

    public final ConstraintLayout resetContainer;

    public final TextView titleText;

    /**
     * resetContainer comes first and the two reset views come last, unlike the field order. Four
     * of the arguments are TextView, and any two swapped by position would compile and bind the
     * wrong label.
     */
    public AbstractResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ConstraintLayout resetContainer, ImageView backButton, TextView confirmText
            , TextView emailText, TextView phoneText, TextView titleText, EmailReSetPwView emailResetView
            , PhoneResetPwView phoneResetView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.confirmText = confirmText;
        this.emailResetView = emailResetView;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.phoneResetView = phoneResetView;
        this.resetContainer = resetContainer;
        this.titleText = titleText;
    }
}
