/*
 * Abstract base binding for the big-image layout: a subclass constructor supplies the ImageView,
 * the Lottie loading animation and the observed-field count, and both views are then kept in
 * public final fields.
 */
package app.community.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Holds the big image and its loading animation (layout fragment_big_image).
 */
public abstract class LoadImageBinding extends ViewDataBinding {

    public final ImageView ivBig;
    public final LottieAnimationView loadImg;

    public LoadImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBig, LottieAnimationView loadImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBig = ivBig;
        this.loadImg = loadImg;
    }
}
