/*
 * Binds a quote-list header: it finds the frame, the list and three header texts, and its only
 * bound work is writing the text keys buy, chg and sell into those headers. Construction sets bit
 * 1 and schedules that pass; with no variables, nothing later sets the bit again except another
 * invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoFen.utils.LocalizedTextUtils;
import com.selraren.market.R;

public class TradeQuoteBinding extends AbstractIncreaseBinding {
   /**
    * Only slots 4 and 5 are listed here; the header texts at slots 1 to 3 and the root at slot 0
    * are found through layout tags, and the constructor clears those tags.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long mDirtyFlags;
   @NonNull
   public final ConstraintLayout mboundView0;

   static {
      VIEW_IDS.put(R.id.flIncrease, 4);
      VIEW_IDS.put(R.id.rv, 5);
   }

   public TradeQuoteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
   }

   public TradeQuoteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Slot 3 goes to buyView, slot 1 to chgView and slot 2 to sellView, matching the base
      // constructor's buy, chg, sell parameter order.
      super(bindingComponent, root, 0, (FrameLayout)bindings[4], (RecyclerView)bindings[5], (TextView)bindings[3], (TextView)bindings[1], (TextView)bindings[2]);
      this.mDirtyFlags = -1L;
      this.mboundView0 = (ConstraintLayout)bindings[0];
      this.mboundView0.setTag(null);
      this.buyView.setTag(null);
      this.chgView.setTag(null);
      this.sellView.setTag(null);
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
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      // Bit 1 is the only flag this binding uses, and invalidateAll sets it.
      if ((1L & dirtyFlags) != 0L) {
         LocalizedTextUtils.setLocalizedText(this.buyView, "buy");
         LocalizedTextUtils.setLocalizedText(this.chgView, "chg");
         LocalizedTextUtils.setLocalizedText(this.sellView, "sell");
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
