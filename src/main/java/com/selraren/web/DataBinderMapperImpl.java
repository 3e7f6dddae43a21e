/*
 * Turns an inflated layout into its generated binding object for twelve layouts of the web module.
 * A global R.layout id is first mapped through layoutIds to a local number from 1 to 12, the
 * view's tag is then checked against the one tag string that layout expects, and only an exact
 * match creates the binding; getLayoutId runs the reverse path from tag to R.layout id. The
 * constants, both static tables and the switch cases must agree, since a layout left out of one of
 * them yields null or 0 at the step that reads it.
 */
package com.selraren.web;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.web.BarcodeScanBindingImpl;
import app.databinding.web.BarcodeViewBindingImpl;
import app.databinding.web.ChartSettingBinding;
import app.databinding.web.DrawLineItemBindingImpl;
import app.databinding.web.DrawLineListBindingImpl;
import app.databinding.web.IndexItemBindingImpl;
import app.databinding.web.IndexListBindingImpl;
import app.databinding.web.IndexNameBindingImpl;
import app.databinding.web.KlineFragmentBinding;
import app.databinding.web.TimeItemBindingImpl;
import app.databinding.web.TimeSettingBinding;
import app.databinding.web.WebTitleBarBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The LAYOUT_ constants are local numbers 1 to 12, used only as layoutIds values and switch
   * labels; they must stay above 0, because getDataBinder treats 0, the SparseIntArray default for
   * an absent key, as a layout it does not handle.
   */
  private static final int LAYOUT_ACTIVITYCUSTOMSCANNER = 1;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 2;

  private static final int LAYOUT_ADAPTERTRADINGVIEWDRAWLINEITEM = 3;

  private static final int LAYOUT_ADAPTERTRADINGVIEWINDEXITEM = 4;

  private static final int LAYOUT_ADAPTERTRADINGVIEWRIGHTINDEXITEM = 5;

  private static final int LAYOUT_ADAPTERTRADINGVIEWTIMEITEM = 6;

  private static final int LAYOUT_CUSTOMBARCODESCANNER = 7;

  private static final int LAYOUT_DIALOGTRADINGVIEWDRAWLINE = 8;

  private static final int LAYOUT_DIALOGTRADINGVIEWINDEXSET = 9;

  private static final int LAYOUT_DIALOGTRADINGVIEWSET = 10;

  private static final int LAYOUT_DIALOGTRADINGVIEWTIMESET = 11;

  private static final int LAYOUT_FRAGMENTTRADINGVIEWWEBVIEW = 12;

  /**
   * Keys are R.layout ids and values the local numbers; the initial capacity of 12 matches the
   * twelve puts in the static block below. Example: looking up R.layout.activity_webview gives 2,
   * which selects the WebTitleBarBindingImpl case.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(12);

  static {
    layoutIds.put(R.layout.activity_custom_scanner, LAYOUT_ACTIVITYCUSTOMSCANNER);
    layoutIds.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    layoutIds.put(R.layout.adapter_tradingview_draw_line_item, LAYOUT_ADAPTERTRADINGVIEWDRAWLINEITEM);
    layoutIds.put(R.layout.adapter_tradingview_index_item, LAYOUT_ADAPTERTRADINGVIEWINDEXITEM);
    layoutIds.put(R.layout.adapter_tradingview_right_index_item, LAYOUT_ADAPTERTRADINGVIEWRIGHTINDEXITEM);
    layoutIds.put(R.layout.adapter_tradingview_time_item, LAYOUT_ADAPTERTRADINGVIEWTIMEITEM);
    layoutIds.put(R.layout.custom_barcode_scanner, LAYOUT_CUSTOMBARCODESCANNER);
    layoutIds.put(R.layout.dialog_tradingview_draw_line, LAYOUT_DIALOGTRADINGVIEWDRAWLINE);
    layoutIds.put(R.layout.dialog_tradingview_index_set, LAYOUT_DIALOGTRADINGVIEWINDEXSET);
    layoutIds.put(R.layout.dialog_tradingview_set, LAYOUT_DIALOGTRADINGVIEWSET);
    layoutIds.put(R.layout.dialog_tradingview_time_set, LAYOUT_DIALOGTRADINGVIEWTIMESET);
    layoutIds.put(R.layout.fragment_tradingview_webview, LAYOUT_FRAGMENTTRADINGVIEWWEBVIEW);
  }

  /**
   * Maps each tag string, the layout name wrapped as "layout/<name>_0", to its R.layout id;
   * getLayoutId is its only reader here.
   */
  public abstract static class TagToLayoutId {
    public static final HashMap<String, Integer> tagLayoutIds = new HashMap<String, Integer>(12);

    static {
      tagLayoutIds.put("layout/activity_custom_scanner_0", R.layout.activity_custom_scanner);
      tagLayoutIds.put("layout/activity_webview_0", R.layout.activity_webview);
      tagLayoutIds.put("layout/adapter_tradingview_draw_line_item_0", R.layout.adapter_tradingview_draw_line_item);
      tagLayoutIds.put("layout/adapter_tradingview_index_item_0", R.layout.adapter_tradingview_index_item);
      tagLayoutIds.put("layout/adapter_tradingview_right_index_item_0", R.layout.adapter_tradingview_right_index_item);
      tagLayoutIds.put("layout/adapter_tradingview_time_item_0", R.layout.adapter_tradingview_time_item);
      tagLayoutIds.put("layout/custom_barcode_scanner_0", R.layout.custom_barcode_scanner);
      tagLayoutIds.put("layout/dialog_tradingview_draw_line_0", R.layout.dialog_tradingview_draw_line);
      tagLayoutIds.put("layout/dialog_tradingview_index_set_0", R.layout.dialog_tradingview_index_set);
      tagLayoutIds.put("layout/dialog_tradingview_set_0", R.layout.dialog_tradingview_set);
      tagLayoutIds.put("layout/dialog_tradingview_time_set_0", R.layout.dialog_tradingview_time_set);
      tagLayoutIds.put("layout/fragment_tradingview_webview_0", R.layout.fragment_tradingview_webview);
    }
  }

  /**
   * Returns a new list and a new libConfig mapper on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds the same mapper as the tradeApi mapper.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.selraren.libConfig.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag throws RuntimeException before any case runs, even though each case would also
      // reject it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one exact tag string and otherwise throws IllegalArgumentException
      // naming the layout and the tag it received. Example: R.layout.activity_webview maps to 2,
      // so a view tagged "layout/activity_webview_0" gets a WebTitleBarBindingImpl, while one
      // tagged "layout/activity_webview_1" throws.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCUSTOMSCANNER: {
          if ("layout/activity_custom_scanner_0".equals(tag)) {
            return new BarcodeScanBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_custom_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEW: {
          if ("layout/activity_webview_0".equals(tag)) {
            return new WebTitleBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTRADINGVIEWDRAWLINEITEM: {
          if ("layout/adapter_tradingview_draw_line_item_0".equals(tag)) {
            return new DrawLineItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_tradingview_draw_line_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTRADINGVIEWINDEXITEM: {
          if ("layout/adapter_tradingview_index_item_0".equals(tag)) {
            return new IndexItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_tradingview_index_item is invalid. Received: " + tag);
        }
        // Binding class names do not follow the layout names, so this pairing lives only here:
        // adapter_tradingview_right_index_item yields IndexNameBindingImpl.
        case  LAYOUT_ADAPTERTRADINGVIEWRIGHTINDEXITEM: {
          if ("layout/adapter_tradingview_right_index_item_0".equals(tag)) {
            return new IndexNameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_tradingview_right_index_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERTRADINGVIEWTIMEITEM: {
          if ("layout/adapter_tradingview_time_item_0".equals(tag)) {
            return new TimeItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_tradingview_time_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMBARCODESCANNER: {
          if ("layout/custom_barcode_scanner_0".equals(tag)) {
            return new BarcodeViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_barcode_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRADINGVIEWDRAWLINE: {
          if ("layout/dialog_tradingview_draw_line_0".equals(tag)) {
            return new DrawLineListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tradingview_draw_line is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRADINGVIEWINDEXSET: {
          if ("layout/dialog_tradingview_index_set_0".equals(tag)) {
            return new IndexListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tradingview_index_set is invalid. Received: " + tag);
        }
        // dialog_tradingview_set, dialog_tradingview_time_set and fragment_tradingview_webview
        // construct ChartSettingBinding, TimeSettingBinding and KlineFragmentBinding, whose names
        // lack the Impl suffix the other nine binding classes use.
        case  LAYOUT_DIALOGTRADINGVIEWSET: {
          if ("layout/dialog_tradingview_set_0".equals(tag)) {
            return new ChartSettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tradingview_set is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRADINGVIEWTIMESET: {
          if ("layout/dialog_tradingview_time_set_0".equals(tag)) {
            return new TimeSettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tradingview_time_set is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADINGVIEWWEBVIEW: {
          if ("layout/fragment_tradingview_webview_0".equals(tag)) {
            return new KlineFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tradingview_webview is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId maps to 0, since every known local number has a case that either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagToLayoutId.tagLayoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
