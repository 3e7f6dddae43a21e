/*
 * Binding for a search screen with a back button, a FilterEditText and a result list, plus the
 * root ConstraintLayout. It has no variables, so setVariable refuses every id and executeBindings
 * only resets the dirty flags; any behaviour has to be attached to the exposed views directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.belrovio.weight.inputfilters.FilterEditText;
import com.selraren.market.R;

public class SearchBinding extends SearchBaseBinding {
   /**
    * Slots 1 to 3 come from these layout ids; slot 0 is the root, matched through its tag.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long mDirtyFlags;
   @NonNull
   public final ConstraintLayout mboundView0;

   static {
      VIEW_IDS.put(R.id.ivBack, 1);
      VIEW_IDS.put(R.id.edSearch, 2);
      VIEW_IDS.put(R.id.rvSearch, 3);
   }

   public SearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
   }

   public SearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (FilterEditText)bindings[2], (ImageView)bindings[1], (RecyclerView)bindings[3]);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (ConstraintLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   /**
    * Returns false for every id, telling callers that this binding has no variable with that id.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      return false;
   }

   @Override
   public void executeBindings() {
      synchronized(this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         long dirtyFlags = this.mDirtyFlags;
         if(dirtyFlags != 0L) {
            return true;
         }
      }

      return false;
   }

   /**
    * Raises bit 1 and schedules a pass, which finds nothing to write and only clears the bit.
    */
   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
