/*
 * Abstract data-binding base that holds final references to twelve views of one layout: four
 * LinearLayouts and ImageViews for content, results and progress, three TextViews and a TitleBar.
 * The generated subclass resolves each view from its bindings array and passes it to the
 * constructor, which assigns the fields once.
 */
package app.databinding.trade;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvoFen.ui.customview.TitleBar;

public abstract class NetworkCheckBinding extends androidx.databinding.ViewDataBinding {

  public final LinearLayout checkContentLayout;

  public final ImageView checkProgressImage;

  public final LinearLayout checkResultErrorLayout;

  public final LinearLayout checkResultRightLayout;

  public final TextView mNetworkTime;

  public final TitleBar mTitleBar;

  public final ImageView networkProgress1;

  public final ImageView networkProgress2;

  public final ImageView networkProgress3;

  public final ImageView networkProgress4;

  public final TextView progressText;

  public final TextView startTestingText;

  /**
   * Views arrive in parameter order, which puts startTestingText before mNetworkTime, unlike the
   * field declarations. Swapping two TextView arguments would still compile but would attach the
   * fields to the wrong views.
   */
  public NetworkCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout checkContentLayout, ImageView checkProgressImage,
      LinearLayout checkResultErrorLayout, LinearLayout checkResultRightLayout,
      TextView startTestingText, TextView mNetworkTime, TitleBar mTitleBar,
      ImageView networkProgress1, ImageView networkProgress2, ImageView networkProgress3,
      ImageView networkProgress4, TextView progressText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkContentLayout = checkContentLayout;
    this.checkProgressImage = checkProgressImage;
    this.checkResultErrorLayout = checkResultErrorLayout;
    this.checkResultRightLayout = checkResultRightLayout;
    this.mNetworkTime = mNetworkTime;
    this.mTitleBar = mTitleBar;
    this.networkProgress1 = networkProgress1;
    this.networkProgress2 = networkProgress2;
    this.networkProgress3 = networkProgress3;
    this.networkProgress4 = networkProgress4;
    this.progressText = progressText;
    this.startTestingText = startTestingText;
  }
}
