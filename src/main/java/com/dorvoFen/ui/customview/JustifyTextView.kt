/*
 * Draws its text itself, line by line, spreading each wrapped line over the full view width by
 * adding equal gaps between characters. onDraw takes line breaks from the TextView's layout, keeps
 * a running baseline in baselineY, and passes lines that need justifying to drawJustifiedLine,
 * which reads the same baseline and width fields. The last line and lines ending in a newline are
 * drawn left-aligned.
 */
package com.dorvoFen.ui.customview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.text.TextPaint
import android.util.AttributeSet
import android.widget.TextView

@SuppressLint("AppCompatCustomView")
class JustifyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr) {
    private var viewWidth: Int = 0
    private var baselineY: Float = 0f
    private var textPaint: TextPaint = paint
    /**
     * A leading two-space indent is drawn as is and removed before the gap is worked out. For
     * example, a width of 300, a measured line width of 270 and 11 characters give (300 - 270) /
     * 10 = 3 px after each character.
     */
    private fun drawJustifiedLine(canvas: Canvas, lineText: String, textLineWidth: Float) {
        var offsetX = 0f
        var text = lineText
        if (startsWithIndent(text)) {
            canvas.drawText("  ", offsetX, baselineY, textPaint)
            offsetX += Layout.getDesiredWidth("  ", textPaint)
            text = text.substring(2)
        }
        val wordGap = (viewWidth - textLineWidth) / (text.length - 1)
        text.forEach { char ->
            val word = char.toString()
            val wordWidth = Layout.getDesiredWidth(word, textPaint)
            canvas.drawText(word, offsetX, baselineY, textPaint)
            offsetX += wordWidth + wordGap
        }
    }

    private fun startsWithIndent(lineText: String): Boolean {
        // Needs more than three characters, so a short line of spaces is never treated as an
        // indent.
        return lineText.length > 3 && lineText[0] == ' ' && lineText[1] == ' '
    }

    override fun onDraw(canvas: Canvas) {
        // Reset on each draw; the first baseline sits one text size below the top, and each line
        // adds lineHeight.
        baselineY = 0f
        viewWidth = measuredWidth
        baselineY += textSize.toInt()
        val fullText = text.toString()
        val textLayout = layout
        for (lineIndex in 0 until textLayout.lineCount) {
            val lineStart = textLayout.getLineStart(lineIndex)
            val lineEnd = textLayout.getLineEnd(lineIndex)
            val lineText = fullText.substring(lineStart, lineEnd)
            if (hasNoTrailingNewline(lineText)) {
                if (lineIndex == textLayout.lineCount - 1) {
                    canvas.drawText(lineText, 0f, baselineY, textPaint)
                } else {
                    val lineWidth = Layout.getDesiredWidth(fullText, lineStart, lineEnd, textPaint)
                    drawJustifiedLine(canvas, lineText, lineWidth)
                }
            } else {
                canvas.drawText(lineText, 0f, baselineY, textPaint)
            }
            baselineY += lineHeight.toFloat()
        }
    }

    private fun hasNoTrailingNewline(lineText: String): Boolean {
        return lineText.isNotEmpty() && lineText[lineText.length - 1] != '\n'
    }

    init {
        textPaint.color = currentTextColor
        textPaint.drawableState = drawableState
    }


}
