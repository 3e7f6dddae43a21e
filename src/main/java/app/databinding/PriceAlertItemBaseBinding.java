/*
 * Holds the six views of a price alert row plus a nullable displayState. In the subclass,
 * displayState decides whether the two hint texts are shown. Subclasses fill the views once
 * through the constructor and must implement setDisplayState.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class PriceAlertItemBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageView deleteIcon;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView tipsText;
    @NonNull
    public final TextView leftHintText;
    @NonNull
    public final TextView rightHintText;
    @NonNull
    public final TextView timeText;
    // variables
    public Integer displayState;

    /**
     * The parameter order deleteIcon, priceText, leftHintText, rightHintText, timeText, tipsText
     * differs from the field order. Five TextViews in a row mean a swapped argument still
     * compiles.
     */
    public PriceAlertItemBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , ImageView deleteIcon, TextView priceText, TextView leftHintText
        , TextView rightHintText, TextView timeText, TextView tipsText) {
        super(bindingComponent, root, localFieldCount);
        this.deleteIcon = deleteIcon;
        this.priceText = priceText;
        this.leftHintText = leftHintText;
        this.rightHintText = rightHintText;
        this.timeText = timeText;
        this.tipsText = tipsText;
    }

    /**
     * Implementations store the value and arrange a rebind. Null is allowed, and the subclass
     * shown treats it as 0.
     */
    public abstract void setDisplayState(@Nullable Integer displayState);

}
