/*
 * Holds the login screen's views as public final fields, each typed as its actual widget, so
 * callers use them without lookups or casts. A concrete subclass finds the views in the layout and
 * passes them in. The constructor hands the binding component, root and local field count to
 * ViewDataBinding and then stores each view. Nothing here reads or changes the views.
 */
package app.login.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selraren.login.widget.PhoneView;
import com.youth.banner.Banner;

public abstract class AbstractLoginBinding extends ViewDataBinding {

    public final CheckBox agreementCheckBox;

    public final TextView agreementText;

    public final Banner banner;

    public final ImageView backButton;

    public final LinearLayout contentLayout;

    public final TextView emailTabText;

    public final ImageView googleLoginButton;

    /**
     * leftLine and rightLine are held only as plain View, so any widget-specific call on them
     * needs a cast.
     */
    public final View leftLine;

    public final PhoneView phoneLoginView;

    public final TextView phoneTabText;

    public final TextView quickLoginText;

    public final ConstraintLayout quickLoginLayout;

    public final View rightLine;

    public final TextView titleText;

    public final TextView toLoginText;

    public final TextView loginButtonText;

    /**
     * The parameters are ordered differently from the fields: agreementText comes before banner
     * and agreementCheckBox, and titleText comes last. Many arguments share the TextView type.
     * Passing two of them in swapped positions compiles without error but binds the wrong view to
     * a field.
     */
    public AbstractLoginBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView agreementText, Banner banner, CheckBox agreementCheckBox
            , LinearLayout contentLayout, ConstraintLayout quickLoginLayout, TextView emailTabText
            , ImageView googleLoginButton, ImageView backButton, View leftLine, View rightLine
            , PhoneView phoneLoginView, TextView phoneTabText, TextView quickLoginText, TextView toLoginText
            , TextView loginButtonText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementCheckBox = agreementCheckBox;
        this.agreementText = agreementText;
        this.banner = banner;
        this.contentLayout = contentLayout;
        this.quickLoginLayout = quickLoginLayout;
        this.emailTabText = emailTabText;
        this.googleLoginButton = googleLoginButton;
        this.backButton = backButton;
        this.leftLine = leftLine;
        this.rightLine = rightLine;
        this.phoneLoginView = phoneLoginView;
        this.phoneTabText = phoneTabText;
        this.quickLoginText = quickLoginText;
        this.toLoginText = toLoginText;
        this.loginButtonText = loginButtonText;
        this.titleText = titleText;
    }
}
