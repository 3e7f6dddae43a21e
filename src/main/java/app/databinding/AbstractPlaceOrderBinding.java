/*
 * Declares the views of an order-entry screen plus a bindable PlaceOrderActivity variable that
 * subclasses use to route clicks. The constructor receives every view already looked up and cast
 * by the subclass and stores each in a final field, so the set of views is fixed for the binding's
 * lifetime. The activity variable is the one mutable part: it starts null and is changed through
 * setActivity, which each concrete subclass must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.belrovio.weight.TypographyTextView;
import com.dorvoFen.ui.CreateOrderView;
import com.dorvoFen.ui.customview.NumberMediumTextView;
import com.dorvoFen.ui.customview.NumberSemiBoldEditText;
import com.lihang.ShadowLayout;
import com.selraren.market.activity.PlaceOrderActivity;

public abstract class AbstractPlaceOrderBinding extends ViewDataBinding {
   @NonNull
   public final TextView btn;
   @NonNull
   public final ImageView ivBack;
   @NonNull
   public final ImageView ivVolumeAdd;
   @NonNull
   public final ImageView ivVolumeSub;
   @NonNull
   public final LinearLayout linOrderCount;
   @NonNull
   public final View line;
   @NonNull
   public final LinearLayout llAmount;
   @NonNull
   public final LinearLayout llMarginLevel;
   @Bindable
   public PlaceOrderActivity mActivity;
   @NonNull
   public final NestedScrollView mMainScrollView;
   @NonNull
   public final TextView mTitle;
   @NonNull
   public final TextView marginPercent;
   @NonNull
   public final TextView marginPrice;
   @NonNull
   public final NumberSemiBoldEditText orderCountEt;
   @NonNull
   public final TypographyTextView orderValue;
   @NonNull
   public final LinearLayout orderValueLay;
   @NonNull
   public final ImageView placeOrderPrice;
   @NonNull
   public final NumberMediumTextView placeOrderPriceView;
   @NonNull
   public final ShadowLayout slTransaction;
   @NonNull
   public final LinearLayout toTransaction;
   @NonNull
   public final TextView tradeAmount;
   @NonNull
   public final CreateOrderView tradePlaceView;
   @NonNull
   public final TextView tvBuy;
   @NonNull
   public final TextView tvMargin;
   @NonNull
   public final TextView tvMarginLevel;
   @NonNull
   public final TextView tvTradeAmount;
   @NonNull
   public final TextView tvsell;

   /**
    * Views arrive in a fixed parameter order that differs from the field declaration order, and
    * many neighbouring parameters share a type (TextView, ImageView, LinearLayout), so a misplaced
    * argument still compiles and binds the wrong view to a field.
    */
   public AbstractPlaceOrderBinding(Object bindingComponent, View root, int localFieldCount, TextView btn, ImageView ivBack, ImageView ivVolumeAdd, ImageView ivVolumeSub, LinearLayout linOrderCount, View line, LinearLayout llAmount, LinearLayout llMarginLevel, NestedScrollView mMainScrollView, TextView mTitle, TextView marginPercent, TextView marginPrice, NumberSemiBoldEditText orderCountEt, TypographyTextView orderValue, LinearLayout orderValueLay, ImageView placeOrderPrice, NumberMediumTextView placeOrderPriceView, ShadowLayout slTransaction, LinearLayout toTransaction, TextView tradeAmount, CreateOrderView tradePlaceView, TextView tvBuy, TextView tvMargin, TextView tvMarginLevel, TextView tvTradeAmount, TextView tvsell) {
      super(bindingComponent, root, localFieldCount);
      this.btn = btn;
      this.ivBack = ivBack;
      this.ivVolumeAdd = ivVolumeAdd;
      this.ivVolumeSub = ivVolumeSub;
      this.linOrderCount = linOrderCount;
      this.line = line;
      this.llAmount = llAmount;
      this.llMarginLevel = llMarginLevel;
      this.mMainScrollView = mMainScrollView;
      this.mTitle = mTitle;
      this.marginPercent = marginPercent;
      this.marginPrice = marginPrice;
      this.orderCountEt = orderCountEt;
      this.orderValue = orderValue;
      this.orderValueLay = orderValueLay;
      this.placeOrderPrice = placeOrderPrice;
      this.placeOrderPriceView = placeOrderPriceView;
      this.slTransaction = slTransaction;
      this.toTransaction = toTransaction;
      this.tradeAmount = tradeAmount;
      this.tradePlaceView = tradePlaceView;
      this.tvBuy = tvBuy;
      this.tvMargin = tvMargin;
      this.tvMarginLevel = tvMarginLevel;
      this.tvTradeAmount = tvTradeAmount;
      this.tvsell = tvsell;
   }

   public abstract void setActivity(@Nullable PlaceOrderActivity activity);
}
