/*
 * Abstract base for one news row that holds six views of fixed types. NewsItemBinding2 fills them
 * by casting entries of its mapped bindings array and passing them in this constructor's order.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.LabelsView;
import com.belrovio.customview.roundimage.RoundedImageView;

public abstract class AbstractNewsItemBinding extends ViewDataBinding {

    public final LabelsView labelsView;

    public final View divider;

    public final TextView contentText;

    public final RoundedImageView imageView;

    public final TextView wiresText;

    public final TextView timeText;

    /**
     * Subclasses pass views by position, so reordering these parameters would silently swap the
     * two same-typed TextViews, contentText and wiresText, or timeText, unless every caller
     * changes with it.
     */
    public AbstractNewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LabelsView labelsView
        , View divider
        , TextView contentText
        , RoundedImageView imageView
        , TextView wiresText
        , TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelsView = labelsView;
        this.divider = divider;
        this.contentText = contentText;
        this.imageView = imageView;
        this.wiresText = wiresText;
        this.timeText = timeText;
    }

}
