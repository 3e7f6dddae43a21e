/*
 * Turns a layout id and its inflated root view into the matching binding object for nine trade
 * layouts. getDataBinder maps the layout id through layoutIds to a local number from 1 to 9. It
 * then requires the root tag to be exactly "layout/<name>_0" before constructing the binding: a
 * missing tag throws RuntimeException and any other tag throws IllegalArgumentException.
 * getLayoutId runs the other way, from tag back to layout id through sKeys, and
 * collectDependencies lists five further mappers.
 */
package com.selraren.trade;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.trade.binding.FeesTipBindingImpl;
import app.trade.binding.OrderFeesBindingImpl;
import app.trade.binding.OrderItemBindingImpl;
import app.trade.binding.PendingOrderEditBindingImpl;
import app.trade.binding.RefreshListBindingImpl;
import app.trade.binding.AccountOverviewBindingImpl;
import app.trade.binding.TradeCloseSheetBindingImpl;
import app.trade.binding.TradeOrderDetailBindingImpl;
import app.trade.binding.ViewTradStopBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get yields 0 for an unknown layout, and
   * getDataBinder treats only values above 0 as known. A constant of 0 would make its layout
   * unreachable. Because these are static final ints, they can serve as switch case labels.
   */
  private static final int LAYOUT_ACTIVITYTRADORDERINFO = 1;

  private static final int LAYOUT_DIALOGTRADEDIT = 2;

  private static final int LAYOUT_DIALOGTRADEORDEROTHERFEE = 3;

  private static final int LAYOUT_DIALOGTRADEORDEROTHERFEETIP = 4;

  private static final int LAYOUT_FRAGMENTTRADITEM = 5;

  private static final int LAYOUT_FRAGMENTTRADE = 6;

  private static final int LAYOUT_ITEMRVTRAD = 7;

  private static final int LAYOUT_VIEWTRADPENDINGORDERPRICE = 8;

  private static final int LAYOUT_VIEWTRADSTOP = 9;

  public static final SparseIntArray layoutIds;

  static  {
    // The initial capacity of 9 equals the number of puts below, so the array has room for every
    // entry as it fills.
    layoutIds = new SparseIntArray(9);
    layoutIds.put(R.layout.activity_trad_order_info, LAYOUT_ACTIVITYTRADORDERINFO);
    layoutIds.put(R.layout.dialog_trad_edit, LAYOUT_DIALOGTRADEDIT);
    layoutIds.put(R.layout.dialog_trade_order_other_fee, LAYOUT_DIALOGTRADEORDEROTHERFEE);
    layoutIds.put(R.layout.dialog_trade_order_other_fee_tip, LAYOUT_DIALOGTRADEORDEROTHERFEETIP);
    layoutIds.put(R.layout.fragment_trad_item, LAYOUT_FRAGMENTTRADITEM);
    layoutIds.put(R.layout.fragment_trade, LAYOUT_FRAGMENTTRADE);
    layoutIds.put(R.layout.item_rv_trad, LAYOUT_ITEMRVTRAD);
    layoutIds.put(R.layout.view_trad_pending_order_price, LAYOUT_VIEWTRADPENDINGORDERPRICE);
    layoutIds.put(R.layout.view_trad_stop, LAYOUT_VIEWTRADSTOP);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 matches the five mappers added below. The profile mapper added here also lists
    // the libConfig mapper in its own dependencies, and libConfig is added directly as well.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new com.selraren.libConfig.DataBinderMapperImpl());
    result.add(new com.selraren.marketApi.DataBinderMapperImpl());
    result.add(new com.selraren.message.api.DataBinderMapperImpl());
    result.add(new com.selraren.profile.api.DataBinderMapperImpl());
    result.add(new com.selraren.tradeApi.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root tag picks the layout variant, so a view without a tag cannot be matched to any
      // binding class and fails here.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Example: for R.layout.item_rv_trad, layoutIds yields 7, so case LAYOUT_ITEMRVTRAD runs. A
      // tag of "layout/item_rv_trad_0" builds OrderItemBindingImpl, while "layout/item_rv_trad_1"
      // throws IllegalArgumentException. A value outside 1 to 9 matches no case and falls through
      // to return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTRADORDERINFO: {
          // equals is called on the literal, so a tag of any other type simply compares unequal
          // and reaches the throw below.
          if ("layout/activity_trad_order_info_0".equals(tag)) {
            return new TradeOrderDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_trad_order_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRADEDIT: {
          if ("layout/dialog_trad_edit_0".equals(tag)) {
            return new TradeCloseSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_trad_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRADEORDEROTHERFEE: {
          if ("layout/dialog_trade_order_other_fee_0".equals(tag)) {
            return new FeesTipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_trade_order_other_fee is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTRADEORDEROTHERFEETIP: {
          if ("layout/dialog_trade_order_other_fee_tip_0".equals(tag)) {
            return new OrderFeesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_trade_order_other_fee_tip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADITEM: {
          if ("layout/fragment_trad_item_0".equals(tag)) {
            return new RefreshListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trad_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRADE: {
          if ("layout/fragment_trade_0".equals(tag)) {
            return new AccountOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_trade is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMRVTRAD: {
          if ("layout/item_rv_trad_0".equals(tag)) {
            return new OrderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_rv_trad is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTRADPENDINGORDERPRICE: {
          if ("layout/view_trad_pending_order_price_0".equals(tag)) {
            return new PendingOrderEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_trad_pending_order_price is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWTRADSTOP: {
          if ("layout/view_trad_stop_0".equals(tag)) {
            return new ViewTradStopBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_trad_stop is invalid. Received: " + tag);
        }
      }
    }
    // Layout ids missing from layoutIds yield 0 above and end here with null, without the tag
    // being read.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // For a listed layout, the only requirement is that views[0] carries a tag; the method then
    // returns null, just as it does for unlisted ids.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null lookup result becomes 0, because unboxing it would throw. For example,
    // "layout/fragment_trade_0" gives R.layout.fragment_trade, and any other string gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public String convertBrIdToString(int localId) {
    return null;
  }

  public abstract static class InnerLayoutIdLookup {
    /**
     * Reverses the tag check in getDataBinder: each key is the exact tag accepted there, mapped
     * back to its layout id. A capacity of 9 rounds up to a table of 16 with a resize threshold of
     * 12, so nine entries fit without resizing.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/activity_trad_order_info_0", R.layout.activity_trad_order_info);
      sKeys.put("layout/dialog_trad_edit_0", R.layout.dialog_trad_edit);
      sKeys.put("layout/dialog_trade_order_other_fee_0", R.layout.dialog_trade_order_other_fee);
      sKeys.put("layout/dialog_trade_order_other_fee_tip_0", R.layout.dialog_trade_order_other_fee_tip);
      sKeys.put("layout/fragment_trad_item_0", R.layout.fragment_trad_item);
      sKeys.put("layout/fragment_trade_0", R.layout.fragment_trade);
      sKeys.put("layout/item_rv_trad_0", R.layout.item_rv_trad);
      sKeys.put("layout/view_trad_pending_order_price_0", R.layout.view_trad_pending_order_price);
      sKeys.put("layout/view_trad_stop_0", R.layout.view_trad_stop);
    }
  }
}
