/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): a chart on x/y axes. It owns the
 * left and right y axes, works out the value ranges and the content area, draws grid, axis lines and labels, and
 * maps values to pixels for its renderer. Zoom and drag settings are kept but the stand-in does not zoom. */
package com.belrovio.customview.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.belrovio.customview.charting.components.AxisBase;
import com.belrovio.customview.charting.components.XAxis;
import com.belrovio.customview.charting.components.YAxis;
import com.belrovio.customview.charting.data.ChartData;
import com.belrovio.customview.charting.data.DataSet;
import com.belrovio.customview.charting.data.Entry;
import com.belrovio.customview.charting.highlight.Highlight;

import java.util.List;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mGridBackgroundPaint = new Paint();
    private final RectF mContent = new RectF();
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mPinchZoom;
    private boolean mDoubleTapToZoom = true;
    private boolean mClipDataToContent = true;
    private int mMaxVisibleCount = 100;
    private float mXMin, mXMax;
    private final float[] mLeftRange = new float[2];
    private final float[] mRightRange = new float[2];

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGridBackgroundPaint.setColor(Color.rgb(240, 240, 240));
    }

    public YAxis getAxis(YAxis.AxisDependency axis) {
        return axis == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
    }

    public void setScaleEnabled(boolean enabled) { mScaleXEnabled = enabled; mScaleYEnabled = enabled; }
    public boolean isScaleYEnabled() { return mScaleYEnabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoom = enabled; }
    public boolean isDoubleTapToZoomEnabled() { return mDoubleTapToZoom; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoom = enabled; }
    public void setGridBackgroundColor(int color) { mGridBackgroundPaint.setColor(color); }
    /** Values are drawn only while the chart shows fewer entries than this. */
    public void setMaxVisibleValueCount(int count) { mMaxVisibleCount = count; }
    public int getMaxVisibleCount() { return mMaxVisibleCount; }
    public void setClipDataToContent(boolean enabled) { mClipDataToContent = enabled; }

    public RectF getContentRect() {
        return mContent;
    }

    private void calcMinMax() {
        mXMin = Float.MAX_VALUE; mXMax = -Float.MAX_VALUE;
        mLeftRange[0] = mRightRange[0] = Float.MAX_VALUE;
        mLeftRange[1] = mRightRange[1] = -Float.MAX_VALUE;
        for (DataSet<?> set : mData.getDataSets()) {
            float[] range = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? mLeftRange : mRightRange;
            for (Entry e : set.getEntries()) {
                mXMin = Math.min(mXMin, e.getX()); mXMax = Math.max(mXMax, e.getX());
                range[0] = Math.min(range[0], e.getY()); range[1] = Math.max(range[1], e.getY());
            }
        }
        if (mXMin > mXMax) { mXMin = 0; mXMax = 1; }
        if (mXMin == mXMax) { mXMin -= 0.5f; mXMax += 0.5f; }
        if (mLeftRange[0] > mLeftRange[1]) System.arraycopy(mRightRange, 0, mLeftRange, 0, 2);
        if (mRightRange[0] > mRightRange[1]) System.arraycopy(mLeftRange, 0, mRightRange, 0, 2);
        for (float[] range : new float[][] {mLeftRange, mRightRange}) {
            if (range[0] > range[1]) { range[0] = 0; range[1] = 1; }
            float space = (range[1] - range[0]) * 0.1f;
            if (space == 0f) space = Math.max(1f, Math.abs(range[0]) * 0.1f);
            range[0] -= space; range[1] += space;
        }
    }

    private float labelWidth(YAxis axis, float[] range) {
        if (!axis.isEnabled() || !axis.isDrawLabelsEnabled()) return dp(10);
        mAxisPaint.setTextSize(dp(axis.getTextSize()));
        float width = 0f;
        for (float value : labelValues(axis, range)) width = Math.max(width, mAxisPaint.measureText(axis.getFormattedLabel(value)));
        return width + dp(10);
    }

    /** Forced labels spread evenly from the minimum to the maximum; else at most count round steps (1, 2 or 5 times a power of ten). */
    private float[] labelValues(YAxis axis, float[] range) {
        int count = axis.getLabelCount();
        float raw = (range[1] - range[0]) / (count - 1);
        if (axis.isForceLabelsEnabled() || !(raw > 0)) {
            float[] values = new float[count];
            for (int i = 0; i < count; i++) values[i] = range[0] + (range[1] - range[0]) * i / (count - 1);
            return values;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double norm = raw / magnitude;
        double step = (norm <= 1 ? 1 : norm <= 2 ? 2 : norm <= 5 ? 5 : 10) * magnitude;
        long first = (long) Math.ceil(range[0] / step), last = (long) Math.floor(range[1] / step);
        float[] values = new float[(int) Math.max(0, last - first + 1)];
        for (int i = 0; i < values.length; i++) values[i] = (float) ((first + i) * step);
        return values;
    }

    private void calcOffsets() {
        mAxisPaint.setTextSize(dp(mXAxis.getTextSize()));
        float xLabel = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? mAxisPaint.getTextSize() + dp(5) : 0f;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float top = dp(10) + dp(getExtraTopOffset()) + (bottom ? 0 : xLabel);
        mContent.set(labelWidth(mAxisLeft, mLeftRange), Math.max(0, top),
                getWidth() - labelWidth(mAxisRight, mRightRange), getHeight() - dp(10) - (bottom ? xLabel : 0));
    }

    public float getPixelX(float x) {
        return mContent.left + (x - mXMin) / (mXMax - mXMin) * mContent.width();
    }

    public float getPixelY(float y, YAxis.AxisDependency axis) {
        float[] range = axis == YAxis.AxisDependency.LEFT ? mLeftRange : mRightRange;
        return mContent.bottom - (y - range[0]) / (range[1] - range[0]) * mContent.height();
    }

    @Override
    protected void drawChart(Canvas canvas) {
        calcMinMax();
        calcOffsets();
        // The grid background is always filled here; MPAndroidChart fills it only after
        // setDrawGridBackground(true).
        canvas.drawRect(mContent, mGridBackgroundPaint);
        drawYAxis(canvas, mAxisLeft, mLeftRange, mContent.left, Paint.Align.RIGHT);
        drawYAxis(canvas, mAxisRight, mRightRange, mContent.right, Paint.Align.LEFT);
        drawXAxis(canvas);
        int save = canvas.save();
        if (mClipDataToContent) canvas.clipRect(mContent);
        if (mRenderer != null) mRenderer.drawData(canvas);
        canvas.restoreToCount(save);
    }

    private void setupLine(AxisBase axis) {
        mAxisPaint.setColor(axis.getAxisLineColor());
        mAxisPaint.setStrokeWidth(dp(axis.getAxisLineWidth()));
    }

    private void drawYAxis(Canvas canvas, YAxis axis, float[] range, float x, Paint.Align align) {
        if (!axis.isEnabled()) return;
        float[] values = labelValues(axis, range);
        mAxisPaint.setTextSize(dp(axis.getTextSize()));
        mAxisPaint.setTextAlign(align);
        for (int i = 0; i < values.length; i++) {
            float value = values[i];
            float y = getPixelY(value, axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                // Grid lines are always light grey and 1 dp wide here; MPAndroidChart takes their
                // colour and width from the axis's grid settings.
                mAxisPaint.setColor(Color.LTGRAY);
                mAxisPaint.setStrokeWidth(dp(1));
                canvas.drawLine(mContent.left, y, mContent.right, y, mAxisPaint);
            }
            if (axis.isDrawLabelsEnabled() && i % axis.getLabelInterval() == 0) {
                mAxisPaint.setColor(axis.getTextColor());
                float dx = align == Paint.Align.RIGHT ? -dp(5) : dp(5);
                canvas.drawText(axis.getFormattedLabel(value), x + dx, y + mAxisPaint.getTextSize() / 3f, mAxisPaint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && range[0] < 0 && range[1] > 0) {
            // The zero line takes the axis line's colour and width here; MPAndroidChart gives it
            // its own zero-line colour and width.
            setupLine(axis);
            float y = getPixelY(0f, axis.getAxisDependency());
            canvas.drawLine(mContent.left, y, mContent.right, y, mAxisPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            setupLine(axis);
            canvas.drawLine(x, mContent.top, x, mContent.bottom, mAxisPaint);
        }
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? mContent.bottom : mContent.top;
        int count = mXAxis.getLabelCount();
        mAxisPaint.setTextSize(dp(mXAxis.getTextSize()));
        for (int i = 0; i < count; i++) {
            // The x labels are always spread evenly from the minimum to the maximum, as if forced;
            // MPAndroidChart puts them on rounded steps unless setLabelCount forces them.
            float value = mXMin + (mXMax - mXMin) * i / (count - 1);
            float x = getPixelX(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                // Same fixed light grey, 1 dp grid line as on the y axes, unlike MPAndroidChart.
                mAxisPaint.setColor(Color.LTGRAY);
                mAxisPaint.setStrokeWidth(dp(1));
                canvas.drawLine(x, mContent.top, x, mContent.bottom, mAxisPaint);
            }
            if (mXAxis.isDrawLabelsEnabled() && i % mXAxis.getLabelInterval() == 0) {
                mAxisPaint.setColor(mXAxis.getTextColor());
                boolean clip = mXAxis.isAvoidFirstLastClippingEnabled();
                mAxisPaint.setTextAlign(clip && i == 0 ? Paint.Align.LEFT
                        : clip && i == count - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
                float y = bottom ? lineY + mAxisPaint.getTextSize() + dp(2) : lineY - dp(4);
                canvas.drawText(mXAxis.getFormattedLabel(value), x, y, mAxisPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            setupLine(mXAxis);
            canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mAxisPaint);
        }
    }

    /** Picks the entry whose x is nearest the tap, among the sets that allow highlighting. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        // Only the x distance counts and there is no distance limit, so any tap on data highlights
        // something; MPAndroidChart also weighs the y distance and returns null beyond its maximum
        // highlight distance.
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        List<? extends DataSet<?>> sets = mData.getDataSets();
        for (int i = 0; i < sets.size(); i++) {
            DataSet<?> set = sets.get(i);
            if (!set.isHighlightEnabled()) continue;
            for (Entry e : set.getEntries()) {
                float d = Math.abs(getPixelX(e.getX()) - x);
                if (d < bestDistance) {
                    bestDistance = d;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }

    @Override
    protected Entry entryFor(Highlight h) {
        if (mData == null || h.getDataSetIndex() >= mData.getDataSets().size()) return null;
        for (Entry e : mData.getDataSets().get(h.getDataSetIndex()).getEntries()) {
            if (e.getX() == h.getX()) return e;
        }
        return null;
    }

    @Override
    protected float[] pixelFor(Entry e, Highlight h) {
        YAxis.AxisDependency axis = mData.getDataSets().get(h.getDataSetIndex()).getAxisDependency();
        return new float[] {getPixelX(e.getX()), getPixelY(e.getY(), axis)};
    }

    /**
     * Gives the single current highlight or null, where MPAndroidChart returns an array of
     * highlights.
     */
    public Highlight getHighlighted() {
        return mHighlight;
    }
}
