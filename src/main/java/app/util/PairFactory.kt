package app.util

/**
 * 创建 Pair，供 Java 风格的调用处使用
 */
object PairFactory {

    @JvmStatic
    fun <A, B> of(first: A, second: B): Pair<A, B> = Pair(first, second)
}
