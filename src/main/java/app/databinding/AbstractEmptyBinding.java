/*
 * Holds one TextView for an empty-state layout; subclasses pass in the root view and the text
 * view, and the text view field stays fixed after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractEmptyBinding extends ViewDataBinding {
   @NonNull
   public final TextView emptyText;

   public AbstractEmptyBinding(Object bindingComponent, View root, int localFieldCount, TextView emptyText) {
      super(bindingComponent, root, localFieldCount);
      this.emptyText = emptyText;
   }
}
