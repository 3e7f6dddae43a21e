/*
 * The adapter feeds candles to the chart through a DataSetObserver that calls notifyDataChanged,
 * which clamps the scroll and selection and then redraws. Gestures change scale, scrollCount and
 * selectedIndex and also only invalidate. Every onDraw rebuilds mainRect and childRect, works out
 * the visible window from scrollCount and the candle width, and takes the price range from the
 * visible highs and lows plus the predictions. It then draws, in order, the grid, time labels,
 * volume, candles or line, predictions, child indicator and crosshair. childMax and childMin are
 * set inside onDraw just before the renderer calls back into drawChildLine.
 */
package com.belrovio.customview.klineview.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dorvoFen.utils.MarketColorScheme;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import chart.KlineDataEntity;
import chart.PredictionPoint;
import kline.KlineAdapter;
import klinebase.IndicatorRenderer;

/**
 * K线图：把 adapter 的蜡烛（开高低收）按视图大小缩放画出，带网格线、价格刻度、时间轴和预测标记。
 * The newest candles sit at the right; a drag scrolls back in time (scroll enabled), a pinch
 * widens or narrows the candles (scale enabled) and a long press selects a candle (select
 * enabled). When a child renderer is set, the bottom quarter shows that indicator.
 */
public class BaseKLineChartView extends View {
    /**
     * Default number of price rows. setGridRows replaces it per view.
     */
    private static final int GRID_ROWS = 4;
    /**
     * Vertical lines fall at each quarter of the width, so five lines are drawn. Each gets a time
     * label when a visible candle lies under it.
     */
    private static final int GRID_COLUMNS = 4;

    @Nullable
    private KlineAdapter adapter;
    /**
     * Both callbacks take the same path, so a shrunk list drops a stale selection and an
     * out-of-range scroll before the next draw.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataChanged();
        }
    };

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint candlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint predictPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private final RectF mainRect = new RectF();
    /** 副图区域；没有副图指标时高度为 0 */
    protected final RectF childRect = new RectF();
    /** 副图指标，由子类按副图状态设置；为 null 时不画副图 */
    @SuppressWarnings("rawtypes")
    @Nullable
    protected IndicatorRenderer childRenderer;
    /**
     * Range of the child indicator over the visible candles. It is refreshed in onDraw before the
     * renderer draws, and getChildY reads it, so child values only map correctly during that pass.
     */
    private float childMax;
    private float childMin;

    private int pricePrecision = 2;
    /** 主图网格行数，默认 GRID_ROWS */
    private int gridRows = GRID_ROWS;
    private int topPadding;
    private boolean scaleEnable = true;
    private boolean scrollEnable = true;
    private boolean selectEnable = true;
    private boolean drawXAxis = true;
    /** 主图画收盘价折线（分时）而不是蜡烛 */
    private boolean mainDrawLine;
    /** 主图底部画成交量柱 */
    private boolean enableVolume;

    /**
     * Candle slot width at scale 1, which is 6 dp. The drawn slot is pointWidth * scale, so scale
     * 2 on a density-3 screen gives 6 * 3 * 2 = 36 px.
     */
    private final float pointWidth;
    /**
     * Kept between 0.5 and 3 by onScale.
     */
    private float scale = 1f;
    /** 向左滚过的蜡烛数，0 为显示最新 */
    private float scrollCount;
    /**
     * -1 means no candle is selected. It is set by a long press and cleared when the finger lifts.
     */
    private int selectedIndex = -1;
    private final List<PredictionPoint> predictList = new ArrayList<>();

    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    public BaseKLineChartView(Context context) {
        this(context, null);
    }

