/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): the line series of a LineChart. */
package com.belrovio.customview.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {
    public LineData(List<LineDataSet> dataSets) {
        super(dataSets);
    }
}
