/*
 * Android hands filter the new text source[start, end). The filter walks it code point by code
 * point, keeps the accepted ones and returns the shorter string whenever anything was dropped.
 */
package m6

import android.text.InputFilter
import android.text.Spanned
import com.belrovio.weight.inputfilters.InputFilterEnum

/**
 * 按 InputFilterEnum 过滤输入：NoEmoticon 去掉表情符号，Number 只留数字，Character 只留英文字母，
 * NumberChar 只留字母和数字。输入全部合格时不改动（返回 null）。
 */
class EnumInputFilter(private val type: InputFilterEnum) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val input = source.subSequence(start, end).toString()
        val kept = StringBuilder()
        var i = 0
        while (i < input.length) {
            val codePoint = input.codePointAt(i)
            if (accept(codePoint)) kept.appendCodePoint(codePoint)
            // Stepping by charCount keeps a surrogate pair together, so a two-char emoji is tested
            // and dropped as one code point.
            i += Character.charCount(codePoint)
        }
        // kept holds only code points copied unchanged, so equal lengths mean nothing was dropped;
        // e.g. "a1b" under Number keeps and returns "1".
        return if (kept.length == input.length) null else kept.toString()
    }

    private fun accept(codePoint: Int): Boolean = when (type) {
        InputFilterEnum.NoEmoticon -> !isEmoticon(codePoint)
        InputFilterEnum.Number -> codePoint in '0'.code..'9'.code
        InputFilterEnum.Character -> codePoint in 'a'.code..'z'.code || codePoint in 'A'.code..'Z'.code
        InputFilterEnum.NumberChar -> codePoint in '0'.code..'9'.code ||
                codePoint in 'a'.code..'z'.code || codePoint in 'A'.code..'Z'.code
    }

    /** 补充平面字符（大部分 emoji）、其他符号类、变体选择符与零宽连接符 */
    private fun isEmoticon(codePoint: Int): Boolean {
        return Character.isSupplementaryCodePoint(codePoint)
                || Character.getType(codePoint) == Character.OTHER_SYMBOL.toInt()
                || codePoint in 0xFE00..0xFE0F
                || codePoint == 0x200D
    }
}
