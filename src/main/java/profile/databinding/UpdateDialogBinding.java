/*
 * Holds final references to thirteen views of a dialog layout: two LinearLayouts, a FrameLayout,
 * three ImageViews, a ScrollView, a NumberProgressBar and five TextViews. The views arrive through
 * the single constructor and stay fixed afterwards. The class declares no binding logic of its
 * own, so a subclass must supply both the views and the ViewDataBinding hooks.
 */
package profile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selraren.appupdate.view.NumberProgressBar;

public abstract class UpdateDialogBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final FrameLayout contentFrame;
    @NonNull
    public final LinearLayout bottomLayout;
    /**
     * Typed as NumberProgressBar from the appupdate view package rather than a framework progress
     * widget, so callers use that class's own API through this field.
     */
    @NonNull
    public final NumberProgressBar progressBar;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView messageView;
    /**
     * positiveButton and negativeButton are declared as TextView, so only TextView and View
     * methods are available through these fields.
     */
    @NonNull
    public final TextView positiveButton;
    @NonNull
    public final TextView negativeButton;
    @NonNull
    public final TextView versionView;

    /**
     * Each argument is stored in the field of the same name. Several parameters share the
     * TextView, ImageView or LinearLayout type, so the caller's argument order alone decides which
     * view each field holds.
     */
    public UpdateDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout rootLayout
        , ImageView firstImage
        , ImageView secondImage
        , ImageView thirdImage
        , FrameLayout contentFrame
        , LinearLayout bottomLayout
        , NumberProgressBar progressBar
        , ScrollView scrollView
        , TextView titleView
        , TextView messageView
        , TextView positiveButton
        , TextView negativeButton
        , TextView versionView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.contentFrame = contentFrame;
        this.bottomLayout = bottomLayout;
        this.progressBar = progressBar;
        this.scrollView = scrollView;
        this.titleView = titleView;
        this.messageView = messageView;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.versionView = versionView;
    }
}
