/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): a bar series of a BarChart. */
package com.belrovio.customview.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }
}
