/*
 * Converts dp to pixels by multiplying by the display density and rounding, and reads the screen
 * size; the top-level functions and Float extensions all reach dp2px(Float).
 */
package com.belrovio.base.ext

import android.content.Context
import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * dp 转 px 与屏幕尺寸。Without a Context the system display metrics are used. Results are rounded
 * to the nearest pixel.
 */
object DimensionUtils {

    /**
     * Example: at density 2.75, 10 dp gives 27.5, which roundToInt turns into 28.
     */
    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    @JvmStatic
    fun dp2px(context: Context, dp: Double): Int =
        (dp * context.resources.displayMetrics.density).roundToInt()

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Double): Int = dp2px(context, dp)

    @JvmStatic
    fun dp(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels
}

fun dp2px(dp: Float): Int = DimensionUtils.dp2px(dp)

@JvmName("floatDp2px")
fun Float.dp2px(): Int = DimensionUtils.dp2px(this)

fun dpToPx(dp: Float): Int = DimensionUtils.dp2px(dp)

fun dp(dp: Float): Int = DimensionUtils.dp2px(dp)

val Float.dp: Int
    get() = DimensionUtils.dp2px(this)

@JvmName("floatDp")
fun Float.dp(): Int = DimensionUtils.dp2px(this)
