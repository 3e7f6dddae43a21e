/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): the bar series of a BarChart. */
package com.belrovio.customview.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {
    private float mBarWidth = 0.85f;

    public BarData(List<BarDataSet> dataSets) {
        super(dataSets);
    }

    public void setBarWidth(float width) { mBarWidth = width; }
    public float getBarWidth() { return mBarWidth; }
}
