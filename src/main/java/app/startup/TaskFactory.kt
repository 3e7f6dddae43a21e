/*
 * Maps the task name strings used by TaskInitializer to AnchorTask instances for the scheduler;
 * each call builds a new task object.
 */
package app.startup

import com.xj.anchortask.library.AnchorTask
import sd.TaskProvider

/**
 * 任务的创建工厂
 */
class TaskFactory : TaskProvider {

    /**
     * The keys must match the names the tasks pass to AnchorTask, for example task_name_mmkv for
     * MmkvTask and task_name_multi_languages for MultiLanguagesTask. They must also match the
     * names added in TaskInitializer. Any name not listed here, including a misspelled one,
     * returns null instead of a task.
     */
    override fun createTask(taskName: String): AnchorTask? {
        // 创建对应的Task
        return when (taskName) {
            "task_name_live_event_bus" -> {
                LiveEventBusInitTask()
            }
            "task_name_facebook" -> {
                FacebookInitTask()
            }
            "task_name_network_manager" -> {
                NetworkManagerInitTask()
            }
            "task_name_app_init" -> {
                AppInitTask()
            }
            "task_name_flutter" -> {
                FlutterInitTask()
            }
            "task_name_arouter" -> {
                ArouterInitTask()
            }
            "task_name_multi_languages" -> {
                MultiLanguagesTask()
            }
            "task_name_zendesk" -> {
                ZendeskInitTask()
            }
            "task_name_aliyun_dns" -> {
                AliyunDnsInitTask()
            }
            "task_name_aliyun_log" -> {
                AliyunLogInitTask()
            }
            "task_name_appsflyer" -> {
                AppsFlyerInitTask()
            }
            "task_name_mmkv" -> {
                MmkvTask()
            }
            "task_name_firebase" -> {
                FirebaseInitTask()
            }
            "task_name_fcm_notify_channel" -> {
                FcmNotifyChannelTask()
            }
            "task_name_log" -> {
                LogInitTask()
            }

            else -> null
        }
    }
}
