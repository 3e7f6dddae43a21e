/*
 * Declares an abstract ViewDataBinding that holds a labels view, a rounded image, three texts and
 * a divider, stored from the constructor arguments in the order the subclass passes them.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.belrovio.customview.LabelsView;
import com.belrovio.customview.roundimage.RoundedImageView;

public abstract class LabeledImageBaseBinding extends ViewDataBinding {
    public final View divider;
    public final LabelsView labelsView;
    public final RoundedImageView riImage;
    public final TextView tvDesc;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    /**
     * View parameters come in a different order from the fields, and tvTitle, tvSubtitle and
     * tvDesc are all TextViews, so a swapped argument still compiles.
     */
    public LabeledImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, LabelsView labelsView2, TextView tvTitle2, RoundedImageView riImage2, TextView tvSubtitle2, TextView tvDesc2, View divider2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelsView = labelsView2;
        this.tvTitle = tvTitle2;
        this.riImage = riImage2;
        this.tvSubtitle = tvSubtitle2;
        this.tvDesc = tvDesc2;
        this.divider = divider2;
    }
}
