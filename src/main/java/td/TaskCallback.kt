/*
 * The per-task table may be null and uses star projections.
 */
package td

/**
 * 启动任务链的耗时记录：整条链的总耗时（毫秒），以及每个任务名到其耗时（毫秒）的表。
 */
interface TaskCallback {
    fun onFinish(timeConsumed: Long)

    fun onReport(taskCostList: Map<*, *>?)
}
