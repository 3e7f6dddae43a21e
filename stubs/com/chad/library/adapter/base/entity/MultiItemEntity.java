/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): the row type a BaseMultiItemQuickAdapter item reports. */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
