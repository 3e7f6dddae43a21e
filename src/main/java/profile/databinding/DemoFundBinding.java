/*
 * Holds final references to the views of a form layout: an amount EditText, an error TextView, two
 * label TextViews and three ShadowLayout containers. A subclass locates these views and passes
 * them through the constructor, after which the references never change.
 */
package profile.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class DemoFundBinding extends ViewDataBinding {

    @NonNull
    public final EditText amountEdit;
    @NonNull
    public final ShadowLayout cancelLayout;
    @NonNull
    public final ShadowLayout confirmLayout;
    @NonNull
    public final ShadowLayout fundLayout;
    @NonNull
    public final TextView addFundView;
    @NonNull
    public final TextView errorView;
    @NonNull
    public final TextView enterAmountView;

    /**
     * Stores the arguments in parameter order. The subclass's slot casts, not the parameter names,
     * decide which inflated view lands in which field.
     */
    public DemoFundBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText amountEdit
        , ShadowLayout cancelLayout
        , ShadowLayout confirmLayout
        , ShadowLayout fundLayout
        , TextView addFundView
        , TextView errorView
        , TextView enterAmountView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountEdit = amountEdit;
        this.cancelLayout = cancelLayout;
        this.confirmLayout = confirmLayout;
        this.fundLayout = fundLayout;
        this.addFundView = addFundView;
        this.errorView = errorView;
        this.enterAmountView = enterAmountView;
    }
}
