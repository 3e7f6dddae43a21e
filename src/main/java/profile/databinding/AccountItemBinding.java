/*
 * Holds final references to the nine views of a row layout: several TextViews, a checkmark
 * ImageView, a ConstraintLayout and a ShadowLayout. A subclass extracts them from the inflated row
 * and passes them through the constructor, and the references stay fixed afterwards. The paired
 * implementation binds no values, so the binding itself never writes content to these views.
 */
package profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class AccountItemBinding extends ViewDataBinding {

    @NonNull
    public final TextView accountStatusView;
    @NonNull
    public final ConstraintLayout selectAccountLayout;
    @NonNull
    public final TextView itemAccountView;
    @NonNull
    public final TextView itemEcnView;
    @NonNull
    public final TextView itemEquityView;
    @NonNull
    public final ImageView checkmarkImage;
    @NonNull
    public final TextView shadowActiveView;
    /**
     * In the implementation this is the row's root view, taken from slot 0 of the mapped array.
     */
    @NonNull
    public final ShadowLayout shadowLayout;
    @NonNull
    public final TextView identityView;

    /**
     * Parameter order must match the order in which the subclass casts its bindings array.
     * Swapping two TextView arguments would still compile but would wire the wrong views to the
     * fields.
     */
    public AccountItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView accountStatusView
        , ConstraintLayout selectAccountLayout
        , TextView itemAccountView
        , TextView itemEcnView
        , TextView itemEquityView
        , ImageView checkmarkImage
        , TextView shadowActiveView
        , ShadowLayout shadowLayout
        , TextView identityView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountStatusView = accountStatusView;
        this.selectAccountLayout = selectAccountLayout;
        this.itemAccountView = itemAccountView;
        this.itemEcnView = itemEcnView;
        this.itemEquityView = itemEquityView;
        this.checkmarkImage = checkmarkImage;
        this.shadowActiveView = shadowActiveView;
        this.shadowLayout = shadowLayout;
        this.identityView = identityView;
    }
}
