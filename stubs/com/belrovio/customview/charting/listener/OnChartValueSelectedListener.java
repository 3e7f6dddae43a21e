/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): told when a tap selects an entry or nothing. */
package com.belrovio.customview.charting.listener;

import com.belrovio.customview.charting.data.Entry;
import com.belrovio.customview.charting.highlight.Highlight;

public interface OnChartValueSelectedListener {
    void onValueSelected(Entry e, Highlight h);

    void onNothingSelected();
}
