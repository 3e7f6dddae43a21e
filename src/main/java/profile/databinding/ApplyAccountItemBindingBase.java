/*
 * Declares the views of an applied-account item and the ApplyAccountData they show, and leaves the
 * binding logic to a subclass. The constructor forwards the binding component, root and local
 * field count to ViewDataBinding and stores the thirteen views in parameter order. The subclass's
 * executeBindings() reads the accountData field. setAccountData() is the abstract hook that stores
 * a new value.
 */
package profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ApplyAccountItemBindingBase extends androidx.databinding.ViewDataBinding {

    /**
     * Slot 12 in ApplyAccountItemBinding, typed as a plain View.
     */
    @NonNull
    public final android.view.View applyLineView;
    @NonNull
    public final android.widget.TextView applyStatusText;
    @NonNull
    public final android.widget.TextView applyTimeText;
    /**
     * ApplyAccountItemBinding sets the localized "apply_time" text on this view.
     */
    @NonNull
    public final android.widget.TextView applyTimeValueText;
    @NonNull
    public final android.widget.TextView accountTypeText;
    @NonNull
    public final android.widget.TextView accountTypeLabelText;
    @NonNull
    public final android.widget.TextView currencyText;
    @NonNull
    public final android.widget.TextView currencyLabelText;
    /**
     * ApplyAccountItemBinding shows the leverage here as "1:" followed by the value, e.g. "1:100".
     */
    @NonNull
    public final android.widget.TextView leverageText;
    /**
     * Together with remarkText, this view is visible only while the status is "4".
     */
    @NonNull
    public final android.widget.TextView notesText;
    @NonNull
    public final android.widget.TextView pryBarText;
    @NonNull
    public final android.widget.TextView remarkText;
    @NonNull
    public final android.widget.TextView reviewStatusText;
    /**
     * Public and not final; ApplyAccountItemBinding reads it in executeBindings() and handles null
     * by clearing every data text.
     */
    public com.selraren.business.bean.ApplyAccountData accountData;

    /**
     * Parameter order differs from field order, and subclasses must pass views in this order.
     */
    public ApplyAccountItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView leverageText
        , android.view.View applyLineView
        , android.widget.TextView applyStatusText
        , android.widget.TextView applyTimeText
        , android.widget.TextView accountTypeText
        , android.widget.TextView currencyText
        , android.widget.TextView notesText
        , android.widget.TextView pryBarText
        , android.widget.TextView reviewStatusText
        , android.widget.TextView applyTimeValueText
        , android.widget.TextView accountTypeLabelText
        , android.widget.TextView currencyLabelText
        , android.widget.TextView remarkText
    ) {
        // ApplyAccountItemBinding passes a local field count of 0, so ViewDataBinding observes no
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.leverageText = leverageText;
        this.applyLineView = applyLineView;
        this.applyStatusText = applyStatusText;
        this.applyTimeText = applyTimeText;
        this.accountTypeText = accountTypeText;
        this.currencyText = currencyText;
        this.notesText = notesText;
        this.pryBarText = pryBarText;
        this.reviewStatusText = reviewStatusText;
        this.applyTimeValueText = applyTimeValueText;
        this.accountTypeLabelText = accountTypeLabelText;
        this.currencyLabelText = currencyLabelText;
        this.remarkText = remarkText;
    }

    /**
     * Implementations must mark the data as pending so the next run of executeBindings() reads the new value.
     */
    public abstract void setAccountData(@Nullable com.selraren.business.bean.ApplyAccountData accountData);

}
