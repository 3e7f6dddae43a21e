/*
 * Abstract base for the symbol-info panel that holds the moreText view and the SymbolInfo being
 * shown. Values reach the screen only through the subclass's setSymbolInfo and executeBindings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.selraren.business.bean.SymbolInfo;

public abstract class AbstractSymbolInfoBinding2 extends ViewDataBinding {

    public final TextView moreText;

    /**
     * SymbolInfoBinding2 implements this by storing into symbolInfo and marking itself dirty.
     * Writing the field directly sets no flag, so the view waits for the next rebind.
     */
    public abstract void setSymbolInfo(SymbolInfo symbolInfo);
    public SymbolInfo symbolInfo;

    public AbstractSymbolInfoBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView moreText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.moreText = moreText;
    }

}
