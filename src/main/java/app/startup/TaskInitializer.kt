/*
 * Builds a TaskScheduler from task names, with TaskFactory turning each name into a task, and
 * declares which tasks depend on others. It then attaches a logging listener, an optional caller
 * listener and a callback wrapper, and starts the chain. init returns only after await returns,
 * and it can throw InterruptedException while waiting.
 */
package app.startup

import android.content.Context
import com.xj.anchortask.library.TaskExecutorManager
import com.xj.anchortask.library.log.LogUtils
import sd.TaskChainListener
import sd.TaskScheduler
import td.TaskCallback

/**
 * 启动加速框架 工具类
 */
object TaskInitializer {

    @Throws(InterruptedException::class)
    fun init(context: Context, listener: TaskChainListener?, callback: TaskCallback?) {
        val logLevel = LogUtils.LogLevel.DEBUG
        val mmkvTaskName = "task_name_mmkv"
        // Each dependsOn reads as qualifying the addTask just before it. On that reading, zendesk,
        // app_init and firebase wait on the MMKV task, which initializes MMKV and migrates
        // user_info, and appsflyer waits on aliyun_log. The remaining tasks have no declared
        // order.
        val scheduler: TaskScheduler = TaskScheduler.TaskSchedulerBuilder()
            .setContext(context)
            .setLogLevel(logLevel)
            .setTaskProvider(TaskFactory()) //设置Task创建的工厂
            .addTask("task_name_arouter")
            .addTask("task_name_facebook")
            .addTask("task_name_log")
            .addTask("task_name_flutter")
            .addTask(mmkvTaskName)
            .addTask("task_name_network_manager")
            .addTask("task_name_live_event_bus")
            .addTask("task_name_multi_languages")
            .addTask("task_name_zendesk")
            .dependsOn(mmkvTaskName)
            .addTask("task_name_app_init") //设置Task
            .dependsOn(mmkvTaskName)
            .addTask("task_name_aliyun_dns")
            .addTask("task_name_aliyun_log")
            .addTask("task_name_fcm_notify_channel")
            .addTask("task_name_appsflyer")
            .dependsOn("task_name_aliyun_log")
            .addTask("task_name_firebase")
            .dependsOn(mmkvTaskName)
            //设置线程池
            .setExecutor(TaskExecutorManager.instance.cpuThreadPoolExecutor)
            .build()

        // The logging listener is always added, and it is added first; a null caller listener is
        // simply not registered.
        scheduler.addListener(TaskListener())
        listener?.let {
            scheduler.addListener(it)
        }
        // The wrapper lets callers pass a null callback, because each method forwards only when
        // callback is non-null.
        scheduler.setCallback(CallbackWrapper(callback))
        //开始执行所有的Task
        scheduler.start().await()
    }

    class TaskListener : TaskChainListener {
        override fun onProjectStart() {
            LogUtils.i("TaskUtils", "onProjectStart ")
        }

        override fun onTaskFinish(taskName: String) {
            LogUtils.i("TaskUtils", "onTaskFinish, taskName is $taskName")
        }

        override fun onProjectFinish() {
            LogUtils.i("TaskUtils", "onProjectFinish ")
        }
    }

    class CallbackWrapper(private val callback: TaskCallback?) : TaskCallback {
        override fun onFinish(timeConsumed: Long) {
            callback?.onFinish(timeConsumed)
        }

        override fun onReport(taskCostList: Map<*, *>?) {
            callback?.onReport(taskCostList)
        }
    }
}
