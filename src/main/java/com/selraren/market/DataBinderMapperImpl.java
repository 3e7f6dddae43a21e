/*
 * Resolves data binding objects for this module's layouts. A layout resource id is turned into a
 * small index from 1 to 42 by INTERNAL_LAYOUT_ID_LOOKUP, the root view's tag is checked against
 * the one string expected for that index, and the matching binding class is built. getLayoutId
 * runs the reverse path, from a tag string through InnerLayoutIdLookup.sKeys back to the resource
 * id. collectDependencies hands back the mappers of six other modules, whose layouts this class
 * does not resolve itself. The two static tables and the switch statements must stay in step: each
 * layout needs an index entry, a tag entry and a case.
 */
package com.selraren.market;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.ChartPageBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.FragmentContainerBinding;
import app.databinding.FutureDetailBindingImpl;
import app.databinding.FutureOrderBinding;
import app.databinding.LottieControlBinding;
import app.databinding.MarginCalculationBinding;
import app.databinding.MarketFragmentBinding;
import app.databinding.NewsAnalysisBinding;
import app.databinding.NewsBinding;
import app.databinding.NewsItemBinding;
import app.databinding.NewsItemBinding2;
import app.databinding.NewsListBinding;
import app.databinding.OrderItemBinding;
import app.databinding.PlaceOrderBinding;
import app.databinding.PredictPriceBindingImpl;
import app.databinding.PredictionAccuracyItemBinding;
import app.databinding.PredictionItemBindingImpl;
import app.databinding.PriceAlertItemBinding;
import app.databinding.PriceRangeBinding;
import app.databinding.ProfitCalcBindingImpl;
import app.databinding.PushDialogBindingImpl;
import app.databinding.QuoteItemBinding;
import app.databinding.QuoteListBinding;
import app.databinding.RefreshRecyclerBinding;
import app.databinding.SearchBinding;
import app.databinding.SentimentBinding;
import app.databinding.SentimentBinding2;
import app.databinding.SentimentBinding3;
import app.databinding.StarItemBinding;
import app.databinding.SymbolInfoBinding;
import app.databinding.SymbolInfoBinding2;
import app.databinding.TabPagerBinding;
import app.databinding.TipDialogBindingImpl;
import app.databinding.TitleFragmentBindingImpl;
import app.databinding.TitleIndicatorBinding;
import app.databinding.TopicItemBinding;
import app.databinding.TradeQuoteBinding;
import app.databinding.TradingStrategyBinding;

