/*
 * Draws a banner page indicator from two bitmaps, one for the current page and one for every other
 * page, placed left to right. The bitmaps come either from the normal_drawable and
 * selected_drawable styled attributes or from two resource ids. Both constructors then create the
 * shared anti-aliased paint. Page count, current page and spacing are read from the inherited
 * config on every measure and draw pass.
 */
package com.selraren.login.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import com.youth.banner.R
import com.youth.banner.indicator.BaseIndicator
import kotlin.math.max

class DrawableIndicator : BaseIndicator {

    private lateinit var paint: Paint

    private lateinit var normalBitmap: Bitmap

    private lateinit var selectedBitmap: Bitmap


    constructor(context: Context): this(context, null)
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
        // Both attributes must resolve to bitmap drawables, or the cast throws. The bitmaps are
        // read before the typed array is recycled.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DrawableIndicator)
        val normal = typedArray.getDrawable(R.styleable.DrawableIndicator_normal_drawable) as BitmapDrawable
        val select = typedArray.getDrawable(R.styleable.DrawableIndicator_selected_drawable) as BitmapDrawable
        normalBitmap = normal.bitmap
        selectedBitmap = select.bitmap
        typedArray.recycle()
        initPaint()
    }

    constructor(context: Context, normalResId: Int, selectedResId: Int) : super(context) {
        normalBitmap = BitmapFactory.decodeResource(resources, normalResId)
        selectedBitmap = BitmapFactory.decodeResource(resources, selectedResId)
        initPaint()
    }

    private fun initPaint() {
        paint = Paint().apply {
            isAntiAlias = true
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = config.indicatorSize
        if (count <= 1) return
        val currentPosition = config.currentPosition

        var left = 0f
        // Example with normal width 10, selected width 30, spacing 5 and current page 0: the
        // selected bitmap is drawn at 0 and left becomes 15. The next page then adds the 20-pixel
        // width difference and is drawn at 35, which keeps the same 5-pixel gap after the wider
        // bitmap.
        for (i in 0..<count) {
            // 重新定位到正确的位置。
            if (currentPosition + 1 == i) {
                left += (selectedBitmap.width - normalBitmap.width).toFloat()
            }
            canvas.drawBitmap(
                if (currentPosition == i) selectedBitmap else normalBitmap,
                left,
                0f,
                paint
            )
            left += (normalBitmap.width + config.indicatorSpace).toFloat()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val count = config.indicatorSize
        if (count <= 1) return
        // Width is the page count times the selected width plus the gaps, so three pages of width
        // 30 with spacing 5 give 100. With one page or fewer, the size measured by super is kept.
        setMeasuredDimension(
            selectedBitmap.width + (count - 1) * selectedBitmap.width + config.indicatorSpace * (count - 1),
            max(normalBitmap.height, selectedBitmap.height)
        )
    }
}
