/*
 * Base of the detail-page binding that keeps its eight views as public final fields. The subclass
 * finds the views and passes them in, together with the binding component, the root and the count
 * of observed local fields. This constructor hands the first three to ViewDataBinding and stores
 * each view as given.
 */
package profile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvoFen.ui.customview.TitleBar;

/**
 * News / trend-analysis detail views, set once in the constructor (the subclass passes them in
 * this order).
 */
public abstract class NewsDetailBindingBase extends ViewDataBinding {

    @NonNull
    public final ImageView newsImage;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TitleBar titleBar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RecyclerView productRv;
    @NonNull
    public final TextView relatedProducts;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView sourceText;

    /**
     * The views are matched by position and five of them are TextViews, so swapping two of those
     * arguments still compiles but fills the wrong view.
     */
    public NewsDetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView newsImage
        , TextView contentText
        , TitleBar titleBar
        , TextView titleText
        , RecyclerView productRv
        , TextView relatedProducts
        , TextView dateText
        , TextView sourceText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.newsImage = newsImage;
        this.contentText = contentText;
        this.titleBar = titleBar;
        this.titleText = titleText;
        this.productRv = productRv;
        this.relatedProducts = relatedProducts;
        this.dateText = dateText;
        this.sourceText = sourceText;
    }
}
