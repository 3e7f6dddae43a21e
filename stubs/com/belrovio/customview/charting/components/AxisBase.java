/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): an axis: its line, grid, labels and label formatter. */
package com.belrovio.customview.charting.components;

import android.graphics.Color;

import com.belrovio.customview.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;
    private boolean mDrawAxisLine = true;
    private boolean mDrawGridLines = true;
    private boolean mDrawLabels = true;
    private int mLabelCount = 6;
    private boolean mForceLabels;
    private int mLabelInterval = 1;
    private IAxisValueFormatter mValueFormatter;

    public void setAxisLineColor(int color) { mAxisLineColor = color; }
    public int getAxisLineColor() { return mAxisLineColor; }
    public void setAxisLineWidth(float width) { mAxisLineWidth = width; }
    public float getAxisLineWidth() { return mAxisLineWidth; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
    public boolean isDrawLabelsEnabled() { return mDrawLabels; }

    /** With force, exactly count labels are spread evenly from the minimum to the maximum. */
    public void setLabelCount(int count, boolean force) {
        mLabelCount = Math.max(2, Math.min(25, count));
        mForceLabels = force;
    }

    public int getLabelCount() { return mLabelCount; }
    public boolean isForceLabelsEnabled() { return mForceLabels; }

    /** Only every interval-th label is drawn. */
    public void setLabelInterval(int interval) { mLabelInterval = Math.max(1, interval); }
    public int getLabelInterval() { return mLabelInterval; }
    public void setValueFormatter(IAxisValueFormatter formatter) { mValueFormatter = formatter; }

    public String getFormattedLabel(float value) {
        if (mValueFormatter != null) return mValueFormatter.getFormattedValue(value, this);
        // With no formatter this stub always uses the fixed "0.##" pattern, unlike MPAndroidChart,
        // whose default formatter picks its decimal count from the axis range and groups
        // thousands.
        return new DecimalFormat("0.##").format(value);
    }
}
