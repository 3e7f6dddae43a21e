/*
 * Declares the views of a symbol header and a bindable SymbolInfo variable. The constructor stores
 * three linear rows and four text views but leaves mSymbolInfo null, and changing it goes through
 * the abstract setSymbolInfo.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selraren.business.bean.SymbolInfo;

public abstract class AbstractSymbolInfoBinding extends ViewDataBinding {
   @NonNull
   public final TextView askText;
   @NonNull
   public final TextView tradeSessionsText;
   @NonNull
   public final LinearLayout firstRow;
   @NonNull
   public final LinearLayout priceRow;
   @NonNull
   public final LinearLayout secondRow;
   /**
    * Public, not final, and null until something assigns it, so every reader needs a null check.
    */
   @Bindable
   public SymbolInfo mSymbolInfo;
   @NonNull
   public final TextView symbolCodeText;
   @NonNull
   public final TextView symbolNameText;

   public AbstractSymbolInfoBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout firstRow, LinearLayout secondRow, TextView symbolNameText, TextView symbolCodeText, LinearLayout priceRow, TextView tradeSessionsText, TextView askText) {
      super(bindingComponent, root, localFieldCount);
      this.firstRow = firstRow;
      this.secondRow = secondRow;
      this.symbolNameText = symbolNameText;
      this.symbolCodeText = symbolCodeText;
      this.priceRow = priceRow;
      this.tradeSessionsText = tradeSessionsText;
      this.askText = askText;
   }

   /**
    * Accepts null as marked, so implementations must handle the value being cleared.
    */
   public abstract void setSymbolInfo(@Nullable SymbolInfo symbolInfo);
}
