/*
 * Overriding without calling super skips ClickableSpan's link color and underline, so only the
 * underline flag is set.
 */
package app.common

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * 可点击文字的基类：默认不加下划线、保持文字原色，子类实现 onClick 并可重写 updateDrawState。
 */
abstract class BaseClickSpan : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
    }
}
