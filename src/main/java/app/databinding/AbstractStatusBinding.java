/*
 * Holds six views for one row, namely title, icon, value, change and time views plus a linear
 * container; all six are set once in the constructor and stay final afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractStatusBinding extends ViewDataBinding {
   @NonNull
   public final TextView changeText;
   @NonNull
   public final LinearLayout mEmotionSignLay;
   @NonNull
   public final ImageView iconImage;
   @NonNull
   public final TextView timeText;
   @NonNull
   public final TextView titleText;
   @NonNull
   public final TextView valueText;

   /**
    * Callers pass views in title, icon, value, change, container, time order; the container
    * parameter is named containerLayout but is stored as mEmotionSignLay.
    */
   public AbstractStatusBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView iconImage, TextView valueText, TextView changeText, LinearLayout containerLayout, TextView timeText) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.iconImage = iconImage;
      this.valueText = valueText;
      this.changeText = changeText;
      this.mEmotionSignLay = containerLayout;
      this.timeText = timeText;
   }
}
