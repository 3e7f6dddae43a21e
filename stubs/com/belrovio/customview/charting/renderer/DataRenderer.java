/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): draws a chart's data on a Canvas. */
package com.belrovio.customview.charting.renderer;

import android.graphics.Canvas;

public abstract class DataRenderer {
    public abstract void drawData(Canvas canvas);
}
