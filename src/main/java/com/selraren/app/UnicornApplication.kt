/*
 * Sets app-wide defaults and reacts to visibility changes. It registers default SmartRefreshLayout
 * header and footer creators at construction and wraps the base context with MultiLanguages. It
 * disconnects the socket in the background, and in the foreground it posts a visible state and
 * triggers a global update. initApplication runs the startup task chain with logging listeners.
 */
package com.selraren.app

import android.content.Context
import android.util.Log
import com.belrovio.base.BaseApplication
import com.hjq.language.MultiLanguages
import com.selraren.libConfig.ui.customview.UnicornRefreshHeader
import com.selraren.business.manager.global.GlobalEventManager
import com.selraren.business.manager.global.TriggerSource
import com.selraren.business.socket.SocketManager
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.event.AppShowStateBus
import router.ArouterNavigator
import app.startup.TaskInitializer
import sd.TaskChainListener
import td.TaskCallback

class UnicornApplication : BaseApplication() {
    /**
     * These are registered in the instance initializer so the creators are set before any
     * SmartRefreshLayout in the app asks for a header or footer.
     */
    init {
        // 统一设置刷新头/尾的默认创建
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(::createRefreshHeader)
        SmartRefreshLayout.setDefaultRefreshFooterCreator(::createRefreshFooter)
    }

    private fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
        // Both primary colour slots are set to white before the header is returned.
        layout.setPrimaryColorsId(com.belrovio.R.color.white, android.R.color.white)
        return UnicornRefreshHeader(context)
    }

    private fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
        layout.setPrimaryColorsId(com.belrovio.R.color.white, android.R.color.white)
        return ClassicsFooter(context).setDrawableSize(20f) as RefreshFooter
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context here lets MultiLanguages apply the chosen locale to the
        // application's resources.
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }

    override fun onAppBackground() {
        super.onAppBackground()

        SocketManager.instance.disconnect()
    }

    override fun onAppForeground() {
        super.onAppForeground()

        AppShowStateBus.post(true)
        GlobalEventManager.handleUpdate(TriggerSource.FOREGROUND)

    }

    override fun initApplication() {
        super.initApplication()
        try {
            // Exceptions thrown while starting the task chain are only logged, so application
            // start continues.
            TaskInitializer.init(this, TaskListener(), TaskRecordListener())
        } catch (result: Exception) {
            Log.i("TaskUtils", "onGetTaskExecuteRecord: result is $result")
        }
    }

    /**
     * These callbacks are left empty, and timing and records are logged by TaskRecordListener.
     */
    class TaskListener : TaskChainListener {
        override fun onProjectStart() {
        }

        override fun onTaskFinish(taskName: String) {
        }

        override fun onProjectFinish() {
        }
    }

    class TaskRecordListener : TaskCallback {
        override fun onFinish(costTime: Long) {
            Log.i("TaskUtils", "onGetProjectExecuteTime: costTime is $costTime")
        }

        override fun onReport(result: Map<*, *>?) {
            Log.i("TaskUtils", "onGetTaskExecuteRecord: result is $result")
        }
    }


    override fun onTerminate() {
        super.onTerminate()
        ArouterNavigator.getInstance().destroy()
    }


}
