/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): draws a LineChart's series (straight or
 * cubic, dashed, filled, circles, values, icons) and the highlight lines. setGradient colours the line by value band. */
package com.belrovio.customview.charting.renderer;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.belrovio.customview.charting.charts.LineChart;
import com.belrovio.customview.charting.data.Entry;
import com.belrovio.customview.charting.data.LineDataSet;
import com.belrovio.customview.charting.highlight.Highlight;

import java.util.List;

public class LineChartRenderer extends DataRenderer {
    private final LineChart mChart;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mGradient;
    private int[] mLevels;
    private int[] mLevelColors;

    public LineChartRenderer(LineChart chart) {
        mChart = chart;
    }

    /**
     * With enabled, the line takes levelColors[0] at or above level3, [1] from level2, [2] from level1 and [3]
     * below level1 (values on the series' own axis).
     */
    public void setGradient(boolean enabled, int level1, int level2, int level3, int[] levelColors) {
        mGradient = enabled;
        mLevels = new int[] {level1, level2, level3};
        mLevelColors = levelColors;
    }

    private float dp(float v) {
        return v * mChart.getResources().getDisplayMetrics().density;
    }

    @Override
    public void drawData(Canvas canvas) {
        List<LineDataSet> sets = mChart.getData().getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = sets.get(s);
            List<Entry> entries = set.getEntries();
            if (entries.isEmpty()) continue;
            float[] xs = new float[entries.size()];
            float[] ys = new float[entries.size()];
            for (int i = 0; i < xs.length; i++) {
                xs[i] = mChart.getPixelX(entries.get(i).getX());
                ys[i] = mChart.getPixelY(entries.get(i).getY(), set.getAxisDependency());
            }
            Path line = new Path();
            line.moveTo(xs[0], ys[0]);
            for (int i = 1; i < xs.length; i++) {
                if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    // Control points stay level with their ends, offset by intensity times the x
                    // gap; MPAndroidChart's cubic mode slopes them from neighbouring entries.
                    float dx = (xs[i] - xs[i - 1]) * set.getCubicIntensity();
                    line.cubicTo(xs[i - 1] + dx, ys[i - 1], xs[i] - dx, ys[i], xs[i], ys[i]);
                } else {
                    line.lineTo(xs[i], ys[i]);
                }
            }
            RectF content = mChart.getContentRect();
            if (set.isDrawFilledEnabled()) drawFill(canvas, set, line, xs, content);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            // One colour for the whole line; MPAndroidChart colours each segment separately when a
            // linear set has several colours.
            mPaint.setColor(set.getColor(0));
            float[] dash = set.getDashedLine();
            // Dash lengths and phase are scaled from dp here; MPAndroidChart applies them as
            // given, in pixels.
            mPaint.setPathEffect(dash == null ? null : new DashPathEffect(new float[] {dp(dash[0]), dp(dash[1])}, dp(dash[2])));
            mPaint.setShader(mGradient && mLevelColors != null && mLevelColors.length >= 4 ? gradient(set, content) : null);
            canvas.drawPath(line, mPaint);
            mPaint.setShader(null);
            mPaint.setPathEffect(null);
            mPaint.setStyle(Paint.Style.FILL);
            // MPAndroidChart also scales this limit by the x zoom; here zoom is ignored.
            boolean drawValues = set.isDrawValuesEnabled() && mChart.getData().getEntryCount() < mChart.getMaxVisibleCount();
            for (int i = 0; i < xs.length; i++) {
                Entry e = entries.get(i);
                // Solid 4 dp dots in the line colour; MPAndroidChart defaults to 8 dp holed
                // circles in a separate circle colour.
                if (set.isDrawCirclesEnabled()) canvas.drawCircle(xs[i], ys[i], dp(4), mPaint);
                if (drawValues) {
                    mPaint.setTextSize(dp(9));
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(mChart.getAxis(set.getAxisDependency()).getFormattedLabel(e.getY()), xs[i], ys[i] - dp(5), mPaint);
                }
                Drawable icon = e.getIcon();
                if (icon != null && set.isDrawIconsEnabled()) {
                    int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) dp(12);
                    int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) dp(12);
                    icon.setBounds((int) xs[i] - w / 2, (int) ys[i] - h / 2, (int) xs[i] + w / 2, (int) ys[i] + h / 2);
                    icon.draw(canvas);
                }
            }
            Highlight h = mChart.getHighlighted();
            if (h != null && h.getDataSetIndex() == s && set.isDrawHighlightIndicatorsEnabled()) {
                float hx = mChart.getPixelX(h.getX());
                float hy = mChart.getPixelY(h.getY(), set.getAxisDependency());
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(set.getHighLightColor());
                mPaint.setStrokeWidth(dp(set.getHighlightLineWidth()));
                float[] hd = set.getDashedHighlightLine();
                mPaint.setPathEffect(hd == null ? null : new DashPathEffect(new float[] {dp(hd[0]), dp(hd[1])}, dp(hd[2])));
                canvas.drawLine(hx, content.top, hx, content.bottom, mPaint);
                canvas.drawLine(content.left, hy, content.right, hy, mPaint);
                mPaint.setPathEffect(null);
                mPaint.setStyle(Paint.Style.FILL);
            }
        }
    }

    private void drawFill(Canvas canvas, LineDataSet set, Path line, float[] xs, RectF content) {
        Path fill = new Path(line);
        // The fill closes down to the content bottom, not to the fill line MPAndroidChart's fill
        // formatter would pick.
        fill.lineTo(xs[xs.length - 1], content.bottom);
        fill.lineTo(xs[0], content.bottom);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            int save = canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xffffff));
            canvas.drawPath(fill, mPaint);
        }
    }

    private Shader gradient(LineDataSet set, RectF content) {
        float height = content.height() <= 0 ? 1 : content.height();
        float[] cut = new float[3];
        for (int i = 0; i < 3; i++) {
            float y = mChart.getPixelY(mLevels[2 - i], set.getAxisDependency());
            cut[i] = Math.max(0f, Math.min(1f, (y - content.top) / height));
        }
        int[] colors = {mLevelColors[0], mLevelColors[0], mLevelColors[1], mLevelColors[1],
                mLevelColors[2], mLevelColors[2], mLevelColors[3], mLevelColors[3]};
        float[] stops = {0f, cut[0], cut[0], cut[1], cut[1], cut[2], cut[2], 1f};
        return new LinearGradient(0, content.top, 0, content.bottom, colors, stops, Shader.TileMode.CLAMP);
    }
}
