/*
 * Fixed table: fromTypoStyle maps each TypoStyle to a text size, line height and weight, and
 * because the when is exhaustive, a new TypoStyle constant will not compile until it gets a row
 * here.
 */
package com.belrovio.weight

/**
 * 每个 TypoStyle 对应的字号、行高（sp）与是否粗体
 */
data class TypographyStyle(
    val textSizeSp: Float,
    val lineHeightSp: Float,
    val isBold: Boolean
) {
    companion object {
        @JvmStatic
        fun fromTypoStyle(typoStyle: TypoStyle): TypographyStyle = when (typoStyle) {
            TypoStyle.HEADLINE -> TypographyStyle(24f, 32f, true)
            TypoStyle.TITLE -> TypographyStyle(20f, 28f, true)
            TypoStyle.SUBTITLE -> TypographyStyle(16f, 24f, true)
            TypoStyle.BODY -> TypographyStyle(14f, 20f, false)
            TypoStyle.BODY_BOLD -> TypographyStyle(14f, 20f, true)
            TypoStyle.CAPTION -> TypographyStyle(12f, 16f, false)
            TypoStyle.SMALL -> TypographyStyle(10f, 14f, false)
        }
    }
}
