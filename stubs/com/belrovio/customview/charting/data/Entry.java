/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): one point (x, y) with an optional icon and payload. */
package com.belrovio.customview.charting.data;

import android.graphics.drawable.Drawable;

public class Entry {
    private float x;
    private float y;
    private Drawable mIcon;
    private Object mData;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Entry(float x, float y, Drawable icon, Object data) {
        this(x, y);
        mIcon = icon;
        mData = data;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public Drawable getIcon() {
        return mIcon;
    }

    public Object getData() {
        return mData;
    }
}
