/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): what a chart draws over a tapped entry. */
package com.belrovio.customview.charting.components;

import android.graphics.Canvas;

import com.belrovio.customview.charting.data.Entry;
import com.belrovio.customview.charting.highlight.Highlight;

public interface IMarker {
    void refreshContent(Entry e, Highlight highlight);

    void draw(Canvas canvas, float posX, float posY);
}
