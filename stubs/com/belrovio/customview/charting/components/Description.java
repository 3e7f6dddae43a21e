/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): the text a chart can show in its corner. */
package com.belrovio.customview.charting.components;

public class Description extends ComponentBase {
    private String mText = "Description Label";

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
