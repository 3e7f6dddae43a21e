/*
 * Holds final references to a dialog's two text views and one image view, set once by a subclass
 * constructor.
 */
package app.databinding.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class GuideDialogBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final TextView tvExplain;

    @NonNull
    public final ImageView ivGuide;

    @NonNull
    public final TextView tvTitle;

    /**
     * Views are assigned by argument position: tvExplain, then ivGuide, then tvTitle.
     */
    public GuideDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView tvExplain, ImageView ivGuide, TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvExplain = tvExplain;
        this.ivGuide = ivGuide;
        this.tvTitle = tvTitle;
    }
}
