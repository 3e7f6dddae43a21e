/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): a chart's legend; callers only switch it off, and the stand-in never draws one. */
package com.belrovio.customview.charting.components;

public class Legend extends ComponentBase {
}
