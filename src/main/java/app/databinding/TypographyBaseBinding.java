/*
 * Holds a title text, a close icon and a divider view as public final fields set once through the
 * constructor. MarginCalculationBinding fills them from its slots 1, 13 and 14. It binds no data
 * itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.belrovio.weight.TypographyTextView;

@SuppressWarnings("unchecked")
public abstract class TypographyBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final TypographyTextView titleText;
    @NonNull
    public final ImageView closeIcon;
    @NonNull
    public final View lineMarginView;

    /**
     * The parameter order closeIcon, lineMarginView, titleText differs from the field order. Each
     * has a different type, so a wrong slot in a subclass fails only at that subclass's cast, at
     * runtime.
     */
    public TypographyBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , ImageView closeIcon, View lineMarginView, TypographyTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.closeIcon = closeIcon;
        this.lineMarginView = lineMarginView;
        this.titleText = titleText;
    }

}
