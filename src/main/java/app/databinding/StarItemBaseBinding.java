/*
 * Declares an abstract ViewDataBinding holding a star icon and two texts, stored from the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StarItemBaseBinding extends ViewDataBinding {
    public final ImageView ivStar;
    public final TextView tvIncrease;
    public final TextView tvName;

    /**
     * tvIncrease and tvName are both TextViews, so swapping them compiles but binds the wrong
     * view.
     */
    public StarItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivStar2, TextView tvIncrease2, TextView tvName2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivStar = ivStar2;
        this.tvIncrease = tvIncrease2;
        this.tvName = tvName2;
    }
}
