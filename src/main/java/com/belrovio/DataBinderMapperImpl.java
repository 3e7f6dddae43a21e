/*
 * Lets the data binding runtime turn an inflated state_layout into its StateLayoutBinding:
 * getDataBinder maps the layout id through INTERNAL_LAYOUT_ID_LOOKUP and checks the root view's
 * tag, and getLayoutId maps a tag string back to the layout id through InnerLayoutIdLookup.
 */
package com.belrovio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import databinding.StateLayoutBinding;

/**
 * Mapper of the base module's data-bound layouts (state_layout).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_STATELAYOUT = 1;

    /**
     * Keys are resource layout ids, and SparseIntArray.get gives 0 for an absent key, which is why
     * the local numbers start at 1.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.state_layout, LAYOUT_STATELAYOUT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Zero means layoutId is not one of this module's layouts, so the method falls through to
        // null.
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if (localizedLayoutId == LAYOUT_STATELAYOUT) {
                // Any other tag on a state_layout root throws instead of returning a binding, so a
                // mismatched view fails at once.
                if ("layout/state_layout_0".equals(tag)) {
                    return new StateLayoutBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for state_layout is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        return new ArrayList<DataBinderMapper>(0);
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/state_layout_0", R.layout.state_layout);
        }
    }
}
