/*
 * Declares an abstract ViewDataBinding for a tabbed pager screen: a close icon, a title layout, a
 * tab indicator, a shadow layout and a ViewPager2, all stored from the constructor into final
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.lihang.ShadowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class TabPagerBaseBinding extends ViewDataBinding {
    public final ImageView ivClose;
    public final MagicIndicator magicIndicator;
    public final ShadowLayout shadowTab;
    public final ConstraintLayout titleLayout;
    public final ViewPager2 viewPager;

    /**
     * The arguments come in a different order from the field declarations. Each is stored once,
     * and since the fields are final, no view can be swapped after construction.
     */
    public TabPagerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivClose2, ConstraintLayout titleLayout2, MagicIndicator magicIndicator2, ShadowLayout shadowTab2, ViewPager2 viewPager2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose2;
        this.titleLayout = titleLayout2;
        this.magicIndicator = magicIndicator2;
        this.shadowTab = shadowTab2;
        this.viewPager = viewPager2;
    }
}
