/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): one bar of a BarChart (x position, bar height). */
package com.belrovio.customview.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
