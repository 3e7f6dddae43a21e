/*
 * One shared instance holds the latest page name, and the volatile field lets any thread read the
 * last write.
 */
package util

/**
 * 记录当前所在页面（页面名，如 Activity 的 localClassName），供埋点与日志读取。
 */
class AppTracker private constructor() {

    @Volatile
    var currentPage: String? = null
        private set

    fun setCurrentPage(page: String) {
        currentPage = page
    }

    companion object {
        private val INSTANCE = AppTracker()

        @JvmStatic
        fun getInstance(): AppTracker = INSTANCE
    }
}
