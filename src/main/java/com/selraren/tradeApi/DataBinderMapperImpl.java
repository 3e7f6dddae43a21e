/*
 * Serves as the data-binding mapper for the tradeApi package, which registers no layouts of its
 * own: view and tag lookups come up empty, and its contribution is a libConfig mapper returned
 * from collectDependencies. Both lookups read the two static tables, so a layout added here needs
 * entries in both tables and a matching case in the switch.
 */
package com.selraren.tradeApi;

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
     * This array is empty, so get() yields 0 for every layout id. Neither getDataBinder overload
     * passes the > 0 test, and both always return null.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public abstract static class TagToLayoutId {
        /**
         * This map is also empty, so getLayoutId returns 0 for every tag, whether null or not.
         */
        public static final HashMap<String, Integer> tagLayoutIds = new HashMap<String, Integer>(0);
    }

    public DataBinderMapperImpl() {
    }

    /**
     * Builds a new one-element list holding a fresh libConfig mapper on every call, so callers
     * never share the list or the mapper instance.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new com.selraren.libConfig.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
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

    /**
     * A null or empty views array returns null at once, before layoutIds is read; beyond that
     * point only views[0] is checked for a tag.
     */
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

    /**
     * Returns null for every localId.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
}
