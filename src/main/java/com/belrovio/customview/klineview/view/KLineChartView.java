/*
 * Picks the bottom indicator for the base chart. setChildStatus builds a renderer bound to this
 * view and gives it colours, a 1 dp line width and the chart's label text size. It stores the
 * renderer in childRenderer, which the base onDraw reads to size and draw the child area. Each
 * call builds a new renderer. Any status without a case clears it, which collapses the child area
 * to zero height. setMainStatus records the status and redraws.
 */
package com.belrovio.customview.klineview.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import renritia.CciIndicatorRenderer;
import renritia.KdIndicatorRenderer;
import renritia.KdjIndicatorRenderer;

/**
 * K线图控件，在布局中使用；绘制与设置见 BaseKLineChartView。
 */
public class KLineChartView extends BaseKLineChartView {

    private MainKlineViewStatus mainStatus = MainKlineViewStatus.NONE;
    private ChildKlineViewStatus childStatus = ChildKlineViewStatus.NONE;

    public KLineChartView(Context context) {
        this(context, null);
    }

    public KLineChartView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KLineChartView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** 主图指标状态（MA、BOLL、MIKE、BBI 或 NONE） */
    public void setMainStatus(MainKlineViewStatus status) {
        this.mainStatus = status;
        invalidate();
    }

    /**
     * 副图指标：KDJ、KD、CCI 画在底部副图（线色 K 蓝、D 橙、J 紫）；其余状态（含 NONE）不画副图。
     */
    public void setChildStatus(ChildKlineViewStatus status) {
        this.childStatus = status;
        // Density is pixels per dp, so indicator lines are 1 dp wide.
        float lineWidth = getResources().getDisplayMetrics().density;
        switch (status) {
            case KDJ: {
                KdjIndicatorRenderer renderer = new KdjIndicatorRenderer(this);
                renderer.setKColor(K_COLOR);
                renderer.setDColor(D_COLOR);
                renderer.setJColor(J_COLOR);
                renderer.setLineWidth(lineWidth);
                // Uses the chart's label size so indicator labels match the price scale.
                renderer.setTextSize(getTextPaint().getTextSize());
                childRenderer = renderer;
                break;
            }
            case KD: {
                KdIndicatorRenderer renderer = new KdIndicatorRenderer(this);
                renderer.setKColor(K_COLOR);
                renderer.setDColor(D_COLOR);
                renderer.setLineWidth(lineWidth);
                renderer.setTextSize(getTextPaint().getTextSize());
                childRenderer = renderer;
                break;
            }
            case CCI: {
                CciIndicatorRenderer renderer = new CciIndicatorRenderer(this);
                renderer.setColor(K_COLOR);
                renderer.setLineWidth(lineWidth);
                renderer.setTextSize(getTextPaint().getTextSize());
                childRenderer = renderer;
                break;
            }
            default:
                // With a null renderer, onDraw gives the child area zero height and the main chart
                // fills the space.
                childRenderer = null;
                break;
        }
        invalidate();
    }

    private static final int K_COLOR = 0xFF0A66C2;
    private static final int D_COLOR = 0xFFF5A623;
    private static final int J_COLOR = 0xFF9B59B6;
}
