/*
 * Holds the views of a pending order price layout, in two groups. Each group has a container
 * layout, a tips text, a distance text, a NumberSemiBoldEditText and add and subtract images.
 * PendingOrderEditBindingImpl passes the views in and sets localized text only on
 * pendingLimitPrice and pendingOrderPrice. No code in the binding writes the edit texts, tips or
 * distances.
 */
package app.trade.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.ui.customview.NumberSemiBoldEditText;

public abstract class PendingOrderEditBinding extends ViewDataBinding {

    @NonNull
    public final ImageView ivLimitAdd;
    @NonNull
    public final ImageView ivLimitSub;
    @NonNull
    public final ImageView ivPendingPriceAdd;
    @NonNull
    public final ImageView ivPendingPriceSub;
    @NonNull
    public final TextView limitDistance;
    @NonNull
    public final TextView limitPriceTips;
    @NonNull
    public final TextView pendingDistance;
    /**
     * pendingLimitPriceEt and pendingPriceEt are NumberSemiBoldEditText fields, and the binding
     * attaches no listener to them.
     */
    @NonNull
    public final NumberSemiBoldEditText pendingLimitPriceEt;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout pendingLimitPriceLay;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout pendingOrderPriceLay;
    @NonNull
    public final NumberSemiBoldEditText pendingPriceEt;
    @NonNull
    public final TextView pendingPriceTips;
    /**
     * pendingLimitPrice and pendingOrderPrice are the two fields whose text the subclass sets.
     * They come last in the constructor and are filled from slots 2 and 1.
     */
    @NonNull
    public final TextView pendingLimitPrice;
    @NonNull
    public final TextView pendingOrderPrice;

    /**
     * Takes fourteen views in a fixed positional order, and PendingOrderEditBindingImpl must cast
     * its slots in this same order.
     */
    public PendingOrderEditBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivLimitAdd, ImageView ivLimitSub, ImageView ivPendingPriceAdd, ImageView ivPendingPriceSub, TextView limitDistance, TextView limitPriceTips, TextView pendingDistance, NumberSemiBoldEditText pendingLimitPriceEt, androidx.constraintlayout.widget.ConstraintLayout pendingLimitPriceLay, androidx.constraintlayout.widget.ConstraintLayout pendingOrderPriceLay, NumberSemiBoldEditText pendingPriceEt, TextView pendingPriceTips, TextView pendingLimitPrice, TextView pendingOrderPrice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivLimitAdd = ivLimitAdd;
        this.ivLimitSub = ivLimitSub;
        this.ivPendingPriceAdd = ivPendingPriceAdd;
        this.ivPendingPriceSub = ivPendingPriceSub;
        this.limitDistance = limitDistance;
        this.limitPriceTips = limitPriceTips;
        this.pendingDistance = pendingDistance;
        this.pendingLimitPriceEt = pendingLimitPriceEt;
        this.pendingLimitPriceLay = pendingLimitPriceLay;
        this.pendingOrderPriceLay = pendingOrderPriceLay;
        this.pendingPriceEt = pendingPriceEt;
        this.pendingPriceTips = pendingPriceTips;
        this.pendingLimitPrice = pendingLimitPrice;
        this.pendingOrderPrice = pendingOrderPrice;
    }
}
