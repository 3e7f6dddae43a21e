/*
 * Creates and initializes the Aliyun log uploader off the main thread, then installs it as
 * LogUploadManager's upload channel.
 */
package app.startup

import com.belrovio.base.BaseApplication
import com.belrovio.log.LogUploadManager
import com.selraren.business.utils.AliyunLogUploader
import com.xj.anchortask.library.AnchorTask

/**
 * 初始化阿里云日志服务，作为 LogUploadManager 的上传通道（错误上报 reportError 走这里）
 */
class AliyunLogInitTask : AnchorTask("task_name_aliyun_log") {
    override fun isRunOnMainThread(): Boolean {
        return false
    }

    override fun run() {
        val uploader = AliyunLogUploader()
        uploader.initialize(
            BaseApplication.instance,
            "YOUR_SLS_ENDPOINT",
            "YOUR_SLS_PROJECT",
            "YOUR_SLS_LOGSTORE",
            Pair("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET")
        )
        // The uploader is installed only after initialize returns, so LogUploadManager never holds
        // an uninitialized uploader.
        LogUploadManager.setUploader(uploader)
    }
}
