package app.databinding.trade;

import android.view.View;

import androidx.databinding.k_2;

/**
 * Binding for a layout with no named views, only the root.
 */
public abstract class FrameBinding extends k_2 {

  public FrameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
