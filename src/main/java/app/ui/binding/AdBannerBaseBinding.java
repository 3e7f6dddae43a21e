/*
 * Abstract data-binding holder for a banner layout. The constructor passes the binding component,
 * root view and local-field count to ViewDataBinding and keeps the banner, close icon and root
 * linear layout as public final references.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.youth.banner.Banner;

public abstract class AdBannerBaseBinding extends ViewDataBinding {

    public final Banner bannerView;
    public final ImageView closeIcon;
    public final LinearLayout rootLayout;

    public AdBannerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Banner bannerView, ImageView closeIcon, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.closeIcon = closeIcon;
        this.rootLayout = rootLayout;
    }
}
