/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): a pie (ring) chart: one slice per entry in
 * the set's colours, a hole in holeColor, an optional see-through ring, and values (as percent if asked). */
package com.belrovio.customview.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.belrovio.customview.charting.data.PieData;
import com.belrovio.customview.charting.data.PieDataSet;
import com.belrovio.customview.charting.data.PieEntry;

public class PieChart extends Chart<PieData> {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mUsePercentValues;
    private int mHoleColor = Color.WHITE;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private boolean mRotationEnabled = true;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) { mUsePercentValues = enabled; }
    public void setHoleColor(int color) { mHoleColor = color; }
    /** Percent of the pie's radius. */
    public float getHoleRadius() { return mHoleRadius; }
    public void setHoleRadius(float percent) { mHoleRadius = percent; }
    /** Percent of the pie's radius. */
    public float getTransparentCircleRadius() { return mTransparentCircleRadius; }
    public void setTransparentCircleRadius(float percent) { mTransparentCircleRadius = percent; }
    public boolean isRotationEnabled() { return mRotationEnabled; }
    /**
     * Only stored: dragging never turns this pie, and taps never pick a slice because the base
     * chart's touch lookup returns null, while MPAndroidChart rotates the pie and highlights the
     * tapped slice.
     */
    public void setRotationEnabled(boolean enabled) { mRotationEnabled = enabled; }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSets().get(0);
        float total = 0f;
        for (PieEntry e : set.getEntries()) total += Math.abs(e.getValue());
        if (total == 0f) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float radius = Math.min(cx, cy) - dp(set.getSelectionShift());
        if (radius <= 0) return;
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = 270f;
        mPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < set.getEntries().size(); i++) {
            PieEntry e = set.getEntries().get(i);
            float sweep = Math.abs(e.getValue()) / total * 360f;
            mPaint.setColor(set.getColor(i));
            // The slice space is taken off each sweep as degrees, not as the dp gap MPAndroidChart
            // draws between slices.
            canvas.drawArc(oval, angle, Math.max(0f, sweep - set.getSliceSpace()), true, mPaint);
            if (set.isDrawValuesEnabled()) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float r = radius * (1f + mHoleRadius / 100f) / 2f;
                String text = mUsePercentValues ? String.format("%.1f %%", Math.abs(e.getValue()) / total * 100f) : String.valueOf(e.getValue());
                mPaint.setColor(Color.WHITE);
                mPaint.setTextSize(dp(10));
                mPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, cx + (float) (r * Math.cos(mid)), cy + (float) (r * Math.sin(mid)), mPaint);
            }
            angle += sweep;
        }
        if (mTransparentCircleRadius > mHoleRadius) {
            mPaint.setColor((100 << 24) | (mHoleColor & 0xffffff));
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
        }
        if (mHoleRadius > 0) {
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
        }
    }
}
