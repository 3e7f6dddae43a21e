/*
 * Base holder for a quote-list layout with a frame container, a RecyclerView and three header text
 * views; the constructor stores each view once, and none of them changes afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractIncreaseBinding extends ViewDataBinding {
   @NonNull
   public final FrameLayout flIncreaseLayout;
   @NonNull
   public final RecyclerView recyclerView;
   @NonNull
   public final TextView buyView;
   @NonNull
   public final TextView chgView;
   @NonNull
   public final TextView sellView;

   /**
    * Argument order matters: subclasses pass the frame, then the list, then the buy, chg and sell
    * views, and since those last three are all TextView, swapping two still compiles but wires the
    * wrong header.
    */
   public AbstractIncreaseBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flIncreaseLayout, RecyclerView recyclerView, TextView buyView, TextView chgView, TextView sellView) {
      super(bindingComponent, root, localFieldCount);
      this.flIncreaseLayout = flIncreaseLayout;
      this.recyclerView = recyclerView;
      this.buyView = buyView;
      this.chgView = chgView;
      this.sellView = sellView;
   }
}
