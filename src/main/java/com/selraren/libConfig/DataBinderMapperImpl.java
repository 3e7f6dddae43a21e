/*
 * Resolves data-binding classes for this module's fourteen layouts. getDataBinder maps an R.layout
 * id through layoutIdMap to a local number, checks the root view's tag against the single string
 * expected for that layout, and builds the matching binding class. getLayoutId goes the other way,
 * from a tag string to an R.layout id through InnerLayoutIdLookup. Unknown layout ids and tags
 * give null or 0 rather than an error, while a known layout with a missing or wrong tag throws.
 */
package com.selraren.libConfig;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ui.binding.AdBannerDialogBinding;
import app.ui.binding.AreaCodeDialogBinding;
import app.ui.binding.CountryItemBinding;
import app.ui.binding.DatePickerDialogBinding;
import app.ui.binding.GotItDialogBinding;
import app.ui.binding.ItemContentBinding;
import app.ui.binding.ItemNameBinding;
import app.ui.binding.LinearBinding;
import app.ui.binding.OrderFormBindingImpl;
import app.ui.binding.OrderTypeItemBinding;
import app.ui.binding.OrderTypeListBinding;
import app.ui.binding.SelectListDialogBinding;
import app.ui.binding.SelectRvBinding;
import app.ui.binding.TextOnlyBinding;

