/*
 * Applies the loading theme first and then sets up the socket, both through AppInitHelper on the
 * main thread.
 */
package app.startup

import com.dorvoFen.initApp.AppInitHelper
import com.xj.anchortask.library.AnchorTask

/**
 * 应用自身的初始化（在 MMKV 之后）：加载/空/错误页主题与文案，Socket 的配置与事件监听
 */
class AppInitTask : AnchorTask("task_name_app_init") {
    override fun isRunOnMainThread(): Boolean {
        return true
    }

    override fun run() {
        AppInitHelper.applyLoadingTheme()
        AppInitHelper.initSocket()
    }
}
