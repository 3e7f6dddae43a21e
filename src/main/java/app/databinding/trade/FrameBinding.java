/*
 * Abstract data-binding base for a layout with no named views; it only passes its arguments to
 * ViewDataBinding.
 */
package app.databinding.trade;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {

  public FrameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
