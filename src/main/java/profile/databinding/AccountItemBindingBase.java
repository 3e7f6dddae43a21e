/*
 * Holds final references to the twelve views of an account item, so callers reach them as fields.
 * The constructor passes the binding component, root and local field count to ViewDataBinding and
 * then stores each view. AccountItemBinding2 supplies the views from its slot array. The parameter
 * order differs from the field order, so a subclass must pass views in parameter order.
 */
package profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class AccountItemBindingBase extends androidx.databinding.ViewDataBinding {

    /**
     * Slot 0 of AccountItemBinding2's array, the root of the layout.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final android.widget.TextView accountNameText;
    @NonNull
    public final android.widget.TextView accountStatusText;
    @NonNull
    public final android.widget.TextView activeShadowText;
    @NonNull
    public final android.widget.TextView ecnText;
    @NonNull
    public final android.widget.TextView equityLabelText;
    @NonNull
    public final android.widget.TextView equityValueText;
    @NonNull
    public final android.widget.TextView identityText;
    @NonNull
    public final android.widget.TextView leverageLabelText;
    @NonNull
    public final android.widget.TextView leverageValueText;
    @NonNull
    public final android.widget.TextView resetAccountText;
    @NonNull
    public final android.widget.TextView useStatusText;

    /**
     * Views are taken in this parameter order, not in the field order above; the second argument,
     * for example, is stored in useStatusText.
     */
    public AccountItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , android.widget.TextView useStatusText
        , android.widget.TextView ecnText
        , android.widget.TextView equityValueText
        , android.widget.TextView leverageValueText
        , android.widget.TextView resetAccountText
        , android.widget.TextView activeShadowText
        , android.widget.TextView accountStatusText
        , android.widget.TextView identityText
        , android.widget.TextView accountNameText
        , android.widget.TextView equityLabelText
        , android.widget.TextView leverageLabelText
    ) {
        // ViewDataBinding sizes its observed-field storage from the local field count;
        // AccountItemBinding2 passes 0.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.useStatusText = useStatusText;
        this.ecnText = ecnText;
        this.equityValueText = equityValueText;
        this.leverageValueText = leverageValueText;
        this.resetAccountText = resetAccountText;
        this.activeShadowText = activeShadowText;
        this.accountStatusText = accountStatusText;
        this.identityText = identityText;
        this.accountNameText = accountNameText;
        this.equityLabelText = equityLabelText;
        this.leverageLabelText = leverageLabelText;
    }

}
