/*
 * Abstract binding for a prediction item layout, exposing seven views as public final fields:
 * content and delete containers, a monitoring label, the price, time and direction texts, and an
 * icon.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dorvoFen.ui.customview.NumberMediumTextView;
import com.lihang.ShadowLayout;

public abstract class PredictionItemBindingBase extends ViewDataBinding {
    public final LinearLayout contentView;
    public final ShadowLayout deleteContainer;
    public final TextView monitorText;
    public final NumberMediumTextView predictPriceText;
    public final TextView predictTimeText;
    public final TextView predictDirectionText;
    public final ImageView predictionIcon;

    /**
     * Stores each view unchanged; the concrete subclass picks them out of its mapped views array,
     * so its casts must follow this parameter order.
     */
    public PredictionItemBindingBase(Object bindingComponent, View view, int localFieldCount, LinearLayout contentView, ShadowLayout deleteContainer, TextView monitorText, NumberMediumTextView predictPriceText, TextView predictTimeText, TextView predictDirectionText, ImageView predictionIcon) {
        super(bindingComponent, view, localFieldCount);
        this.contentView = contentView;
        this.deleteContainer = deleteContainer;
        this.monitorText = monitorText;
        this.predictPriceText = predictPriceText;
        this.predictTimeText = predictTimeText;
        this.predictDirectionText = predictDirectionText;
        this.predictionIcon = predictionIcon;
    }

}
