/*
 * Declares ten views of the trade order layout as final fields, each set once from the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.ui.customview.NumberMediumTextView;

/**
 * Abstract with no variables; a concrete binding must supply every view.
 */
public abstract class TradeOrderBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLayout1;
    @NonNull
    public final LinearLayout bottomLayout2;
    @NonNull
    public final NumberMediumTextView tvBuy;
    @NonNull
    public final TextView label1Text;
    @NonNull
    public final TextView tvIncrease;
    @NonNull
    public final TextView label3Text;
    @NonNull
    public final NumberMediumTextView tvSell;
    @NonNull
    public final TextView label4Text;
    @NonNull
    public final TextView tvSwitch;
    @NonNull
    public final TextView label6Text;

    /**
     * Several parameters are stored under different field names: priceText goes to tvBuy,
     * label2Text to tvIncrease, valueText to tvSell and label5Text to tvSwitch. Callers must
     * therefore pass views by parameter order, not by field name.
     */
    public TradeOrderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout bottomLayout1
        , LinearLayout bottomLayout2
        , NumberMediumTextView priceText
        , TextView label1Text
        , TextView label2Text
        , TextView label3Text
        , NumberMediumTextView valueText
        , TextView label4Text
        , TextView label5Text
        , TextView label6Text
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomLayout1 = bottomLayout1;
        this.bottomLayout2 = bottomLayout2;
        this.tvBuy = priceText;
        this.label1Text = label1Text;
        this.tvIncrease = label2Text;
        this.label3Text = label3Text;
        this.tvSell = valueText;
        this.label4Text = label4Text;
        this.tvSwitch = label5Text;
        this.label6Text = label6Text;
    }

}
