/*
 * Binding for the empty-state layout that finds the root LinearLayout and the empty text view,
 * then keeps only dirty-flag bookkeeping, because it has no variables and executeBindings writes
 * nothing to the views. Construction marks the binding dirty and requests a rebind; the first
 * executeBindings clears the flag, after which hasPendingBindings reports false until
 * invalidateAll runs again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selraren.market.R;

public class EmptyStateBinding extends AbstractEmptyBinding {
   /**
    * Maps layout ids to slots in the bindings array, so R.id.tvEmpty lands in slot 1, the slot the
    * array constructor casts to TextView; slot 0, the root, is not listed here.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long mDirtyFlags;
   @NonNull
   public final LinearLayout mboundView0;

   static {
      VIEW_IDS.put(R.id.tvEmpty, 1);
   }

   public EmptyStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
   }

   public EmptyStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (TextView)bindings[1]);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (LinearLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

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

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
