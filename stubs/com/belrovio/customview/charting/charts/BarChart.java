/* Stand-in for MPAndroidChart, vendored by the app as com.belrovio.customview.charting (not served): a bar chart: one bar from the x axis up to each entry of
 * its data sets. Callers only place it in layouts, so it takes any chart data. */
package com.belrovio.customview.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.belrovio.customview.charting.data.ChartData;
import com.belrovio.customview.charting.data.DataSet;
import com.belrovio.customview.charting.data.Entry;
import com.belrovio.customview.charting.renderer.DataRenderer;

public class BarChart extends BarLineChartBase<ChartData<?>> {
    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new DataRenderer() {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            @Override
            public void drawData(Canvas canvas) {
                float half = dp(4);
                for (DataSet<?> set : mData.getDataSets()) {
                    int i = 0;
                    for (Entry e : set.getEntries()) {
                        paint.setColor(set.getColor(i++));
                        float x = getPixelX(e.getX());
                        float base = getPixelY(Math.max(0f, getAxisMin(set)), set.getAxisDependency());
                        canvas.drawRect(x - half, Math.min(base, getPixelY(e.getY(), set.getAxisDependency())),
                                x + half, Math.max(base, getPixelY(e.getY(), set.getAxisDependency())), paint);
                    }
                }
            }
        };
    }

    private float getAxisMin(DataSet<?> set) {
        float min = Float.MAX_VALUE;
        for (Entry e : set.getEntries()) min = Math.min(min, e.getY());
        return min;
    }
}
