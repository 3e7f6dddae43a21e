/*
 * Holds four views of a control layout, a button container, two text views and a Lottie animation
 * view, as public final fields. A subclass fills them once through the constructor; this class
 * binds no data.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

@SuppressWarnings("unchecked")
public abstract class LottieControlBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final RelativeLayout controlButton;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvControls;
    @NonNull
    public final LottieAnimationView controlsAnimation;

    /**
     * The contentText and controlsText parameters are stored into tvContent and tvControls. Both
     * are TextViews, so swapping them at the call site compiles without error.
     */
    public LottieControlBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , RelativeLayout controlButton, TextView contentText, TextView controlsText
        , LottieAnimationView controlsAnimation) {
        super(bindingComponent, root, localFieldCount);
        this.controlButton = controlButton;
        this.tvContent = contentText;
        this.tvControls = controlsText;
        this.controlsAnimation = controlsAnimation;
    }

}
