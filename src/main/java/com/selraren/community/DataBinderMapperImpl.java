/*
 * Maps the community module's layouts to their data binding classes. Given a layout ID and its
 * inflated root view, it checks the root's tag and builds the matching binding. layoutIds turns
 * each R.layout value into a case number from 1 to 14 that picks a switch branch, and LayoutTagMap
 * turns a tag string back into its R.layout value. The same 14 layouts appear in layoutIds, in the
 * tag strings of both switches and in layoutTags, so adding or renaming a layout means editing all
 * of them.
 */
package com.selraren.community;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.community.binding.ActivityBigImageBinding;
import app.community.binding.CommunityPublishBindingImpl;
import app.community.binding.ActivityForumReleaseBinding;
import app.community.binding.ActivityForumReleaseSelfBinding;
import app.community.binding.DialogCommunityAccountListBinding;
import app.community.binding.LoadImageItemBinding;
import app.community.binding.PositionItemBindingImpl;
import app.community.binding.AccountItemBindingImpl;
import app.community.binding.IconTextItemBindingImpl;
import app.community.binding.TwoIconItemBindingImpl;
import app.community.binding.CommunityPostBindingImpl;
import app.community.binding.CommunityHeaderBindingImpl;
import app.community.binding.PriceInfoBindingImpl;
import app.community.binding.ViewSharePredictionBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout IDs and values are the case numbers used by getDataBinder.
     * SparseIntArray.get returns 0 for a missing key, and no entry uses 0, so 0 means the layout
     * is not one of these 14. The capacity of 14 equals the number of entries.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(14);

    static {
        layoutIds.put(R.layout.activity_big_image, 1);
        layoutIds.put(R.layout.activity_community_publish, 2);
        layoutIds.put(R.layout.activity_forum_release, 3);
        layoutIds.put(R.layout.activity_forum_release_self, 4);
        layoutIds.put(R.layout.dialog_community_account_list, 5);
        layoutIds.put(R.layout.fragment_big_image, 6);
        layoutIds.put(R.layout.item_choose_order, 7);
        layoutIds.put(R.layout.item_community_select_account, 8);
        layoutIds.put(R.layout.item_predict_top, 9);
        layoutIds.put(R.layout.item_release_self, 10);
        layoutIds.put(R.layout.view_community, 11);
        layoutIds.put(R.layout.view_release_prediction, 12);
        layoutIds.put(R.layout.view_share_order_info, 13);
        layoutIds.put(R.layout.view_share_prediction, 14);
    }

    /**
     * Builds a new list, with a new mapper from com.selraren.libConfig and one from
     * com.selraren.tradeApi, on every call.
     */
    @Override
    public List collectDependencies() {
        // Capacity 2 matches the two mappers added below.
        ArrayList result = new ArrayList(2);
        result.add(new com.selraren.libConfig.DataBinderMapperImpl());
        result.add(new com.selraren.tradeApi.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for one inflated root view. A layout missing from layoutIds returns null
     * before the tag is read. For a known layout, a null tag throws RuntimeException, and a tag
     * other than that layout's string throws IllegalArgumentException naming the layout and the
     * tag received.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Example: R.layout.item_choose_order gives 7, and the tag layout/item_choose_order_0
            // yields a PositionItemBindingImpl; the tag layout/item_choose_order_1 throws instead.
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/activity_big_image_0".equals(tag)) {
                        return new ActivityBigImageBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_big_image is invalid. Received: " + tag);
                case 2:
                    if ("layout/activity_community_publish_0".equals(tag)) {
                        return new CommunityPublishBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_community_publish is invalid. Received: " + tag);
                case 3:
                    if ("layout/activity_forum_release_0".equals(tag)) {
                        return new ActivityForumReleaseBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_forum_release is invalid. Received: " + tag);
                case 4:
                    if ("layout/activity_forum_release_self_0".equals(tag)) {
                        return new ActivityForumReleaseSelfBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for activity_forum_release_self is invalid. Received: " + tag);
                case 5:
                    if ("layout/dialog_community_account_list_0".equals(tag)) {
                        return new DialogCommunityAccountListBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_community_account_list is invalid. Received: " + tag);
                // The binding class name differs from the layout name here: fragment_big_image
                // builds a LoadImageItemBinding, so trace bindings by their case, not by name.
                case 6:
                    if ("layout/fragment_big_image_0".equals(tag)) {
                        return new LoadImageItemBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_big_image is invalid. Received: " + tag);
                case 7:
                    if ("layout/item_choose_order_0".equals(tag)) {
                        return new PositionItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_choose_order is invalid. Received: " + tag);
                case 8:
                    if ("layout/item_community_select_account_0".equals(tag)) {
                        return new AccountItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_community_select_account is invalid. Received: " + tag);
                case 9:
                    if ("layout/item_predict_top_0".equals(tag)) {
                        return new IconTextItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_predict_top is invalid. Received: " + tag);
                case 10:
                    if ("layout/item_release_self_0".equals(tag)) {
                        return new TwoIconItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_release_self is invalid. Received: " + tag);
                case 11:
                    if ("layout/view_community_0".equals(tag)) {
                        return new CommunityPostBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_community is invalid. Received: " + tag);
                case 12:
                    if ("layout/view_release_prediction_0".equals(tag)) {
                        return new CommunityHeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_release_prediction is invalid. Received: " + tag);
                // The constructors for cases 13 and 14 take a View array, so the single root is
                // wrapped in a one-element array.
                case 13:
                    if ("layout/view_share_order_info_0".equals(tag)) {
                        return new PriceInfoBindingImpl(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for view_share_order_info is invalid. Received: " + tag);
                case 14:
                    if ("layout/view_share_prediction_0".equals(tag)) {
                        return new ViewSharePredictionBinding(bindingComponent, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for view_share_prediction is invalid. Received: " + tag);
            }
        }
        // Reached only when layoutIds returned 0, since every case from 1 to 14 either returns or
        // throws.
        return null;
    }

    /**
     * Serves layouts with several root views, but only cases 13 and 14. Only the first view's tag
     * is checked, and the whole array goes to the binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The length check protects views[0] below, and the layoutIds check lets unknown layouts
        // return null before any tag is read.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0) {
            return null;
        }
        Object tag = views[0].getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Example: view_share_prediction gives 14, so views[0] tagged
        // layout/view_share_prediction_0 yields a ViewSharePredictionBinding. activity_big_image
        // gives 1 and falls to the default branch, returning null here even though the one-view
        // overload binds it.
        switch (layoutIds.get(layoutId)) {
            case 13:
                if ("layout/view_share_order_info_0".equals(tag)) {
                    return new PriceInfoBindingImpl(bindingComponent, views);
                }
                throw new IllegalArgumentException("The tag for view_share_order_info is invalid. Received: " + tag);
            case 14:
                if ("layout/view_share_prediction_0".equals(tag)) {
                    return new ViewSharePredictionBinding(bindingComponent, views);
                }
                throw new IllegalArgumentException("The tag for view_share_prediction is invalid. Received: " + tag);
            default:
                return null;
        }
    }

    /**
     * Reverses the tag check in getDataBinder. For example, layout/view_community_0 gives
     * R.layout.view_community, while layout/view_community_1 or a null tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The cast is needed because layoutTags is a raw HashMap holding boxed R.layout ints.
        Integer tmpVal = (Integer) LayoutTagMap.layoutTags.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }

    /**
     * Returns null for every localId.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    /**
     * Holds the tag-to-layout table read by getLayoutId, and its static block fills the map on the
     * first use of the class. Each key must equal the string the getDataBinder branches compare
     * against, of the form layout/<name>_0. If the two drift apart, getLayoutId and getDataBinder
     * disagree about a layout.
     */
    public static abstract class LayoutTagMap {
        public static final HashMap layoutTags = new HashMap(14);

        static {
            layoutTags.put("layout/activity_big_image_0", R.layout.activity_big_image);
            layoutTags.put("layout/activity_community_publish_0", R.layout.activity_community_publish);
            layoutTags.put("layout/activity_forum_release_0", R.layout.activity_forum_release);
            layoutTags.put("layout/activity_forum_release_self_0", R.layout.activity_forum_release_self);
            layoutTags.put("layout/dialog_community_account_list_0", R.layout.dialog_community_account_list);
            layoutTags.put("layout/fragment_big_image_0", R.layout.fragment_big_image);
            layoutTags.put("layout/item_choose_order_0", R.layout.item_choose_order);
            layoutTags.put("layout/item_community_select_account_0", R.layout.item_community_select_account);
            layoutTags.put("layout/item_predict_top_0", R.layout.item_predict_top);
            layoutTags.put("layout/item_release_self_0", R.layout.item_release_self);
            layoutTags.put("layout/view_community_0", R.layout.view_community);
            layoutTags.put("layout/view_release_prediction_0", R.layout.view_release_prediction);
            layoutTags.put("layout/view_share_order_info_0", R.layout.view_share_order_info);
            layoutTags.put("layout/view_share_prediction_0", R.layout.view_share_prediction);
        }
    }
}
