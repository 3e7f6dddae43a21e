/*
 * Base binding that holds the confirmButton view and the mOrderInfo model. setOrderInfo is left
 * abstract, so a subclass such as OrderFeesBindingImpl decides how a new model is stored and
 * redrawn.
 */
package app.trade.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.selraren.business.bean.OrderInfo;

public abstract class OrderInfoBinding extends ViewDataBinding {

    /**
     * mOrderInfo starts null. OrderFeesBindingImpl writes it only in setOrderInfo and reads it
     * once per executeBindings pass.
     */
    public OrderInfo mOrderInfo;

    @NonNull
    public final com.belrovio.weight.TypographyTextView confirmButton;

    public OrderInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, com.belrovio.weight.TypographyTextView confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
    }
    public abstract void setOrderInfo(@Nullable OrderInfo orderInfo);
}
