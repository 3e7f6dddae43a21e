/*
 * Style levels keyed by an integer; TypographyStyle turns each level into sizes.
 */
package com.belrovio.weight

/**
 * 文本样式等级（XML 属性 typoStyle 的取值）；未知取值按 BODY（3）处理
 */
enum class TypoStyle(val value: Int) {
    HEADLINE(0),
    TITLE(1),
    SUBTITLE(2),
    BODY(3),
    BODY_BOLD(4),
    CAPTION(5),
    SMALL(6);

    companion object {
        /**
         * Linear scan; for example, 9 matches nothing and yields BODY.
         */
        @JvmStatic
        fun fromValue(value: Int): TypoStyle = values().firstOrNull { it.value == value } ?: BODY
    }
}
