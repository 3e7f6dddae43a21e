/*
 * Reads a style number from the XML attributes, maps it to a TypographyStyle, and applies that
 * style's text size, line height and bold flag to the text view. applyTypoStyle can be called
 * again at runtime to switch styles.
 */
package com.belrovio.weight

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.belrovio.R

/**
 * @fun： 基础文本样式控件
 * 根据样式设置字号、行高与粗体
 */

class TypographyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {

        val a = context.theme.obtainStyledAttributes(attrs, R.styleable.TypographyTextView, 0, 0)
        try {
            val styleId = a.getInt(R.styleable.TypographyTextView_typoStyle, 3)
            val typoStyle = TypoStyle.fromValue(styleId)
            applyTypoStyle(typoStyle)
        } finally {
            // Recycled in finally so the TypedArray is released even if the style lookup or
            // applyTypoStyle throws.
            a.recycle()
        }
    }

    fun applyTypoStyle(typoStyle: TypoStyle) {
        val typographyStyle = TypographyStyle.fromTypoStyle(typoStyle)

        // Set text size
        setTextSize(typographyStyle.textSizeSp)

        // Set line height using setLineSpacing
        val lineSpacingMultiplier = getLineSpacingMultiplier() // Current multiplier for line spacing
        // The extra spacing is the target line height minus what the current multiplier already
        // gives. For example, 14sp text with a 20sp line height and a multiplier of 1.0 gives 6sp,
        // which is converted to pixels before setLineSpacing.
        val lineSpacingAdd =
            typographyStyle.lineHeightSp - (typographyStyle.textSizeSp * lineSpacingMultiplier)
        setLineSpacing(
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, lineSpacingAdd, resources.displayMetrics),
            lineSpacingMultiplier
        )

        // Set bold style
        setTypeface(Typeface.create(typeface, Typeface.NORMAL), if (typographyStyle.isBold) Typeface.BOLD else Typeface.NORMAL)
    }

}
