package com.selraren.libConfig;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.AdapterCommonSelectPopuItemBindingImpl;
import databinding.AdapterSelectPopuItemBindingImpl;
import databinding.DialogAreacodeBindingImpl;
import databinding.DialogTimeSelectViewBindingImpl;
import databinding.ItemAreaCodeBindingImpl;
import databinding.ItemSelectBottomBindingImpl;
import databinding.ViewKlineSelectPopuwindowBindingImpl;
import databinding.ViewStringSelectPopuwindowBindingImpl;

/**
 * Three tables must stay in step for each layout: layoutIdMap with a local number, a switch case
 * in getDataBinder, and a tag key in InnerLayoutIdLookup. The capacities of 8 match the current
 * eight layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps R.layout ids to local numbers 1 to 8. Zero is reserved, because SparseIntArray.get
     * returns 0 for an unknown key.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(8);

    static {
        layoutIdMap.put(R.layout.adapter_common_select_popu_item, 1);
        layoutIdMap.put(R.layout.adapter_select_popu_item, 2);
        layoutIdMap.put(R.layout.dialog_areacode, 3);
        layoutIdMap.put(R.layout.dialog_time_select_view, 4);
        layoutIdMap.put(R.layout.item_area_code, 5);
        layoutIdMap.put(R.layout.item_select_bottom, 6);
        layoutIdMap.put(R.layout.view_kline_select_popuwindow, 7);
        layoutIdMap.put(R.layout.view_string_select_popuwindow, 8);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Layouts owned by these mappers are resolved by them, not here.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.business.DataBinderMapperImpl());
        result.add(new com.belrovio.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // A result of 0 means the layout belongs to another module. The method then falls through
        // to return null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // A layout known here must reach this point with its root tag set; a null tag throws
            // instead of returning null.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // The tag must be exactly "layout/<layout name>_0". Any other tag for a known
                    // layout is an IllegalArgumentException, not a null result.
                    if ("layout/adapter_common_select_popu_item_0".equals(tag)) {
                        return new AdapterCommonSelectPopuItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_common_select_popu_item is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/adapter_select_popu_item_0".equals(tag)) {
                        return new AdapterSelectPopuItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_select_popu_item is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/dialog_areacode_0".equals(tag)) {
                        return new DialogAreacodeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_areacode is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/dialog_time_select_view_0".equals(tag)) {
                        return new DialogTimeSelectViewBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_time_select_view is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/item_area_code_0".equals(tag)) {
                        return new ItemAreaCodeBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_area_code is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/item_select_bottom_0".equals(tag)) {
                        return new ItemSelectBottomBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_select_bottom is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/view_kline_select_popuwindow_0".equals(tag)) {
                        return new ViewKlineSelectPopuwindowBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_kline_select_popuwindow is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/view_string_select_popuwindow_0".equals(tag)) {
                        return new ViewStringSelectPopuwindowBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_string_select_popuwindow is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    /**
     * This overload never builds a binding and returns null for every layout id. An untagged first
     * view of a layout known here still throws.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse lookup from a root tag to its R.layout id. A null or unknown tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    public abstract static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(8);

        static {
            sKeys.put("layout/adapter_common_select_popu_item_0", R.layout.adapter_common_select_popu_item);
            sKeys.put("layout/adapter_select_popu_item_0", R.layout.adapter_select_popu_item);
            sKeys.put("layout/dialog_areacode_0", R.layout.dialog_areacode);
            sKeys.put("layout/dialog_time_select_view_0", R.layout.dialog_time_select_view);
            sKeys.put("layout/item_area_code_0", R.layout.item_area_code);
            sKeys.put("layout/item_select_bottom_0", R.layout.item_select_bottom);
            sKeys.put("layout/view_kline_select_popuwindow_0", R.layout.view_kline_select_popuwindow);
            sKeys.put("layout/view_string_select_popuwindow_0", R.layout.view_string_select_popuwindow);
        }
    }
}
