/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): base of an expandable row; callers only give its level. */
package com.chad.library.adapter.base.entity;

public abstract class AbstractExpandableItem<T> {
    public abstract int getLevel();
}
