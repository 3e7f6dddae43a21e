/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): the base chart view. It holds the data, the no-data text,
 * description, legend, x axis and marker, draws the data (drawChart) or the no-data text, and turns a tap into a
 * Highlight for the listener and the marker. */
package com.belrovio.customview.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.belrovio.customview.charting.components.Description;
import com.belrovio.customview.charting.components.IMarker;
import com.belrovio.customview.charting.components.Legend;
import com.belrovio.customview.charting.components.XAxis;
import com.belrovio.customview.charting.data.ChartData;
import com.belrovio.customview.charting.data.Entry;
import com.belrovio.customview.charting.highlight.Highlight;
import com.belrovio.customview.charting.listener.OnChartValueSelectedListener;
import com.belrovio.customview.charting.renderer.DataRenderer;

public abstract class Chart<T extends ChartData<?>> extends ViewGroup {
    protected T mData;
    protected DataRenderer mRenderer;
    protected final XAxis mXAxis = new XAxis();
    protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Description mDescription = new Description();
    /**
     * Only held: the legend is never drawn here, while MPAndroidChart draws it and reserves space
     * for it.
     */
    private final Legend mLegend = new Legend();
    private String mNoDataText = "No chart data available.";
    private int mNoDataTextColor = Color.rgb(247, 189, 51);
    private IMarker mMarker;
    private boolean mDrawMarkers = true;
    private boolean mTouchEnabled = true;
    private float mExtraTopOffset;
    private OnChartValueSelectedListener mSelectionListener;
    protected Highlight mHighlight;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
        notifyDataSetChanged();
    }

    public T getData() {
        return mData;
    }

    /** Drops the data, so the no-data text shows. */
    public void clear() {
        mData = null;
        mHighlight = null;
        invalidate();
    }

    /** Empties the data's sets but keeps the data object. */
    public void clearValues() {
        if (mData != null) mData.clearValues();
        mHighlight = null;
        invalidate();
    }

    /** Call after changing the data; the stand-in measures the data again when it draws. */
    public void notifyDataSetChanged() {
        invalidate();
    }

    public void setNoDataText(String text) { mNoDataText = text; }
    public void setNoDataTextColor(int color) { mNoDataTextColor = color; }
    public Description getDescription() { return mDescription; }
    public Legend getLegend() { return mLegend; }
    public XAxis getXAxis() { return mXAxis; }
    public IMarker getMarker() { return mMarker; }
    public void setMarker(IMarker marker) { mMarker = marker; }
    public void setDrawMarkers(boolean enabled) { mDrawMarkers = enabled; }
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public float getExtraTopOffset() { return mExtraTopOffset; }
    /** In dp, added to (or with a negative value, taken from) the space above the data. */
    public void setExtraTopOffset(float offset) { mExtraTopOffset = offset; }
    public OnChartValueSelectedListener getOnChartValueSelectedListener() { return mSelectionListener; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) { mSelectionListener = listener; }
    public DataRenderer getRenderer() { return mRenderer; }

    /**
     * Child views are not placed here, while MPAndroidChart's Chart lays each child over its whole
     * area.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Data with no entries also shows the no-data text here; MPAndroidChart shows that text
        // only when the data is null and otherwise draws the chart.
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && !mNoDataText.isEmpty()) {
                mTextPaint.setColor(mNoDataTextColor);
                mTextPaint.setTextSize(dp(12));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        drawChart(canvas);
        if (mDescription.isEnabled() && mDescription.getText() != null && !mDescription.getText().isEmpty()) {
            mTextPaint.setColor(mDescription.getTextColor());
            mTextPaint.setTextSize(dp(mDescription.getTextSize()));
            mTextPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mDescription.getText(), getWidth() - dp(5), getHeight() - dp(5), mTextPaint);
        }
        if (mHighlight != null && mDrawMarkers && mMarker != null) {
            Entry e = entryFor(mHighlight);
            if (e != null) {
                float[] pos = pixelFor(e, mHighlight);
                mMarker.refreshContent(e, mHighlight);
                mMarker.draw(canvas, pos[0], pos[1]);
            }
        }
    }

    protected abstract void drawChart(Canvas canvas);

    /** The highlight a tap at (x, y) picks, or null. */
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        return null;
    }

    protected Entry entryFor(Highlight h) {
        return null;
    }

    protected float[] pixelFor(Entry e, Highlight h) {
        return new float[] {getWidth() / 2f, getHeight() / 2f};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        // Only a finger lifting picks a highlight, even after a drag; there is no drag, pinch or
        // fling handling, and tapping the highlighted value again does not clear it as in
        // MPAndroidChart.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Highlight h = getHighlightByTouchPoint(event.getX(), event.getY());
            mHighlight = h;
            if (mSelectionListener != null) {
                if (h == null) mSelectionListener.onNothingSelected();
                else mSelectionListener.onValueSelected(entryFor(h), h);
            }
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
