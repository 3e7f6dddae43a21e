/*
 * Holds final references to the 24 views of an order row, which OrderItemBindingImpl resolves and
 * passes in. There are no variables, and the subclass's executeBindings only clears its flags, so
 * no code in the binding writes to any of these views. Two parallel sets of fields exist side by
 * side. The pending set is constraintPendRange, tvPendOpenPrice, ivPendProfit and tvPendNowPrice,
 * and the other set is constraintRange, tvOpenPrice, ivProfit and tvNowPrice.
 */
package app.trade.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.ui.customview.NumberSemiBoldTextView;

public abstract class OrderItemBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintPendRange;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout constraintRange;
    /**
     * This field is filled from slot 0. In OrderItemBindingImpl the constructor parameter is also
     * named root, so this.root is needed there to reach this field.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    @NonNull
    public final com.belrovio.weight.TypographyTextView handlingFee;
    @NonNull
    public final android.widget.ImageView handlingFeeIcon;
    @NonNull
    public final com.belrovio.weight.TypographyTextView handlingFeeTitle;
    @NonNull
    public final ImageView ivPendProfit;
    @NonNull
    public final ImageView ivProfit;
    @NonNull
    public final TextView tvClose;
    @NonNull
    public final TextView tvCloseStatus;
    @NonNull
    public final TextView tvCopyOrder;
    @NonNull
    public final TextView tvLot;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final com.belrovio.weight.TypographyTextView tvNowPrice;
    @NonNull
    public final com.belrovio.weight.TypographyTextView tvOpenPrice;
    @NonNull
    public final com.belrovio.weight.TypographyTextView tvPendNowPrice;
    @NonNull
    public final com.belrovio.weight.TypographyTextView tvPendOpenPrice;
    /**
     * tvProfit and tvVolume are NumberSemiBoldTextView, unlike the other text fields, which are
     * TextView or TypographyTextView. Code that stores into or casts these two must use that type.
     */
    @NonNull
    public final NumberSemiBoldTextView tvProfit;
    @NonNull
    public final TextView tvStatus;
    @NonNull
    public final TextView tvStop;
    @NonNull
    public final TextView tvTag;
    @NonNull
    public final com.belrovio.weight.TypographyTextView tvTime;
    @NonNull
    public final NumberSemiBoldTextView tvVolume;
    /**
     * Typed only as View, so it is filled from slot 21 without a narrower cast.
     */
    @NonNull
    public final View view;

    /**
     * Takes twenty-four views in a fixed order. OrderItemBindingImpl must cast each slot in this
     * same order, and because many parameters share a type, a swap would compile and store the
     * wrong view.
     */
    public OrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout constraintPendRange, androidx.constraintlayout.widget.ConstraintLayout constraintRange, androidx.constraintlayout.widget.ConstraintLayout root, com.belrovio.weight.TypographyTextView handlingFee, android.widget.ImageView handlingFeeIcon, com.belrovio.weight.TypographyTextView handlingFeeTitle, ImageView ivPendProfit, ImageView ivProfit, TextView tvClose, TextView tvCloseStatus, TextView tvCopyOrder, TextView tvLot, TextView tvName, com.belrovio.weight.TypographyTextView tvNowPrice, com.belrovio.weight.TypographyTextView tvOpenPrice, com.belrovio.weight.TypographyTextView tvPendNowPrice, com.belrovio.weight.TypographyTextView tvPendOpenPrice, NumberSemiBoldTextView tvProfit, TextView tvStatus, TextView tvStop, TextView tvTag, com.belrovio.weight.TypographyTextView tvTime, NumberSemiBoldTextView tvVolume, View view) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintPendRange = constraintPendRange;
        this.constraintRange = constraintRange;
        this.root = root;
        this.handlingFee = handlingFee;
        this.handlingFeeIcon = handlingFeeIcon;
        this.handlingFeeTitle = handlingFeeTitle;
        this.ivPendProfit = ivPendProfit;
        this.ivProfit = ivProfit;
        this.tvClose = tvClose;
        this.tvCloseStatus = tvCloseStatus;
        this.tvCopyOrder = tvCopyOrder;
        this.tvLot = tvLot;
        this.tvName = tvName;
        this.tvNowPrice = tvNowPrice;
        this.tvOpenPrice = tvOpenPrice;
        this.tvPendNowPrice = tvPendNowPrice;
        this.tvPendOpenPrice = tvPendOpenPrice;
        this.tvProfit = tvProfit;
        this.tvStatus = tvStatus;
        this.tvStop = tvStop;
        this.tvTag = tvTag;
        this.tvTime = tvTime;
        this.tvVolume = tvVolume;
        this.view = view;
    }
}
