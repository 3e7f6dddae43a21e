/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): a line chart; LineChartRenderer draws its series. */
package com.belrovio.customview.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.belrovio.customview.charting.data.LineData;
import com.belrovio.customview.charting.renderer.LineChartRenderer;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new LineChartRenderer(this);
    }
}
