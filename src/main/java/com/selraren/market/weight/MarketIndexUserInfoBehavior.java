/*
 * Makes a LinearLayout child of a CoordinatorLayout depend on a sibling ViewPager2:
 * layoutDependsOn casts the child and defers to isViewPagerDependency, and onDependentViewChanged
 * defers to handleDependentChange, which changes nothing on the child.
 */
package com.selraren.market.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * 行情首页用户信息栏的 CoordinatorLayout 行为，以 ViewPager2 作为依赖
 */
public class MarketIndexUserInfoBehavior extends CoordinatorLayout.Behavior {
    public MarketIndexUserInfoBehavior() {
        super();
    }

    public MarketIndexUserInfoBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否以ViewPager2作为依赖
     */
    public boolean isViewPagerDependency(CoordinatorLayout parent, LinearLayout child, View dependency) {
        // Only the dependency's type decides; parent and child are ignored.
        return dependency instanceof ViewPager2;
    }

    /**
     * 依赖视图变化时调用，始终返回true
     */
    public boolean handleDependentChange(CoordinatorLayout parent, LinearLayout child, View dependency) {
        Context mContext = child.getContext();
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The cast throws ClassCastException when the behavior is attached to a view that is not a
        // LinearLayout.
        return isViewPagerDependency(parent, (LinearLayout) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // A true result tells CoordinatorLayout the child moved or resized, after each change to
        // the ViewPager2.
        return handleDependentChange(parent, (LinearLayout) child, dependency);
    }
}
