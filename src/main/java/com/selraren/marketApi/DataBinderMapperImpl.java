/*
 * Data-binding mapper for a module with no bound layouts of its own: both lookup tables are empty,
 * so getDataBinder and getLayoutId only ever yield null or 0. collectDependencies returns the
 * shared library mapper.
 */
package com.selraren.marketApi;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty, so layoutIds.get returns SparseIntArray's default 0 for every layout id and the > 0
   * check in both getDataBinder methods never passes.
   */
  public static final SparseIntArray layoutIds;

  public abstract static class LayoutTags {
    public static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(0);
  }

  static {
    final SparseIntArray tempLayoutIds = new SparseIntArray(0);
    layoutIds = tempLayoutIds;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the one mapper added below; the list is rebuilt with new instances on
    // every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.selraren.libConfig.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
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
    // A null tag returns 0 without consulting the map, and an unknown tag also gives 0, so 0 is
    // the only not-found value.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutTags.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding id is known here, so every id maps to null.
    return null;
  }
}
