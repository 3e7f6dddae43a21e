/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): turns an axis value into its label. */
package com.belrovio.customview.charting.formatter;

import com.belrovio.customview.charting.components.AxisBase;

public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}
