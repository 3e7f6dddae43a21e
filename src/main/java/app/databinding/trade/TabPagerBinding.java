/*
 * Abstract data-binding base that holds a LinearLayout container, a TabLayout and a ViewPager2
 * from one layout, each assigned once by the constructor.
 */
package app.databinding.trade;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {

  public final LinearLayout tabContainer;

  public final TabLayout tabLayout;

  public final ViewPager2 vpContent;

  /**
   * A subclass must pass the views in this parameter order.
   */
  public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout tabContainer, TabLayout tabLayout, ViewPager2 vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabContainer = tabContainer;
    this.tabLayout = tabLayout;
    this.vpContent = vpContent;
  }
}
