/*
 * Binding for a news list row that finds seven views, passes six of them to the base binding and
 * keeps the root ConstraintLayout itself. It has no variables or bound expressions, so
 * executeBindings only clears the dirty flags, and any change to the row must be made directly on
 * the views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.LabelsView;
import com.belrovio.customview.roundimage.RoundedImageView;
import com.selraren.market.R;

public class NewsItemBinding extends LabeledImageBaseBinding {
   /**
    * Covers slots 1 to 6 by layout id; slot 0, the root, is matched through its layout tag, and
    * the constructor clears that tag.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long mDirtyFlags;
   @NonNull
   public final ConstraintLayout mboundView0;

   static {
      VIEW_IDS.put(R.id.newsWires, 1);
      VIEW_IDS.put(R.id.tvNewsTime, 2);
      VIEW_IDS.put(R.id.newsContent, 3);
      VIEW_IDS.put(R.id.newsImg, 4);
      VIEW_IDS.put(R.id.linLabel, 5);
      VIEW_IDS.put(R.id.view, 6);
   }

   public NewsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_IDS));
   }

   /**
    * Passes slots 5, 3, 4, 1, 2 and 6 in that order, which follows the base constructor's
    * parameters rather than slot order.
    */
   public NewsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (LabelsView)bindings[5], (TextView)bindings[3], (RoundedImageView)bindings[4], (TextView)bindings[1], (TextView)bindings[2], (View)bindings[6]);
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
    * Sets bit 1 and schedules a pass that only resets the flags, so hasPendingBindings stays true
    * until that pass runs.
    */
   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
