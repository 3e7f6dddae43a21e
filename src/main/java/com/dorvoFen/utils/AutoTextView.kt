package com.dorvoFen.utils

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import com.dorvoFen.R

/**
 * Wrapping text block (tips under input fields). The AutoTextView attributes give the text
 * (contentText, contentColor, contentSize), the extra space between lines (lineSpace), the padding,
 * and a line limit (maxLine) past which the text is cut with an ellipsis when one is set.
 * text can be set in code as on any TextView.
 */
class AutoTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.AutoTextView)
        try {
            a.getString(R.styleable.AutoTextView_contentText)?.let { text = it }
            if (a.hasValue(R.styleable.AutoTextView_contentColor)) {
                setTextColor(a.getColor(R.styleable.AutoTextView_contentColor, currentTextColor))
            }
            if (a.hasValue(R.styleable.AutoTextView_contentSize)) {
                setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    a.getDimension(R.styleable.AutoTextView_contentSize, textSize)
                )
            }
            setLineSpacing(a.getDimension(R.styleable.AutoTextView_lineSpace, 0f), 1f)
            setPadding(
                a.getDimensionPixelSize(R.styleable.AutoTextView_paddingLeft, paddingLeft),
                a.getDimensionPixelSize(R.styleable.AutoTextView_paddingTop, paddingTop),
                a.getDimensionPixelSize(R.styleable.AutoTextView_paddingRight, paddingRight),
                a.getDimensionPixelSize(R.styleable.AutoTextView_paddingBottom, paddingBottom)
            )
            val maxLine = a.getInt(R.styleable.AutoTextView_maxLine, 0)
            if (maxLine > 0) {
                maxLines = maxLine
                if (!a.getString(R.styleable.AutoTextView_ellipsis).isNullOrEmpty()) {
                    ellipsize = TextUtils.TruncateAt.END
                }
            }
        } finally {
            a.recycle()
        }
    }
}
