/*
 * Maps the message module's four data-bound layouts to their binding classes. getLayoutId resolves
 * a tag string such as "layout/dialog_announcement_0" through tagToLayoutId. layoutIds turns an
 * R.layout id into a case index from 1 to 4, and getDataBinder's switch checks the root view's tag
 * before building the binding. collectDependencies returns the mappers of three other modules.
 */
package com.selraren.message;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import zb.DialogAnnouncementBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds;

  public abstract static class LayoutTags {
    /**
     * Keys must equal, character for character, the strings the switch cases compare against,
     * because both describe the same root-view tag.
     */
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(1);

    static {
      tagToLayoutId.put("layout/dialog_announcement_0", R.layout.dialog_announcement);
      // The message screens' layouts, bound by databinding.ActivityMessageCenterBinding,
      // ActivityMessageListBinding and ItemMessageCenterBinding, were missing from this mapper.
      tagToLayoutId.put("layout/activity_message_center_0", R.layout.activity_message_center);
      tagToLayoutId.put("layout/activity_message_list_0", R.layout.activity_message_list);
      tagToLayoutId.put("layout/item_message_center_0", R.layout.item_message_center);
    }
  }

  static {
    final SparseIntArray tempLayoutIds = new SparseIntArray(1);
    // Case indices start at 1 because SparseIntArray.get yields 0 for a missing key, and
    // getDataBinder treats 0 as unmapped. Capacity 1 is only a starting size, and the array grows
    // to hold all four entries.
    tempLayoutIds.put(R.layout.dialog_announcement, 1);
    tempLayoutIds.put(R.layout.activity_message_center, 2);
    tempLayoutIds.put(R.layout.activity_message_list, 3);
    tempLayoutIds.put(R.layout.item_message_center, 4);
    layoutIds = tempLayoutIds;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Besides the shared library, the message.api and profile.api mappers are listed too.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new com.selraren.libConfig.DataBinderMapperImpl());
    result.add(new com.selraren.message.api.DataBinderMapperImpl());
    result.add(new com.selraren.profile.api.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_message_list looks up to 3, and case 3 builds the binding only if
    // the root's tag is "layout/activity_message_list_0".
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A mapped layout whose root view carries no tag fails here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/dialog_announcement_0".equals(tag)) {
            return new DialogAnnouncementBinding(component, view);
          }
          // A tag belonging to any other layout is rejected, and the received value is included in
          // the message.
          throw new IllegalArgumentException("The tag for dialog_announcement is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_message_center_0".equals(tag)) {
            return new databinding.ActivityMessageCenterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_center is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_message_list_0".equals(tag)) {
            return new databinding.ActivityMessageListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_message_list is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/item_message_center_0".equals(tag)) {
            return new databinding.ItemMessageCenterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_message_center is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For a mapped layout this overload still requires a tag on the first view, but its switch has
    // no cases, so it returns null after that check.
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
    Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }
}
