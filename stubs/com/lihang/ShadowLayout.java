/* Stand-in for ShadowLayout (com.github.lihangleo2:ShadowLayout is not served): a FrameLayout that
 * draws no shadow; its background is a rounded GradientDrawable whose fill colour, stroke colour and
 * corner radius the setters change. The hl_* XML attributes are not read. */
package com.lihang;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    private final GradientDrawable shape = new GradientDrawable();
    private int strokeWidth;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        strokeWidth = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        if (getBackground() == null) {
            shape.setColor(Color.TRANSPARENT);
            setBackground(shape);
        }
    }

    public void setLayoutBackground(int color) {
        shape.setColor(color);
        setBackground(shape);
    }

    public void setStrokeColor(int color) {
        shape.setStroke(strokeWidth, color);
        setBackground(shape);
    }

    public void setCornerRadius(int radius) {
        shape.setCornerRadius(radius);
        setBackground(shape);
    }
}
