package com.selraren.tradeApi;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.e_2;
import androidx.databinding.f_2;
import androidx.databinding.k_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends e_2 {

    /**
     * This array is empty, so get() yields 0 for every layout id. Neither b nor c passes the > 0
     * test, and both always return null.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);

    public abstract static class TagToLayoutId {
        /**
         * This map is also empty, so d returns 0 for every tag, whether null or not.
         */
        public static final HashMap<String, Integer> tagLayoutIds = new HashMap<String, Integer>(0);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public List<e_2> a() {
        List<e_2> result = new ArrayList<e_2>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.business.DataBinderMapperImpl());
        result.add(new com.belrovio.DataBinderMapperImpl());
        result.add(new com.dorvoFen.DataBinderMapperImpl());
        return result;
    }

    @Override
    public k_2 b(f_2 bindingComponent, View view, int layoutId) {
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
    public k_2 c(f_2 component, View[] views, int layoutId) {
        // The null and empty checks run before views[0] is read.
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
    public int d(String tag) {
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = TagToLayoutId.tagLayoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }
}
