/*
 * Turns a task name into the task the scheduler runs for it.
 */
package sd

import com.xj.anchortask.library.AnchorTask

/**
 * 按名称创建启动任务；未知名称返回 null，调度器把它当作已完成。
 */
interface TaskProvider {
    fun createTask(taskName: String): AnchorTask?
}
