/*
 * Abstract data-binding base that keeps final references to five views of one layout: two
 * ImageViews, two ShadowLayouts and a TextView.
 */
package app.databinding.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lihang.ShadowLayout;

public abstract class SplashAdBinding extends ViewDataBinding {

  public final ImageView adImage;

  public final ShadowLayout lookDetailLayout;

  public final ImageView ivStart;

  public final ShadowLayout skipLayout;

  public final TextView skipTimeText;

  /**
   * The parameters list ivStart after adImage and lookDetailLayout before skipLayout. A subclass
   * must pass the views in this order, as the casts in the implementation do.
   */
  public SplashAdBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            ImageView adImage, ImageView ivStart, ShadowLayout lookDetailLayout,
                            ShadowLayout skipLayout, TextView skipTimeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adImage = adImage;
    this.lookDetailLayout = lookDetailLayout;
    this.ivStart = ivStart;
    this.skipLayout = skipLayout;
    this.skipTimeText = skipTimeText;
  }
}
