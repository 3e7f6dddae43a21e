/*
 * Binds the order-entry screen: it looks up 29 views, hands them to the base holder, and in its
 * first pass writes text keys into five labels and attaches four click listeners. Each listener is
 * a ClickCallback with an id from 1 to 4, and onCallbackClick sends that id to the current
 * activity as sell mode, buy mode, the order-way menu or the order value note. The activity is
 * read when a click happens, so setActivity only stores it and raises bit 1, which executeBindings
 * does not act on.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.belrovio.weight.TypographyTextView;
import com.dorvoFen.ui.CreateOrderView;
import com.dorvoFen.utils.LocalizedTextUtils;
import com.dorvoFen.ui.customview.NumberMediumTextView;
import com.dorvoFen.ui.customview.NumberSemiBoldEditText;
import com.lihang.ShadowLayout;
import com.selraren.market.R;
import com.selraren.market.activity.PlaceOrderActivity;

import bindingids.BindingIds;
import callback.ClickCallback;

public class PlaceOrderBinding extends AbstractPlaceOrderBinding implements ClickCallback.Listener {
   /**
    * Covers slots 8 to 28 by layout id; slots 0 to 7 are matched through layout tags, which is why
    * the constructor clears the tags of the root, mboundView1, mboundView7 and the views at slots
    * 1 to 4 and 6.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   /**
    * mCallback16 to mCallback19 carry ids 1 to 4 and are attached to tvsell, tvBuy, tvMarginLevel
    * and placeOrderPrice respectively.
    */
   @Nullable
   public final View.OnClickListener mCallback16;
   @Nullable
   public final View.OnClickListener mCallback17;
   @Nullable
   public final View.OnClickListener mCallback18;
   @Nullable
   public final View.OnClickListener mCallback19;
   /**
    * Bit 1 records an activity change and bit 2 the fixed labels and listeners; executeBindings
    * tests only bit 2.
    */
   public long mDirtyFlags;
   @NonNull
   public final TypographyTextView mboundView1;
   @NonNull
   public final TextView mboundView7;
   @NonNull
   public final LinearLayout rootLayout;

   static {
      VIEW_IDS.put(R.id.ivBack, 8);
      VIEW_IDS.put(R.id.mTitle, 9);
      VIEW_IDS.put(R.id.line, 10);
      VIEW_IDS.put(R.id.mMainScrollView, 11);
      VIEW_IDS.put(R.id.tradeAmount, 12);
      VIEW_IDS.put(R.id.ivVolumeSub, 13);
      VIEW_IDS.put(R.id.orderCountEt, 14);
      VIEW_IDS.put(R.id.ivVolumeAdd, 15);
      VIEW_IDS.put(R.id.linOrderCount, 16);
      VIEW_IDS.put(R.id.tradePlaceView, 17);
      VIEW_IDS.put(R.id.toTransaction, 18);
      VIEW_IDS.put(R.id.llMarginLevel, 19);
      VIEW_IDS.put(R.id.tvMargin, 20);
      VIEW_IDS.put(R.id.marginPercent, 21);
      VIEW_IDS.put(R.id.orderValueLay, 22);
      VIEW_IDS.put(R.id.orderValue, 23);
      VIEW_IDS.put(R.id.llAmount, 24);
      VIEW_IDS.put(R.id.marginPrice, 25);
      VIEW_IDS.put(R.id.slTransaction, 26);
      VIEW_IDS.put(R.id.btn, 27);
      VIEW_IDS.put(R.id.placeOrderPrice, 28);
   }

   public PlaceOrderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, null, VIEW_IDS));
   }

   public PlaceOrderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Order follows the base constructor's parameters; the ImageView in slot 6 becomes
      // placeOrderPrice, which gets a click listener, and the NumberMediumTextView in slot 28
      // becomes placeOrderPriceView.
      super(bindingComponent, root, 0, (TextView)bindings[27], (ImageView)bindings[8], (ImageView)bindings[15], (ImageView)bindings[13], (LinearLayout)bindings[16], (View)bindings[10], (LinearLayout)bindings[24], (LinearLayout)bindings[19], (NestedScrollView)bindings[11], (TextView)bindings[9], (TextView)bindings[21], (TextView)bindings[25], (NumberSemiBoldEditText)bindings[14], (TypographyTextView)bindings[23], (LinearLayout)bindings[22], (ImageView)bindings[6], (NumberMediumTextView)bindings[28], (ShadowLayout)bindings[26], (LinearLayout)bindings[18], (TextView)bindings[12], (CreateOrderView)bindings[17], (TextView)bindings[2], (TextView)bindings[20], (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[1]);
      // Overwritten with 2 by invalidateAll at the end of this constructor.
      this.mDirtyFlags = -1L;
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.mboundView1 = (TypographyTextView)bindings[5];
      this.mboundView1.setTag(null);
      this.mboundView7 = (TextView)bindings[7];
      this.mboundView7.setTag(null);
      this.placeOrderPrice.setTag(null);
      this.tvBuy.setTag(null);
      this.tvMarginLevel.setTag(null);
      this.tvTradeAmount.setTag(null);
      this.tvsell.setTag(null);
      this.setRootTag(root);
      // Ids 1 to 4 must match the cases in onCallbackClick.
      this.mCallback17 = new ClickCallback(this, 2);
      this.mCallback19 = new ClickCallback(this, 4);
      this.mCallback16 = new ClickCallback(this, 1);
      this.mCallback18 = new ClickCallback(this, 3);
      // Schedules the first pass rather than running it, so labels and listeners appear only once
      // executeBindings runs.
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

      // Runs on the first pass and after invalidateAll; a setActivity call on its own leaves this
      // block skipped.
      if ((2L & dirtyFlags) != 0L) {
         LocalizedTextUtils.setLocalizedText(this.mboundView1, "order_value");
         LocalizedTextUtils.setLocalizedText(this.mboundView7, "margin_level_after_trading");
         this.placeOrderPrice.setOnClickListener(this.mCallback19);
         LocalizedTextUtils.setLocalizedText(this.tvBuy, "buy");
         this.tvBuy.setOnClickListener(this.mCallback17);
         // tvMarginLevel gets a listener but no text key here, unlike tvBuy and tvsell.
         this.tvMarginLevel.setOnClickListener(this.mCallback18);
         LocalizedTextUtils.setLocalizedText(this.tvTradeAmount, "trade_amount");
         LocalizedTextUtils.setLocalizedText(this.tvsell, "sell");
         this.tvsell.setOnClickListener(this.mCallback16);
      }

   }

   /**
    * Reports true while any bit is set, including the bit-1-only state after setActivity, in which
    * the coming pass writes nothing.
    */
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
    * Sets the flags to exactly 2, which replaces a pending bit 1; that bit drives no view writes,
    * so no work is lost.
    */
   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 2L;
      }

      this.requestRebind();
   }

   /**
    * Trace: tapping tvBuy fires mCallback17 with id 2 and calls activity.setBuyMode(). With a null
    * activity, or an id outside 1 to 4, nothing happens.
    */
   @Override
   public final void onCallbackClick(int callbackId, View view) {
      if(callbackId != 1) {
         if(callbackId != 2) {
            if(callbackId != 3) {
               if(callbackId == 4) {
                  PlaceOrderActivity activity = this.mActivity;
                  if(activity != null) {
                     activity.showOrderValueNote();
                  }
               }
            } else {
               PlaceOrderActivity activity = this.mActivity;
               if(activity != null) {
                  activity.showOrderWayMenu();
               }
            }
         } else {
            PlaceOrderActivity activity = this.mActivity;
            if(activity != null) {
               activity.setBuyMode();
            }
         }
      } else {
         PlaceOrderActivity activity = this.mActivity;
         if(activity != null) {
            activity.setSellMode();
         }
      }

   }

   /**
    * Assigns the field before flagging and notifying, so observers and any click handled
    * afterwards see the new activity; null is accepted and makes later clicks do nothing.
    */
   @Override
   public void setActivity(@Nullable PlaceOrderActivity activity) {
      this.mActivity = activity;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(BindingIds.activity);
      super.requestRebind();
   }
}
