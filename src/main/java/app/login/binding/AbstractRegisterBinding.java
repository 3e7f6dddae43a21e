/*
 * Holds the register screen's views as public final fields for direct access. Unlike the login
 * binding, it keeps both a PhoneView and an EmailView, plus a MagicIndicator for tabs. It also has
 * registerText where the login binding has separate tab labels. A concrete subclass finds each
 * view in the inflated layout and passes it to the constructor. The constructor hands the binding
 * component, root and field count to ViewDataBinding and stores the views unchanged.
 */
package app.login.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.selraren.login.widget.EmailView;
import com.selraren.login.widget.PhoneView;
import com.youth.banner.Banner;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class AbstractRegisterBinding extends ViewDataBinding {

    public final CheckBox agreementCheckBox;

    public final TextView agreementText;

    public final Banner banner;

    public final ImageView backButton;

    public final LinearLayout contentLayout;

    /**
     * Both input views are held at the same time; this class does not choose between them.
     */
    public final EmailView emailLoginView;

    public final ImageView googleLoginButton;

    public final View leftLine;

    public final PhoneView phoneLoginView;

    public final TextView quickLoginText;

    public final ConstraintLayout quickLoginLayout;

    public final View rightLine;

    public final MagicIndicator tabIndicator;

    public final TextView titleText;

    public final TextView registerText;

    public final TextView loginButtonText;

    /**
     * The arguments are positional and their order differs from the field order. Several are
     * TextView, so passing registerText and loginButtonText in each other's place would compile
     * and silently bind the wrong labels.
     */
    public AbstractRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView agreementText, Banner banner, CheckBox agreementCheckBox
            , LinearLayout contentLayout, ConstraintLayout quickLoginLayout, EmailView emailLoginView
            , ImageView googleLoginButton, MagicIndicator tabIndicator, ImageView backButton
            , View leftLine, View rightLine, PhoneView phoneLoginView
            , TextView quickLoginText, TextView registerText, TextView loginButtonText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementCheckBox = agreementCheckBox;
        this.agreementText = agreementText;
        this.banner = banner;
        this.contentLayout = contentLayout;
        this.quickLoginLayout = quickLoginLayout;
        this.emailLoginView = emailLoginView;
        this.googleLoginButton = googleLoginButton;
        this.tabIndicator = tabIndicator;
        this.backButton = backButton;
        this.leftLine = leftLine;
        this.rightLine = rightLine;
        this.phoneLoginView = phoneLoginView;
        this.quickLoginText = quickLoginText;
        this.registerText = registerText;
        this.loginButtonText = loginButtonText;
        this.titleText = titleText;
    }
}
