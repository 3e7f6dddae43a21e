/*
 * Initializes ARouter with the application on the main thread, since navigation through ARouter
 * needs init to have run first.
 */
package app.startup

import com.alibaba.android.arouter.launcher.ARouter
import com.belrovio.base.BaseApplication
import com.xj.anchortask.library.AnchorTask

/**
 * 初始化 ARouter 路由表
 */
class ArouterInitTask : AnchorTask("task_name_arouter") {
    override fun isRunOnMainThread(): Boolean {
        return true
    }

    override fun run() {
        ARouter.init(BaseApplication.instance)
    }
}
