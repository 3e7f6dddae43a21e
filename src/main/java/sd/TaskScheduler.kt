/*
 * Runs named startup tasks in dependency order and reports their progress. The builder records
 * each task's dependency names in insertion order. start launches the tasks that have nothing to
 * wait for. Each completion goes through onTaskDone, which records the task's cost, notifies
 * listeners and rescans the map for tasks whose dependencies have now finished. A latch sized to
 * the task count lets await return once every task has reported done.
 */
package sd

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.xj.anchortask.library.AnchorTask
import com.xj.anchortask.library.log.LogUtils
import td.TaskCallback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * 启动任务调度器：按名称添加的任务组成一张依赖图（dependsOn 作用于它前面刚添加的任务），
 * 没有未完成依赖的任务立即开始；后台任务交给 executor，isRunOnMainThread 的任务在主线程执行。
 * start 之后 await 阻塞到所有任务结束。若 start 在主线程调用，主线程任务由 await 所在的主线程执行，
 * 因此在主线程上必须调用 await，否则主线程任务不会运行。
 * A task that throws is logged and counted as finished, so the tasks after it still run.
 */
class TaskScheduler private constructor(
    private val context: Context?,
    private val logLevel: LogUtils.LogLevel,
    private val taskProvider: TaskProvider?,
    /** task name -> names it depends on, in the order the tasks were added */
    private val dependencies: LinkedHashMap<String, MutableList<String>>,
    private val executor: Executor
) {
    private val listeners = CopyOnWriteArrayList<TaskChainListener>()
    private var callback: TaskCallback? = null

    /**
     * These sets are touched from task threads and from the scheduling scan. started keeps a task
     * from being launched twice when several completions rescan the map.
     */
    private val finished = ConcurrentHashMap.newKeySet<String>()
    private val started = ConcurrentHashMap.newKeySet<String>()
    private val costs = ConcurrentHashMap<String, Long>()
    /**
     * One count per added task; dependency names that were never added are not counted.
     */
    private val latch = CountDownLatch(dependencies.size)
    private val mainQueue = LinkedBlockingQueue<Runnable>()
    private var drainOnAwait = false
    private var startTime = 0L

    fun addListener(listener: TaskChainListener) {
        listeners.add(listener)
    }

    fun setCallback(callback: TaskCallback?) {
        this.callback = callback
    }

    /**
     * 开始执行所有没有依赖的任务，返回自身以便调用 await。
     */
    fun start(): TaskScheduler {
        startTime = System.currentTimeMillis()
        // Decided once, here: only a start on the main thread makes await run the main-thread
        // tasks itself.
        drainOnAwait = Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper()
        listeners.forEach { it.onProjectStart() }
        if (dependencies.isEmpty()) {
            // With no tasks the project finishes at once, and the latch, sized zero, is already
            // open.
            finishProject()
        } else {
            scheduleReadyTasks()
        }
        return this
    }

    /**
     * 阻塞直到所有任务结束；在主线程上同时执行排队的主线程任务。
     */
    @Throws(InterruptedException::class)
    fun await() {
        if (!drainOnAwait) {
            latch.await()
            return
        }
        while (latch.count > 0) {
            // The short timeout lets the loop see the latch reach zero even when no main-thread
            // task is queued.
            mainQueue.poll(10, TimeUnit.MILLISECONDS)?.run()
        }
        // Main-thread tasks queued after the last count-down (none remain once the latch is open).
        while (true) {
            mainQueue.poll()?.run() ?: break
        }
    }

    @Synchronized
    private fun scheduleReadyTasks() {
        for ((name, deps) in dependencies) {
            if (name in started) continue
            // A dependency that was never added cannot finish, so it is not waited for.
            if (deps.all { it in finished || !dependencies.containsKey(it) }) {
                started.add(name)
                launch(name)
            }
        }
    }

    private fun launch(name: String) {
        // The started check in scheduleReadyTasks means the provider is asked for each name at
        // most once.
        val task = taskProvider?.createTask(name)
        if (task == null) {
            // 没有对应的 Task：视为已完成
            onTaskDone(name, 0L)
            return
        }
        val runnable = Runnable {
            val begin = System.currentTimeMillis()
            try {
                task.run()
            } catch (t: Throwable) {
                LogUtils.i(TAG, "task $name failed: $t")
            }
            // Reported even after a failure, with the time spent until the task threw.
            onTaskDone(name, System.currentTimeMillis() - begin)
        }
        when {
            !task.isRunOnMainThread -> executor.execute(runnable)
            // A post to the main looper could not run while the main thread blocks in await, so
            // such tasks go to mainQueue, which await drains.
            drainOnAwait -> mainQueue.add(runnable)
            else -> Handler(Looper.getMainLooper()).post(runnable)
        }
    }

    /**
     * Shares the lock with scheduleReadyTasks, so a completion and a scan can't both launch the
     * same ready task.
     */
    @Synchronized
    private fun onTaskDone(name: String, cost: Long) {
        costs[name] = cost
        if (logLevel == LogUtils.LogLevel.DEBUG) {
            LogUtils.i(TAG, "task $name finished in $cost ms")
        }
        listeners.forEach { it.onTaskFinish(name) }
        finished.add(name)
        // Example: add A, then B with dependsOn A. start launches A. A's completion gives a
        // finished size of 1 of 2, so the rescan launches B. B's completion reaches 2 and finishes
        // the project.
        if (finished.size == dependencies.size) {
            finishProject()
        } else {
            scheduleReadyTasks()
        }
        // Counted down last, so await returns only after the final task's finishProject callbacks
        // have run.
        latch.countDown()
    }

    private fun finishProject() {
        listeners.forEach { it.onProjectFinish() }
        callback?.onFinish(System.currentTimeMillis() - startTime)
        // Hands over a new HashMap built from the costs.
        callback?.onReport(HashMap(costs))
    }

    class TaskSchedulerBuilder {
        private var context: Context? = null
        private var logLevel: LogUtils.LogLevel = LogUtils.LogLevel.DEBUG
        private var taskProvider: TaskProvider? = null
        private val dependencies = LinkedHashMap<String, MutableList<String>>()
        private var lastTask: String? = null
        private var executor: Executor? = null

        fun setContext(context: Context): TaskSchedulerBuilder = apply { this.context = context }

        fun setLogLevel(logLevel: LogUtils.LogLevel): TaskSchedulerBuilder = apply { this.logLevel = logLevel }

        fun setTaskProvider(taskProvider: TaskProvider): TaskSchedulerBuilder = apply { this.taskProvider = taskProvider }

        /**
         * Adding a name a second time keeps its dependency list and makes it the current task
         * again.
         */
        fun addTask(taskName: String): TaskSchedulerBuilder = apply {
            dependencies.getOrPut(taskName) { mutableListOf() }
            lastTask = taskName
        }

        /**
         * 当前（最近添加的）任务依赖 taskName。
         */
        fun dependsOn(taskName: String): TaskSchedulerBuilder = apply {
            // Calling dependsOn before any addTask throws IllegalStateException.
            val current = checkNotNull(lastTask) { "dependsOn($taskName) needs a task added before it" }
            dependencies.getValue(current).add(taskName)
        }

        fun setExecutor(executor: Executor): TaskSchedulerBuilder = apply { this.executor = executor }

        /**
         * Without an executor, each background task runs on a new thread of its own.
         */
        fun build(): TaskScheduler = TaskScheduler(
            context, logLevel, taskProvider, dependencies,
            executor ?: Executor { Thread(it, "task-scheduler").start() }
        )
    }

    companion object {
        private const val TAG = "TaskScheduler"
    }
}
