package com.selraren.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding.trade.FrameBindingImpl;
import app.databinding.trade.GuideDialogBindingImpl;
import app.databinding.trade.NetworkCheckBindingImpl;
import app.databinding.trade.RadioTabBindingImpl;
import app.databinding.trade.SplashAdBindingImpl;
import app.databinding.trade.TabPagerBindingImpl;
import app.databinding.trade.TransactionProcedureBindingImpl;
import app.databinding.trade.WelcomeBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 has to
   * mean the layout does not belong to this mapper.
   */
  private static final int LAYOUT_ACTIVITYGUIDE = 1;

  private static final int LAYOUT_ACTIVITYMAIN = 2;

  private static final int LAYOUT_ACTIVITYNETWORKCHECK = 3;

  private static final int LAYOUT_ACTIVITYSPLASH = 4;

  private static final int LAYOUT_ACTIVITYSTART = 5;

  private static final int LAYOUT_DIALOGLOGINTIPS = 6;

  private static final int LAYOUT_DIALOGOPENACCOUNTTIPS = 7;

  private static final int LAYOUT_FRAGMENTGUIDE = 8;

  /**
   * The capacity of 8 equals the number of layouts put below, one per LAYOUT_ constant.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(8);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_guide, LAYOUT_ACTIVITYGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_network_check, LAYOUT_ACTIVITYNETWORKCHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_start, LAYOUT_ACTIVITYSTART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_login_tips, LAYOUT_DIALOGLOGINTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_open_account_tips, LAYOUT_DIALOGOPENACCOUNTTIPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide, LAYOUT_FRAGMENTGUIDE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 equals the number of mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    // Each entry is a mapper from another module package, which the data binding runtime can
    // consult for layouts this class does not know.
    result.add(new com.selraren.libConfig.DataBinderMapperImpl());
    result.add(new com.selraren.community.DataBinderMapperImpl());
    result.add(new com.selraren.login.DataBinderMapperImpl());
    result.add(new com.selraren.market.DataBinderMapperImpl());
    result.add(new com.selraren.message.DataBinderMapperImpl());
    result.add(new com.selraren.message.api.DataBinderMapperImpl());
    result.add(new com.selraren.profile.DataBinderMapperImpl());
    result.add(new com.selraren.profile.api.DataBinderMapperImpl());
    result.add(new com.selraren.trade.DataBinderMapperImpl());
    result.add(new com.selraren.web.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, R.layout.activity_guide gives 1, while a layout from another module gives 0 and
    // skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag picks the binding, so a known layout whose view has no tag fails
      // loudly rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a binding or throws, so a known layout never reaches the final
      // null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYGUIDE: {
          if ("layout/activity_guide_0".equals(tag)) {
            // The tag "layout/activity_guide_0" on an activity_guide view produces a
            // RadioTabBindingImpl; any other tag throws with the received value in the message.
            return new RadioTabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new TabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNETWORKCHECK: {
          if ("layout/activity_network_check_0".equals(tag)) {
            return new NetworkCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_network_check is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new SplashAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTART: {
          if ("layout/activity_start_0".equals(tag)) {
            return new FrameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_start is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLOGINTIPS: {
          if ("layout/dialog_login_tips_0".equals(tag)) {
            return new WelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGOPENACCOUNTTIPS: {
          if ("layout/dialog_open_account_tips_0".equals(tag)) {
            return new TransactionProcedureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_open_account_tips is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGUIDE: {
          if ("layout/fragment_guide_0".equals(tag)) {
            return new GuideDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * For an array of root views, only the first view's tag is checked. The method returns null for
   * both known and unknown layouts and throws only when a known layout's first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * A null tag or one missing from LayoutTagMap gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for every id.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * The keys here are the same tag strings getDataBinder compares against, so a layout added to
   * one table needs a matching entry in the other.
   */
  public static abstract class LayoutTagMap {

    public static final HashMap<String, Integer> tagToLayoutId;
    static {
      tagToLayoutId = new HashMap<>(8);
      tagToLayoutId.put("layout/activity_guide_0", R.layout.activity_guide);
      tagToLayoutId.put("layout/activity_main_0", R.layout.activity_main);
      tagToLayoutId.put("layout/activity_network_check_0", R.layout.activity_network_check);
      tagToLayoutId.put("layout/activity_splash_0", R.layout.activity_splash);
      tagToLayoutId.put("layout/activity_start_0", R.layout.activity_start);
      tagToLayoutId.put("layout/dialog_login_tips_0", R.layout.dialog_login_tips);
      tagToLayoutId.put("layout/dialog_open_account_tips_0", R.layout.dialog_open_account_tips);
      tagToLayoutId.put("layout/fragment_guide_0", R.layout.fragment_guide);
    }
  }
}