    public BaseKLineChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseKLineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pointWidth = dp(6f);
        gridPaint.setColor(0xFFE5E5E5);
        gridPaint.setStrokeWidth(1f);
        textPaint.setColor(0xFF999999);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10f, getResources().getDisplayMetrics()));
        candlePaint.setStrokeWidth(dp(1f));
        predictPaint.setStrokeWidth(dp(1f));
        predictPaint.setStyle(Paint.Style.STROKE);
        // Predictions are drawn as dashes 4 dp long with 3 dp gaps.
        predictPaint.setPathEffect(new DashPathEffect(new float[]{dp(4f), dp(3f)}, 0f));
        selectPaint.setColor(0xFF666666);
        selectPaint.setStrokeWidth(1f);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(@Nullable MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Dragging is ignored while a candle is selected, so moving the finger after a
                // long press does not shift the chart.
                if (!scrollEnable || selectedIndex >= 0) {
                    return false;
                }
                // distanceX is the last x minus the current x, so a rightward drag is negative and
                // raises scrollCount. With 18 px slots, a 36 px drag right scrolls two candles
                // back in time.
                scrollCount = clampScroll(scrollCount - distanceX / candleWidth());
                invalidate();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (selectEnable) {
                    selectAt(e.getX());
                }
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!scaleEnable) {
                    return false;
                }
                // The new scale is clamped to 0.5–3. Scroll is clamped again because the visible
                // count changed; zooming out shows more candles and lowers the largest allowed
                // scroll.
                scale = Math.max(0.5f, Math.min(3f, scale * detector.getScaleFactor()));
                scrollCount = clampScroll(scrollCount);
                invalidate();
                return true;
            }
        });
    }

    @Nullable
    public KlineAdapter getAdapter() {
        return adapter;
    }

    /** 设置数据源；数据变化时（setData、clear）图表自动重画 */
    public void setAdapter(@Nullable KlineAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataSetObserver);
        }
        notifyDataChanged();
    }

    /** 数据变化后重画 */
    public void notifyDataChanged() {
        // A selection past the new end of the data is dropped so onDraw never reads beyond the
        // adapter.
        if (selectedIndex >= getCount()) {
            selectedIndex = -1;
        }
        scrollCount = clampScroll(scrollCount);
        invalidate();
    }

    public void setGridLineColor(int color) {
        gridPaint.setColor(color);
        invalidate();
    }

    /** 价格小数位数 */
    public void setPricePrecision(int pricePrecision) {
        this.pricePrecision = pricePrecision;
        invalidate();
    }

    /** 主图网格行数（画 rows + 1 条横线和价格刻度），至少 1 */
    public void setGridRows(int gridRows) {
        this.gridRows = Math.max(1, gridRows);
        invalidate();
    }

    /** 主图顶部留白（px） */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
        invalidate();
    }

    public void setScaleEnable(boolean scaleEnable) {
        this.scaleEnable = scaleEnable;
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    public void setSelectEnable(boolean selectEnable) {
        this.selectEnable = selectEnable;
        if (!selectEnable && selectedIndex >= 0) {
            selectedIndex = -1;
            invalidate();
        }
    }

    /** 是否画底部时间轴 */
    public void setIsDrawXAxis(boolean drawXAxis) {
        this.drawXAxis = drawXAxis;
        invalidate();
    }

    /** true 时主图画收盘价折线（分时），false 时画蜡烛 */
    public void setMainDrawLine(boolean mainDrawLine) {
        this.mainDrawLine = mainDrawLine;
        invalidate();
    }

    /** 是否在主图底部画成交量柱 */
    public void setEnableVolume(boolean enableVolume) {
        this.enableVolume = enableVolume;
        invalidate();
    }

    /** 预测价格，画在蜡烛之上 */
    public void setPredictList(@Nullable List<PredictionPoint> list) {
        predictList.clear();
        if (list != null) {
            predictList.addAll(list);
        }
        invalidate();
    }

    /** 第 position 根蜡烛 */
    public Object getItem(int position) {
        // Requires a non-null adapter.
        return adapter.getItem(position);
    }

    public Paint getTextPaint() {
        return textPaint;
    }

    /** 按价格精度格式化 */
    public String formatValue(float value) {
        // Goes through Float.toString so the decimal text of the float is rounded, not its binary
        // value. For example, 1.005f becomes "1.005", which rounds HALF_UP to "1.01" at precision
        // 2. A negative precision is treated as 0.
        return new BigDecimal(Float.toString(value)).setScale(Math.max(0, pricePrecision), RoundingMode.HALF_UP).toPlainString();
    }

    /** 在副图中画一段线，值按副图的最大最小值缩放 */
    public void drawChildLine(Canvas canvas, Paint paint, float startX, float startValue, float stopX, float stopValue) {
        // Only meaningful during onDraw, after childMax and childMin have been set for the visible
        // candles.
        canvas.drawLine(startX, getChildY(startValue), stopX, getChildY(stopValue), paint);
    }

    private int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private float candleWidth() {
        return pointWidth * scale;
    }

    private int visibleCount() {
        // At least 1. For example, a 360 px main area with 18 px slots shows 20 candles.
        return Math.max(1, (int) (mainRect.width() / candleWidth()));
    }

    private float clampScroll(float value) {
        // Keeps scroll between 0 and count − visible. With 100 candles and 20 visible the range is
        // 0–80; with fewer candles than slots it is pinned at 0.
        return Math.max(0f, Math.min(value, Math.max(0, getCount() - visibleCount())));
    }

    /** 最右边可见蜡烛的下标 */
    private int endIndex() {
        // A fractional scroll is truncated. With 100 candles and scrollCount 2.7 the right edge is
        // index 97. With no data it is −1, so loops from start to end run zero times.
        return getCount() - 1 - (int) scrollCount;
    }

    private int startIndex() {
        // With end 97 and 20 visible this is 78, and it never drops below 0.
        return Math.max(0, endIndex() - visibleCount() + 1);
    }

    private float getX(int index) {
        // Returns the centre of the candle's slot. The first visible candle sits half a slot in
        // from mainRect.left.
        return mainRect.left + (index - startIndex() + 0.5f) * candleWidth();
    }

    private float getChildY(float value) {
        // A flat child range would divide by zero, so every value is drawn on the middle line
        // instead.
        if (childMax == childMin) {
            return childRect.centerY();
        }
        return childRect.top + (childMax - value) * childRect.height() / (childMax - childMin);
    }

    private void selectAt(float x) {
        if (getCount() == 0) {
            return;
        }
        // Maps x to a slot and clamps it to the visible candles, so a press in the padding selects
        // the edge candle.
        int index = startIndex() + (int) ((x - mainRect.left) / candleWidth());
        selectedIndex = Math.max(startIndex(), Math.min(index, endIndex()));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event; the scale detector goes first.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The crosshair lasts only while the finger is down.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && selectedIndex >= 0) {
            selectedIndex = -1;
            invalidate();
        }
        if (scrollEnable || scaleEnable || selectEnable) {
            // While any gesture is enabled, the parent is kept from taking the stream until the
            // finger lifts or the gesture is cancelled.
            getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        }
        // All events are consumed so the detectors receive the whole gesture.
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float textHeight = textPaint.getFontMetrics().descent - textPaint.getFontMetrics().ascent;
        // Reserves the time-axis text height plus 4 dp under the chart when the axis is drawn.
        float bottom = getHeight() - getPaddingBottom() - (drawXAxis ? textHeight + dp(4f) : 0f);
        // The child area takes a quarter of the space between topPadding and bottom. For example,
        // a bottom of 400 with topPadding 0 gives 100 px, so the main area ends at 300.
        float childHeight = childRenderer == null ? 0f : (bottom - topPadding) / 4f;
        mainRect.set(getPaddingLeft(), getPaddingTop() + topPadding, getWidth() - getPaddingRight(), bottom - childHeight);
        childRect.set(mainRect.left, mainRect.bottom, mainRect.right, bottom);
        // Nothing is drawn before the view has a usable size.
        if (mainRect.width() <= 0 || mainRect.height() <= 0) {
            return;
        }
        int count = getCount();
        int start = startIndex();
        int end = endIndex();

        // 可见蜡烛与预测价格的最高最低价
        float max = -Float.MAX_VALUE;
        float min = Float.MAX_VALUE;
        for (int i = start; i <= end; i++) {
            KlineDataEntity item = adapter.getItem(i);
            max = Math.max(max, item.getHigh());
            min = Math.min(min, item.getLow());
        }
        for (PredictionPoint point : predictList) {
            if (point.getValue() != null) {
                max = Math.max(max, point.getValue());
                min = Math.min(min, point.getValue());
            }
        }
        // Having no candles and no predictions leaves max below min, so a 0–1 range is used.
        if (max < min) {
            max = 1f;
            min = 0f;
        }
        // A flat range would make priceY divide by zero. All prices at 100 widen to about 101 and
        // 99.
        if (max == min) {
            max += Math.abs(max) * 0.01f + 1e-6f;
            min -= Math.abs(min) * 0.01f + 1e-6f;
        }
        // Adds 5% of the range at each end. For 99–101, the padding is 0.1, giving 98.9–101.1.
        float pad = (max - min) * 0.05f;
        max += pad;
        min -= pad;

        // 网格线与价格刻度
        for (int row = 0; row <= gridRows; row++) {
            // With 4 rows and a 200 px main height, the lines sit at 0, 50, 100, 150 and 200 px,
            // labelled from max down to min.
            float y = mainRect.top + mainRect.height() * row / gridRows;
            canvas.drawLine(mainRect.left, y, mainRect.right, y, gridPaint);
            String price = formatValue(max - (max - min) * row / gridRows);
            // The top label hangs below its line and the others sit above theirs, so all labels
            // stay inside the main area.
            float baseLine = row == 0 ? y - textPaint.getFontMetrics().ascent : y - textPaint.getFontMetrics().descent;
            canvas.drawText(price, mainRect.right - textPaint.measureText(price) - dp(2f), baseLine, textPaint);
        }
        if (childHeight > 0) {
            canvas.drawLine(childRect.left, childRect.bottom, childRect.right, childRect.bottom, gridPaint);
        }
        // Times are epoch seconds, multiplied by 1000 for Date.
        SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
        for (int column = 0; column <= GRID_COLUMNS; column++) {
            float x = mainRect.left + mainRect.width() * column / GRID_COLUMNS;
            canvas.drawLine(x, mainRect.top, x, bottom, gridPaint);
            // Finds the candle under each vertical line. With start 78, a 360 px width and 18 px
            // slots, the line at x = 180 maps to slot 10, which is index 88.
            int index = start + (int) ((x - mainRect.left) / candleWidth());
            // The right-edge line maps one slot past the last candle when the view is full, so it
            // gets no label.
            if (drawXAxis && count > 0 && index <= end) {
                String time = timeFormat.format(new Date(adapter.getItem(index).getCtmUtc() * 1000L));
                // Keeps the label inside the view at both edges.
                float textX = Math.max(0f, Math.min(x - textPaint.measureText(time) / 2f, getWidth() - textPaint.measureText(time)));
                canvas.drawText(time, textX, bottom + dp(2f) - textPaint.getFontMetrics().ascent, textPaint);
            }
        }

        // 蜡烛：影线为最高到最低，实体为开到收
        int upColor = ContextCompat.getColor(getContext(), MarketColorScheme.upColor);
        int downColor = ContextCompat.getColor(getContext(), MarketColorScheme.downColor);
        // The body is 35% of the slot on each side, at least 1 px. An 18 px slot gives a 12.6 px
        // body.
        float bodyHalf = Math.max(1f, candleWidth() * 0.35f);
        // 成交量：主图底部五分之一，按可见区最大成交量缩放，颜色随涨跌（半透明）
        if (enableVolume && count > 0) {
            float maxVol = 0f;
            for (int i = start; i <= end; i++) {
                maxVol = Math.max(maxVol, adapter.getItem(i).getVol());
            }
            float volHeight = mainRect.height() / 5f;
            // The maxVol > 0 condition skips drawing when all visible volumes are zero, avoiding a
            // division by zero.
            for (int i = start; i <= end && maxVol > 0f; i++) {
                KlineDataEntity item = adapter.getItem(i);
                float x = getX(i);
                // Masking the alpha byte to 0x55 draws an opaque colour at about a third of its
                // opacity.
                candlePaint.setColor((item.getClose() >= item.getOpen() ? upColor : downColor) & 0x55FFFFFF);
                canvas.drawRect(x - bodyHalf, mainRect.bottom - volHeight * item.getVol() / maxVol, x + bodyHalf, mainRect.bottom, candlePaint);
            }
        }
        // 分时：收盘价折线
        if (mainDrawLine) {
            // Line mode uses the text colour, and the candle loop below is skipped.
            candlePaint.setColor(textPaint.getColor());
            for (int i = start + 1; i <= end; i++) {
                canvas.drawLine(getX(i - 1), priceY(adapter.getItem(i - 1).getClose(), max, min), getX(i), priceY(adapter.getItem(i).getClose(), max, min), candlePaint);
            }
        }
        for (int i = start; i <= end && !mainDrawLine; i++) {
            KlineDataEntity item = adapter.getItem(i);
            float x = getX(i);
            candlePaint.setColor(item.getClose() >= item.getOpen() ? upColor : downColor);
            canvas.drawLine(x, priceY(item.getHigh(), max, min), x, priceY(item.getLow(), max, min), candlePaint);
            float top = priceY(Math.max(item.getOpen(), item.getClose()), max, min);
            // The body is kept at least 1 px tall so an open equal to the close still shows.
            float bottomY = Math.max(top + 1f, priceY(Math.min(item.getOpen(), item.getClose()), max, min));
            canvas.drawRect(x - bodyHalf, top, x + bodyHalf, bottomY, candlePaint);
        }

        // 预测：预测价处的虚线，右端三角指向预测方向，并标出价格
        for (PredictionPoint point : predictList) {
            if (point.getValue() == null) {
                continue;
            }
            float y = priceY(point.getValue(), max, min);
            predictPaint.setColor(point.isUpward() ? upColor : downColor);
            path.reset();
            path.moveTo(mainRect.left, y);
            path.lineTo(mainRect.right, y);
            canvas.drawPath(path, predictPaint);
            float size = dp(5f);
            // The arrow sits one slot right of the newest candle's centre, pulled back so the
            // triangle stays inside the main area.
            float tipX = count > 0 ? getX(end) + candleWidth() : mainRect.right - size;
            tipX = Math.min(tipX, mainRect.right - size);
            path.reset();
            // The triangle's base is below y and its apex above for an upward prediction, and the
            // reverse otherwise.
            path.moveTo(tipX - size, point.isUpward() ? y + size / 2f : y - size / 2f);
            path.lineTo(tipX + size, point.isUpward() ? y + size / 2f : y - size / 2f);
            path.lineTo(tipX, point.isUpward() ? y - size : y + size);
            path.close();
            // Filled with candlePaint because predictPaint strokes dashes.
            candlePaint.setColor(predictPaint.getColor());
            canvas.drawPath(path, candlePaint);
            canvas.drawText(formatValue(point.getValue()), mainRect.left + dp(2f), y - dp(2f), textPaint);
        }

        // 副图指标
        if (childRenderer != null && count > 0) {
            // The range is computed over the visible candles before any drawing, since
            // drawChildLine reads it through getChildY.
            childMax = -Float.MAX_VALUE;
            childMin = Float.MAX_VALUE;
            for (int i = start; i <= end; i++) {
                childMax = Math.max(childMax, childRenderer.getMax(getItem(i)));
                childMin = Math.min(childMin, childRenderer.getMin(getItem(i)));
            }
            for (int i = start; i <= end; i++) {
                // The first segment gets no previous item and starts and ends at the same x.
                Object prev = i == start ? null : getItem(i - 1);
                float left = i == start ? getX(i) : getX(i - 1);
                childRenderer.drawLine(prev, getItem(i), left, getX(i), canvas, this, i);
            }
            // The label shows the selected candle's values, or the newest visible candle's values
            // when nothing is selected.
            int labelIndex = selectedIndex >= 0 ? selectedIndex : end;
            childRenderer.drawLabel(canvas, this, labelIndex, childRect.left + dp(2f), childRect.top - textPaint.getFontMetrics().ascent);
        }

        // 选中的蜡烛：十字线与收盘价
        if (selectedIndex >= start && selectedIndex <= end) {
            KlineDataEntity item = adapter.getItem(selectedIndex);
            float x = getX(selectedIndex);
            float y = priceY(item.getClose(), max, min);
            canvas.drawLine(x, mainRect.top, x, bottom, selectPaint);
            canvas.drawLine(mainRect.left, y, mainRect.right, y, selectPaint);
            canvas.drawText(formatValue(item.getClose()), mainRect.left + dp(2f), y - dp(2f), textPaint);
        }
    }

    private float priceY(float price, float max, float min) {
        // With max 101.1, min 98.9, top 0 and height 220, a price of 100 maps to 1.1 * 220 / 2.2 =
        // 110 px.
        return mainRect.top + (max - price) * mainRect.height() / (max - min);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