/**
 * Holds no instance state, since every lookup goes through the two static tables, so any instance
 * gives the same answers as any other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // Maps a layout resource id to this module's internal layout index.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(42);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a key it does not hold. Index 0
    // therefore means "not a layout of this module", so no entry may use it. The capacity of 42
    // matches the number of entries.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_future_detail, 1);
    // Each value must be unique and must equal the case label that builds that layout's binding.
    // If two layouts shared a value, both would reach the same case, and its tag check would
    // reject the layout it does not name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_attribute, 2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_emotion, 3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_new, 4);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_market_search, 5);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_place_order, 6);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_prediction_info, 7);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_analysis_topic_item, 8);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_future_order_item, 9);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_news_item_consultation, 10);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_prediction_symbol_item, 11);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.adapter_predictionprice_item, 12);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_margin_calculation, 13);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_profit_calculation, 14);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_push_permission, 15);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tip_share, 16);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_analysis_emotion, 17);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_analysis_news, 18);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_favorite, 19);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_detail_info, 20);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_future_related_order, 21);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market_index, 22);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_market_item, 23);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_news_information, 24);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prediction_detail_list, 25);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prediction_price_info, 26);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_prediction_price_list, 27);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_set_prediction_price, 28);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_market_list, 29);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_market_search, 30);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_news_info, 31);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_foot_collect, 32);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_detail_analysis, 33);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_detail_news_analysis, 34);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_detail_price_performance, 35);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_detail_symbol_info, 36);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_detail_trade_emotion, 37);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_future_detail_trade_strategy, 38);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_top_info, 39);
    // A new layout would take index 43 and need an entry here, an entry in sKeys and a case in
    // getDataBinder. The initial capacity is only a size hint, so going past 42 still works.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_open_order, 40);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_future_info, 41);
    // R.layout ids are large resource integers, not a dense range, which is why they are mapped
    // down to the 1 to 42 range the switch labels use.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_kline_full_screen, 42);
  }

  /**
   * Builds a new list on every call, so a caller may keep or change it without affecting later
   * calls. Layouts of these six modules get null from getDataBinder here, because their ids are
   * not in INTERNAL_LAYOUT_ID_LOOKUP. They are resolved only through the mapper listed for them.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new com.selraren.libConfig.DataBinderMapperImpl());
    result.add(new com.selraren.marketApi.DataBinderMapperImpl());
    result.add(new com.selraren.message.api.DataBinderMapperImpl());
    result.add(new com.selraren.profile.api.DataBinderMapperImpl());
    result.add(new com.selraren.tradeApi.DataBinderMapperImpl());
    result.add(new com.selraren.web.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a binding for one root view in three steps: layout id to local index, a null-tag
   * check, then a tag match for that index. A layout id that is not in INTERNAL_LAYOUT_ID_LOOKUP
   * yields index 0, and the method returns null without reading the tag. For example,
   * R.layout.dialog_push_permission gives index 15. A view tagged
   * "layout/dialog_push_permission_0" then yields a PushDialogBindingImpl, and any other non-null
   * tag throws IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once and compared with equals. A tag that is not a String never matches,
      // so it reaches the IllegalArgumentException of its case, whose message uses the tag's
      // string form.
      final Object tag = view.getTag();
      if(tag == null) {
        // This is a plain RuntimeException, not an IllegalArgumentException, so a caller catching
        // only the latter will not catch a missing tag. It is thrown only for this module's
        // layouts, because an unknown layout id returns before the tag is read.
        throw new RuntimeException("view must have a tag");
      }
      // Every index from 1 to 42 in the lookup has a case here, so this switch never falls through
      // for a known layout.
      switch(localizedLayoutId) {
        // Every case follows one pattern: accept exactly one tag string and build one binding
        // class, or else throw. No case falls through to the next, because each branch either
        // returns or throws.
        case  1: {
          // The expected tag is "layout/" plus the layout name plus "_0". A view whose tag names
          // another layout, or the same layout with a different suffix, is rejected rather than
          // bound.
          if ("layout/activity_future_detail_0".equals(tag)) {
            return new FutureDetailBindingImpl(bindingComponent, view);
          }
          // The message names the layout that was expected and echoes the tag that was received,
          // so an inflation mix-up shows both sides.
          throw new IllegalArgumentException("The tag for activity_future_detail is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_market_attribute_0".equals(tag)) {
            // Binding class names do not follow the layout names here. For example,
            // activity_market_attribute is bound by TitleFragmentBindingImpl. The pairing is set
            // only by this switch, so changing which class binds a layout means editing the case,
            // not either table.
            return new TitleFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_market_attribute is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_market_emotion_0".equals(tag)) {
            return new FragmentContainerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_market_emotion is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_market_new_0".equals(tag)) {
            return new TabPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_market_new is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_market_search_0".equals(tag)) {
            return new SearchBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_market_search is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_place_order_0".equals(tag)) {
            return new PlaceOrderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_place_order is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_prediction_info_0".equals(tag)) {
            return new TitleIndicatorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_prediction_info is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/adapter_analysis_topic_item_0".equals(tag)) {
            return new TopicItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_analysis_topic_item is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/adapter_future_order_item_0".equals(tag)) {
            return new OrderItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_future_order_item is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/adapter_news_item_consultation_0".equals(tag)) {
            // NewsItemBinding2 here and NewsItemBinding in case 31 are separate classes, each
            // built only for its own layout's tag.
            return new NewsItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_news_item_consultation is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/adapter_prediction_symbol_item_0".equals(tag)) {
            return new PredictionAccuracyItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_prediction_symbol_item is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/adapter_predictionprice_item_0".equals(tag)) {
            return new PriceAlertItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for adapter_predictionprice_item is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/dialog_margin_calculation_0".equals(tag)) {
            return new MarginCalculationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_margin_calculation is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/dialog_profit_calculation_0".equals(tag)) {
            // Cases 1, 2, 14, 15, 16, 27 and 28 build classes whose names end in Impl. The switch
            // constructs them like every other case, from the component and the single view.
            return new ProfitCalcBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_profit_calculation is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/dialog_push_permission_0".equals(tag)) {
            return new PushDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_push_permission is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/dialog_tip_share_0".equals(tag)) {
            return new TipDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_tip_share is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_analysis_emotion_0".equals(tag)) {
            return new SentimentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_analysis_emotion is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_analysis_news_0".equals(tag)) {
            return new NewsAnalysisBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_analysis_news is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_favorite_0".equals(tag)) {
            // fragment_favorite is paired with TradeQuoteBinding here, and only this case fixes
            // that pairing.
            return new TradeQuoteBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_favorite is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_future_detail_info_0".equals(tag)) {
            return new SymbolInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_detail_info is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/fragment_future_related_order_0".equals(tag)) {
            return new FutureOrderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_future_related_order is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/fragment_market_index_0".equals(tag)) {
            return new MarketFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market_index is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/fragment_market_item_0".equals(tag)) {
            return new QuoteListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_market_item is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/fragment_news_information_0".equals(tag)) {
            return new NewsListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_news_information is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/fragment_prediction_detail_list_0".equals(tag)) {
            return new RefreshRecyclerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prediction_detail_list is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/fragment_prediction_price_info_0".equals(tag)) {
            return new ChartPageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prediction_price_info is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/fragment_prediction_price_list_0".equals(tag)) {
            return new PredictionItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prediction_price_list is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/fragment_set_prediction_price_0".equals(tag)) {
            return new PredictPriceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_set_prediction_price is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/item_market_list_0".equals(tag)) {
            return new QuoteItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_market_list is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/item_market_search_0".equals(tag)) {
            return new StarItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_market_search is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/item_news_info_0".equals(tag)) {
            return new NewsItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_info is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/view_foot_collect_0".equals(tag)) {
            return new EmptyStateBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_foot_collect is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/view_future_detail_analysis_0".equals(tag)) {
            // SentimentBinding, SentimentBinding2 and SentimentBinding3 (cases 17, 33 and 37) are
            // three separate classes. Only SentimentBinding3 is built from a View array.
            return new SentimentBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_future_detail_analysis is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/view_future_detail_news_analysis_0".equals(tag)) {
            return new NewsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_future_detail_news_analysis is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/view_future_detail_price_performance_0".equals(tag)) {
            // This layout's binding is constructed from a View array, so the single view is
            // wrapped in a one-element array. Cases 37 and 38 do the same, and these three are the
            // only indices the View[] overload handles.
            return new PriceRangeBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_future_detail_price_performance is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/view_future_detail_symbol_info_0".equals(tag)) {
            return new SymbolInfoBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_future_detail_symbol_info is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/view_future_detail_trade_emotion_0".equals(tag)) {
            return new SentimentBinding3(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_future_detail_trade_emotion is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/view_future_detail_trade_strategy_0".equals(tag)) {
            return new TradingStrategyBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_future_detail_trade_strategy is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/view_home_top_info_0".equals(tag)) {
            return new LottieControlBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_home_top_info is invalid. Received: " + tag);
        }
        // Cases 40 to 42 build classes named with the databinding package rather than the imported
        // app.databinding classes. They are written with their package because none of them is
        // imported.
        case 40: {
          if ("layout/dialog_open_order_0".equals(tag)) {
            return new databinding.DialogOpenOrderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_open_order is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/activity_future_info_0".equals(tag)) {
            return new databinding.ActivityFutureInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_future_info is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/activity_kline_full_screen_0".equals(tag)) {
            // activity_kline_full_screen is bound by databinding.FutureDetailBinding, which is a
            // different class from the FutureDetailBindingImpl that case 1 builds for
            // activity_future_detail.
            return new databinding.FutureDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_kline_full_screen is invalid. Received: " + tag);
        }
      }
    }
    // null means this mapper does not know the layout id. The exceptions above mean something
    // different: the layout is known but its tag is missing or wrong.
    return null;
  }

  /**
   * Handles layouts whose bindings take several root views. Only indices 35, 37 and 38 have cases
   * here. Any other known index leaves the switch and returns null, as does an unknown id. For
   * example, R.layout.view_future_detail_trade_emotion gives 37, and if views[0] is tagged
   * "layout/view_future_detail_trade_emotion_0", the whole array goes to SentimentBinding3.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before the lookup so that views[0] is never read from a null or empty array. Both
    // cases return null rather than throwing.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and it decides which binding is built for the whole
      // array. The remaining views are passed on without any tag check.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // A single-view layout such as index 15 reaches no case here and gets null, even though the
      // other overload would bind it.
      switch(localizedLayoutId) {
        case  35: {
          if ("layout/view_future_detail_price_performance_0".equals(tag)) {
            // The array is passed on as given, so the binding receives every view in the caller's
            // order.
            return new PriceRangeBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_future_detail_price_performance is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/view_future_detail_trade_emotion_0".equals(tag)) {
            return new SentimentBinding3(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_future_detail_trade_emotion is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/view_future_detail_trade_strategy_0".equals(tag)) {
            return new TradingStrategyBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_future_detail_trade_strategy is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Reverses the getDataBinder lookup. For example, "layout/item_news_info_0" yields
   * R.layout.item_news_info, which INTERNAL_LAYOUT_ID_LOOKUP maps to index 31. The first call
   * loads InnerLayoutIdLookup, whose own static block fills sKeys; the outer class's static block
   * does not touch it. A result of 0 means no layout of this module.
   */
  @Override
  public int getLayoutId(String tag) {
    // sKeys holds no null key, so a map lookup would also end in 0. The early return only skips
    // the map access.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null test has to come before unboxing, because unboxing the null returned for a missing
    // tag would throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for every id, so this mapper supplies no names for BR ids.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  // Maps a layout tag string to its layout resource id.
  public abstract static class InnerLayoutIdLookup {
    /**
     * Keys are the exact tag strings tested in getDataBinder. Both places must be changed
     * together, or a tag will resolve here but be rejected there, or the reverse. The capacity of
     * 42 matches the number of entries.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(42);

    static {
      // Each tag maps to the same resource id that INTERNAL_LAYOUT_ID_LOOKUP uses as a key. So
      // getLayoutId followed by getDataBinder with a view carrying that tag reaches the case that
      // accepts it.
      sKeys.put("layout/activity_future_detail_0", R.layout.activity_future_detail);
      sKeys.put("layout/activity_market_attribute_0", R.layout.activity_market_attribute);
      sKeys.put("layout/activity_market_emotion_0", R.layout.activity_market_emotion);
      sKeys.put("layout/activity_market_new_0", R.layout.activity_market_new);
      sKeys.put("layout/activity_market_search_0", R.layout.activity_market_search);
      sKeys.put("layout/activity_place_order_0", R.layout.activity_place_order);
      sKeys.put("layout/activity_prediction_info_0", R.layout.activity_prediction_info);
      sKeys.put("layout/adapter_analysis_topic_item_0", R.layout.adapter_analysis_topic_item);
      sKeys.put("layout/adapter_future_order_item_0", R.layout.adapter_future_order_item);
      sKeys.put("layout/adapter_news_item_consultation_0", R.layout.adapter_news_item_consultation);
      sKeys.put("layout/adapter_prediction_symbol_item_0", R.layout.adapter_prediction_symbol_item);
      sKeys.put("layout/adapter_predictionprice_item_0", R.layout.adapter_predictionprice_item);
      sKeys.put("layout/dialog_margin_calculation_0", R.layout.dialog_margin_calculation);
      sKeys.put("layout/dialog_profit_calculation_0", R.layout.dialog_profit_calculation);
      sKeys.put("layout/dialog_push_permission_0", R.layout.dialog_push_permission);
      sKeys.put("layout/dialog_tip_share_0", R.layout.dialog_tip_share);
      sKeys.put("layout/fragment_analysis_emotion_0", R.layout.fragment_analysis_emotion);
      sKeys.put("layout/fragment_analysis_news_0", R.layout.fragment_analysis_news);
      sKeys.put("layout/fragment_favorite_0", R.layout.fragment_favorite);
      sKeys.put("layout/fragment_future_detail_info_0", R.layout.fragment_future_detail_info);
      sKeys.put("layout/fragment_future_related_order_0", R.layout.fragment_future_related_order);
      sKeys.put("layout/fragment_market_index_0", R.layout.fragment_market_index);
      sKeys.put("layout/fragment_market_item_0", R.layout.fragment_market_item);
      sKeys.put("layout/fragment_news_information_0", R.layout.fragment_news_information);
      sKeys.put("layout/fragment_prediction_detail_list_0", R.layout.fragment_prediction_detail_list);
      sKeys.put("layout/fragment_prediction_price_info_0", R.layout.fragment_prediction_price_info);
      sKeys.put("layout/fragment_prediction_price_list_0", R.layout.fragment_prediction_price_list);
      sKeys.put("layout/fragment_set_prediction_price_0", R.layout.fragment_set_prediction_price);
      sKeys.put("layout/item_market_list_0", R.layout.item_market_list);
      sKeys.put("layout/item_market_search_0", R.layout.item_market_search);
      sKeys.put("layout/item_news_info_0", R.layout.item_news_info);
      sKeys.put("layout/view_foot_collect_0", R.layout.view_foot_collect);
      sKeys.put("layout/view_future_detail_analysis_0", R.layout.view_future_detail_analysis);
      sKeys.put("layout/view_future_detail_news_analysis_0", R.layout.view_future_detail_news_analysis);
      sKeys.put("layout/view_future_detail_price_performance_0", R.layout.view_future_detail_price_performance);
      sKeys.put("layout/view_future_detail_symbol_info_0", R.layout.view_future_detail_symbol_info);
      sKeys.put("layout/view_future_detail_trade_emotion_0", R.layout.view_future_detail_trade_emotion);
      sKeys.put("layout/view_future_detail_trade_strategy_0", R.layout.view_future_detail_trade_strategy);
      sKeys.put("layout/view_home_top_info_0", R.layout.view_home_top_info);
      // These last three entries match indices 40 to 42 in the outer table and cases 40 to 42 in
      // getDataBinder.
      sKeys.put("layout/dialog_open_order_0", R.layout.dialog_open_order);
      sKeys.put("layout/activity_future_info_0", R.layout.activity_future_info);
      // A later put with an existing key replaces the earlier value in a HashMap, so each tag
      // string must appear exactly once. Otherwise a tag would quietly resolve to the wrong
      // layout.
      sKeys.put("layout/activity_kline_full_screen_0", R.layout.activity_kline_full_screen);
    }
  }
}
