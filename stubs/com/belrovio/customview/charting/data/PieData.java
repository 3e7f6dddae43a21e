/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): the one slice set of a PieChart. */
package com.belrovio.customview.charting.data;

import java.util.ArrayList;
import java.util.Collections;

public class PieData extends ChartData<PieDataSet> {
    public PieData(PieDataSet dataSet) {
        super(new ArrayList<>(Collections.singletonList(dataSet)));
    }
}
