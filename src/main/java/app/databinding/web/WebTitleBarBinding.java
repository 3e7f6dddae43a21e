/*
 * Keeps final references to a web page's title bar views, set once by a subclass constructor.
 * These are the back, close and service images, a red-dot image, the title text, the root layout
 * and the flWebContainer FrameLayout.
 */
package app.databinding.web;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class WebTitleBarBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivService;

    @NonNull
    public final ConstraintLayout titleBar;

    /**
     * Unlike the other bindings shown, the root LinearLayout is a field of this base class, so a
     * subclass passes it in rather than declaring its own.
     */
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView ivServiceRedDot;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final FrameLayout flWebContainer;

    public WebTitleBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivBack, ImageView ivClose, ImageView ivService, ConstraintLayout titleBar,
        LinearLayout rootLayout, ImageView ivServiceRedDot, TextView tvTitle,
        FrameLayout flWebContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivService = ivService;
        this.titleBar = titleBar;
        this.rootLayout = rootLayout;
        this.ivServiceRedDot = ivServiceRedDot;
        this.tvTitle = tvTitle;
        this.flWebContainer = flWebContainer;
    }
}
