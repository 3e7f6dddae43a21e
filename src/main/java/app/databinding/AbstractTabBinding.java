/*
 * Holds the three views of a tabbed screen, namely an indicator, a title bar and a ViewPager2,
 * each stored once in the constructor. The indicator and the pager are separate fields, and
 * nothing in this class links them to each other.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dorvoFen.ui.customview.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public abstract class AbstractTabBinding extends ViewDataBinding {
   @NonNull
   public final MagicIndicator tabIndicator;
   @NonNull
   public final TitleBar titleBar;
   @NonNull
   public final ViewPager2 viewPager;

   public AbstractTabBinding(Object bindingComponent, View root, int localFieldCount, MagicIndicator tabIndicator, TitleBar titleBar, ViewPager2 viewPager) {
      super(bindingComponent, root, localFieldCount);
      this.tabIndicator = tabIndicator;
      this.titleBar = titleBar;
      this.viewPager = viewPager;
   }
}
