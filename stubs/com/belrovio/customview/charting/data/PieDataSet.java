/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): the slices of a pie. */
package com.belrovio.customview.charting.data;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> {
    private float mSliceSpace;
    private float mSelectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        super(entries, label);
    }

    public void setSliceSpace(float spaceDp) { mSliceSpace = spaceDp; }
    public float getSliceSpace() { return mSliceSpace; }
    public void setSelectionShift(float shiftDp) { mSelectionShift = shiftDp; }
    public float getSelectionShift() { return mSelectionShift; }
}
