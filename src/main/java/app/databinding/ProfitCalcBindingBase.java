/*
 * Abstract binding for a profit-calculation layout that exposes its close icon, a plain View named
 * lineProfitView and the title text as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.belrovio.weight.TypographyTextView;

public abstract class ProfitCalcBindingBase extends ViewDataBinding {
    
    public final View lineProfitView;
    public final ImageView closeIcon;
    public final TypographyTextView plCalcTitle;

    /**
     * Takes closeIcon before lineProfitView, unlike the field order; callers must follow this
     * parameter order.
     */
    public ProfitCalcBindingBase(Object bindingComponent, View view, int localFieldCount, ImageView closeIcon, View lineProfitView, TypographyTextView plCalcTitle) {
        super(bindingComponent, view, localFieldCount);
        this.closeIcon = closeIcon;
        this.lineProfitView = lineProfitView;
        this.plCalcTitle = plCalcTitle;
    }

}
