/*
 * Abstract data-binding base holding a title text, a radio group with four buttons, a ViewPager2
 * and the Integer position variable. A generated subclass passes the views in constructor order
 * and implements setPosition, which stores mPosition and schedules the rebind that updates the
 * views.
 */
package app.databinding.trade;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class RadioTabBinding extends ViewDataBinding {

  public final RadioButton radioFirst;

  public final RadioButton radioFourth;

  public final RadioGroup radioGroup;

  public final RadioButton radioSecond;

  public final RadioButton radioThird;

  public final TextView titleText;

  public final ViewPager2 vpGuide;

  /**
   * May be null; the implementation unboxes null as 0.
   */
  public Integer mPosition;

  public RadioTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RadioGroup radioGroup, RadioButton radioFirst, RadioButton radioSecond,
      RadioButton radioThird, RadioButton radioFourth, ViewPager2 vpGuide) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.radioGroup = radioGroup;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.radioThird = radioThird;
    this.radioFourth = radioFourth;
    this.vpGuide = vpGuide;
  }

  public abstract void setPosition(Integer position);
}
