/*
 * Tab title for a pager indicator whose look is set in code on each state change. The selected tab
 * gets dark text on a shape background, and the others get grey text on white. Both states use the
 * same 11sp text size and 15dp right margin, so switching tabs changes only color and background,
 * not spacing.
 */
package com.selraren.libConfig.ui.customview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belrovio.base.ext.CommonExt;
import com.selraren.libConfig.R;

import com.belrovio.base.ext.DimensionUtils;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SimplePagerSelectorTitleView extends SimplePagerTitleView {
    public SimplePagerSelectorTitleView(Context context) {
        super(context);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTextSize(11);
        setTextColor(CommonExt.getColor(R.color.color_A1A1A1));
        setBackgroundResource(R.color.white);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the right margin is set, which spaces each tab from the next one and also leaves
        // trailing space after the last tab.
        params.setMargins(0, 0, DimensionUtils.dpToPx(15),0);
        setLayoutParams(params);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // super runs first, so the size, color and background set here replace whatever the base
        // class applies on selection.
        super.onSelected(index, totalCount);
        setTextSize(11);
        setTextColor(CommonExt.getColor(R.color.color_000026));
        setBackgroundResource(R.drawable.shape_f2f2f2_3_bg);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, DimensionUtils.dpToPx(15),0);
        setLayoutParams(params);
    }
}
