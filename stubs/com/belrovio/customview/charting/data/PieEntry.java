/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): one pie slice value. */
package com.belrovio.customview.charting.data;

public class PieEntry extends Entry {
    public PieEntry(float value) {
        super(0f, value);
    }

    public float getValue() {
        return getY();
    }
}
