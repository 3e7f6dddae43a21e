/*
 * Moves and resizes a search TextView in a CoordinatorLayout as a ViewPager2 sibling scrolls.
 * CoordinatorLayout asks layoutDependsOn which siblings matter and then calls
 * onDependentViewChanged each time one of them moves. That call computes a progress value from the
 * pager's top and uses it to set the text view's background alpha, width and x position. It also
 * shows a separate search icon only while progress is 0 or below. scrollRange persists across
 * calls and is filled on first use.
 */
package com.selraren.market.weight;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.selraren.market.R;

import com.belrovio.base.ext.DimensionUtils;

public class MarketIndexSearchBehavior extends CoordinatorLayout.Behavior {

    public float scrollRange;

    public MarketIndexSearchBehavior() {
        super();
    }

    public MarketIndexSearchBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Uses the real display size, which includes the system bars, so the widths below are measured
     * against the full screen.
     */
    public int screenWidth(Context context) {
        WindowManager wm = (android.view.WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        Display display = wm.getDefaultDisplay();
        display.getRealSize(point);
        return point.x;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        // The cast means this behavior works only when it is attached to a TextView child.
        return dependsOnViewPager(parent, (TextView) child, dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        return updateSearchBar(parent, (TextView) child, dependency);
    }

    public boolean dependsOnViewPager(CoordinatorLayout parent, TextView target, View dependency) {
        return dependency instanceof ViewPager2;
    }

    public boolean updateSearchBar(CoordinatorLayout parent, TextView target, View dependency) {
        Context context = target.getContext();
        View toolbar = parent.findViewById(R.id.toolbar);
        View viewPager = parent.findViewById(R.id.viewPager);
        View searchIcon = parent.findViewById(R.id.ivSearch);

        // The toolbar, pager and icon are looked up by id on every change, and the passed
        // dependency itself is not read.
        int toolbarHeight = toolbar.getHeight();

        if (scrollRange == 0f) {
            scrollRange = (float) DimensionUtils.dpToPx(context, 50);
        }
        // Worked example at 2 px per dp: with a pager top of 300 and a toolbar height of 100,
        // 52.5dp is 105, so positionY is 95. With a scrollRange of 100, progress is 0.95, which
        // gives a background alpha of 242.
        float positionY = (float) viewPager.getTop() - (float) toolbarHeight - DimensionUtils.dpToPx(context, 52.5);
        if (positionY < 0.0f) {
            positionY = 0.0f;
        }
        float progress = (float) positionY / (float) scrollRange;

        target.getBackground().mutate().setAlpha((int) (255.0f * progress));

        float maxWidth = screenWidth(context) - DimensionUtils.dpToPx(context, 72);
        float minWidth = 0.0f;

        DimensionUtils.dpToPx(context, 48);

        ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) target.getLayoutParams();
        // With minWidth at 0, this reduces to progress times maxWidth: a width of 0 at progress 0,
        // and screen width minus 72dp at progress 1.
        layoutParams.width = (int) (maxWidth - (1.0f - progress) * (maxWidth - minWidth));
        target.setLayoutParams(layoutParams);

        float paddingLeft = DimensionUtils.dpToPx(context, 14);
        float maxX = screenWidth(context) - DimensionUtils.dpToPx(context, 86) - paddingLeft;
        // x slides from paddingLeft plus maxX at progress 0 to paddingLeft alone at progress 1, so
        // the bar widens leftward from near the right edge.
        target.setX(paddingLeft + maxX - (progress * maxX));

        if (progress <= 0.0f) {
            searchIcon.setVisibility(View.VISIBLE);
        } else {
            searchIcon.setVisibility(View.GONE);
        }

        // Returning true tells CoordinatorLayout that the child's size or position changed.
        return true;
    }

}