/**
 * Three tables must stay in step for each layout: layoutIdMap with a local number, a switch case
 * in getDataBinder, and a tag key in InnerLayoutIdLookup. The capacities of 14 match the current
 * fourteen layouts.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps R.layout ids to local numbers 1 to 14. Zero is reserved, because SparseIntArray.get
     * returns 0 for an unknown key.
     */
    public static final SparseIntArray layoutIdMap = new SparseIntArray(14);

    static {
        layoutIdMap.put(R.layout.adapter_common_select_popu_item, 1);
        layoutIdMap.put(R.layout.adapter_select_popu_item, 2);
        layoutIdMap.put(R.layout.dialog_areacode, 3);
        layoutIdMap.put(R.layout.dialog_time_select_view, 4);
        layoutIdMap.put(R.layout.item_area_code, 5);
        layoutIdMap.put(R.layout.item_select_bottom, 6);
        layoutIdMap.put(R.layout.view_kline_select_popuwindow, 7);
        layoutIdMap.put(R.layout.view_string_select_popuwindow, 8);
        layoutIdMap.put(R.layout.dialog_ad, 9);
        layoutIdMap.put(R.layout.dialog_network_help, 10);
        layoutIdMap.put(R.layout.dialog_select_order_type, 11);
        layoutIdMap.put(R.layout.adapter_select_ordertype_item, 12);
        layoutIdMap.put(R.layout.view_create_order, 13);
        layoutIdMap.put(R.layout.view_noticebar, 14);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // This mapper depends on no other mapper.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(0);
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Unknown ids read back as 0, so the test below sends them straight to the null return.
        // For example, R.layout.dialog_ad gives 9, and case 9 requires the tag layout/dialog_ad_0
        // before it builds an AdBannerDialogBinding.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // A known layout whose root has no tag cannot be checked, so it fails with a
            // RuntimeException instead of returning null.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string. Any other tag throws
            // IllegalArgumentException naming the layout and the tag received, so a view is never
            // bound with a class meant for a different layout.
            switch(localizedLayoutId) {
                case  1: {
                    if ("layout/adapter_common_select_popu_item_0".equals(tag)) {
                        return new ItemNameBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_common_select_popu_item is invalid. Received: " + tag);
                }
                case  2: {
                    if ("layout/adapter_select_popu_item_0".equals(tag)) {
                        return new TextOnlyBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_select_popu_item is invalid. Received: " + tag);
                }
                case  3: {
                    if ("layout/dialog_areacode_0".equals(tag)) {
                        return new AreaCodeDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_areacode is invalid. Received: " + tag);
                }
                case  4: {
                    if ("layout/dialog_time_select_view_0".equals(tag)) {
                        return new DatePickerDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_time_select_view is invalid. Received: " + tag);
                }
                case  5: {
                    if ("layout/item_area_code_0".equals(tag)) {
                        return new CountryItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_area_code is invalid. Received: " + tag);
                }
                case  6: {
                    if ("layout/item_select_bottom_0".equals(tag)) {
                        return new ItemContentBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_select_bottom is invalid. Received: " + tag);
                }
                case  7: {
                    if ("layout/view_kline_select_popuwindow_0".equals(tag)) {
                        return new SelectRvBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_kline_select_popuwindow is invalid. Received: " + tag);
                }
                case  8: {
                    if ("layout/view_string_select_popuwindow_0".equals(tag)) {
                        return new SelectListDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_string_select_popuwindow is invalid. Received: " + tag);
                }
                case  9: {
                    if ("layout/dialog_ad_0".equals(tag)) {
                        return new AdBannerDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_ad is invalid. Received: " + tag);
                }
                case  10: {
                    if ("layout/dialog_network_help_0".equals(tag)) {
                        return new GotItDialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_network_help is invalid. Received: " + tag);
                }
                case  11: {
                    if ("layout/dialog_select_order_type_0".equals(tag)) {
                        return new OrderTypeListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_select_order_type is invalid. Received: " + tag);
                }
                case  12: {
                    if ("layout/adapter_select_ordertype_item_0".equals(tag)) {
                        return new OrderTypeItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for adapter_select_ordertype_item is invalid. Received: " + tag);
                }
                case  13: {
                    if ("layout/view_create_order_0".equals(tag)) {
                        return new OrderFormBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_create_order is invalid. Received: " + tag);
                }
                case  14: {
                    if ("layout/view_noticebar_0".equals(tag)) {
                        return new LinearBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_noticebar is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for layout ids missing from layoutIdMap, because every local number from 1
        // to 14 has a case that either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Handles layouts given as several root views. A null or empty array returns null before
        // any lookup is made.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first root's tag is checked, and only for known layouts. A missing tag
            // throws, and every other path here returns null because no binding is built for an
            // array of views.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Reverses the tag checks in getDataBinder: a tag such as layout/view_noticebar_0 yields
        // R.layout.view_noticebar. Null and unknown tags yield 0, the same not-found value that
        // layoutIdMap uses.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The null check avoids unboxing a missing entry, which would otherwise throw
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id, because this mapper keeps no table of binding-variable names.
        return null;
    }

    /**
     * Keeps the tag table in its own class, so the map is filled by that class's static
     * initializer when sKeys is first used. Its keys must match the strings tested in
     * getDataBinder exactly, or a tag accepted there could not be turned back into a layout id
     * here.
     */
    public abstract static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

        static {
            sKeys.put("layout/adapter_common_select_popu_item_0", R.layout.adapter_common_select_popu_item);
            sKeys.put("layout/adapter_select_popu_item_0", R.layout.adapter_select_popu_item);
            sKeys.put("layout/dialog_areacode_0", R.layout.dialog_areacode);
            sKeys.put("layout/dialog_time_select_view_0", R.layout.dialog_time_select_view);
            sKeys.put("layout/item_area_code_0", R.layout.item_area_code);
            sKeys.put("layout/item_select_bottom_0", R.layout.item_select_bottom);
            sKeys.put("layout/view_kline_select_popuwindow_0", R.layout.view_kline_select_popuwindow);
            sKeys.put("layout/view_string_select_popuwindow_0", R.layout.view_string_select_popuwindow);
            sKeys.put("layout/dialog_ad_0", R.layout.dialog_ad);
            sKeys.put("layout/dialog_network_help_0", R.layout.dialog_network_help);
            sKeys.put("layout/dialog_select_order_type_0", R.layout.dialog_select_order_type);
            sKeys.put("layout/adapter_select_ordertype_item_0", R.layout.adapter_select_ordertype_item);
            sKeys.put("layout/view_create_order_0", R.layout.view_create_order);
            sKeys.put("layout/view_noticebar_0", R.layout.view_noticebar);
        }
    }
}
