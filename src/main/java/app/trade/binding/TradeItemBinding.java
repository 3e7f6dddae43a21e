/*
 * Abstract binding for a row with a title text view and an icon. The constructor takes title
 * before icon and stores both in final fields, so a subclass must pass them in that order.
 */
package app.trade.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.belrovio.weight.TypographyTextView;

public abstract class TradeItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TypographyTextView title;

    public TradeItemBinding(Object _bindingComponent, View _root, int _localFieldCount, 
        TypographyTextView title, 
        ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.icon = icon;
    }
}
