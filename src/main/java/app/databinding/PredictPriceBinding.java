/*
 * Declares the views of the predict-price layout that callers reach by name. Each is a final field
 * assigned once from the constructor, and PredictPriceBindingImpl supplies the views from its
 * bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.dorvoFen.ui.customview.NumberSemiBoldEditText;
import com.dorvoFen.ui.customview.NumberTextView;
import com.dorvoFen.ui.customview.seekbar.SignSeekBar;

/**
 * Abstract, so a concrete binding must supply every view. It declares no variables of its own.
 */
public abstract class PredictPriceBinding extends ViewDataBinding {

    @NonNull
    public final ImageView directionIcon;
    @NonNull
    public final TextView createPredictionsText;
    @NonNull
    public final TextView priceIncreaseText;
    @NonNull
    public final TextView priceRisesToText;
    @NonNull
    public final NumberTextView predictPriceText;
    @NonNull
    public final NumberSemiBoldEditText inputPriceEdit;
    @NonNull
    public final TextView effectiveTodayText;
    @NonNull
    public final ImageView priceAddIcon;
    @NonNull
    public final ImageView priceSubIcon;
    @NonNull
    public final SignSeekBar seekBar;

    /**
     * Passes the component, root and local field count to ViewDataBinding, then stores each view
     * in the field of the same name. Callers must pass the views in exactly this parameter order.
     */
    public PredictPriceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView directionIcon
        , TextView createPredictionsText
        , TextView priceIncreaseText
        , TextView priceRisesToText
        , NumberTextView predictPriceText
        , NumberSemiBoldEditText inputPriceEdit
        , TextView effectiveTodayText
        , ImageView priceAddIcon
        , ImageView priceSubIcon
        , SignSeekBar seekBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.directionIcon = directionIcon;
        this.createPredictionsText = createPredictionsText;
        this.priceIncreaseText = priceIncreaseText;
        this.priceRisesToText = priceRisesToText;
        this.predictPriceText = predictPriceText;
        this.inputPriceEdit = inputPriceEdit;
        this.effectiveTodayText = effectiveTodayText;
        this.priceAddIcon = priceAddIcon;
        this.priceSubIcon = priceSubIcon;
        this.seekBar = seekBar;
    }

}
