/*
 * Only length is checked, so whitespace-only text counts as non-empty; the two alias methods
 * forward to the matching isEmpty overload.
 */
package app.common

/**
 * 判空工具：null 或长度为 0 都算空。
 */
object StringUtils {

    @JvmStatic
    fun isEmpty(str: CharSequence?): Boolean {
        return str == null || str.length == 0
    }

    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean {
        return list == null || list.isEmpty()
    }

    @JvmStatic
    fun isNullOrEmpty(str: CharSequence?): Boolean = isEmpty(str)

    @JvmStatic
    fun isEmptyList(list: Collection<*>?): Boolean = isEmpty(list)
}
