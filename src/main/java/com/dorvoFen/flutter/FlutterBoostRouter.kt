package com.dorvoFen.flutter

import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions

/**
 * Thin wrapper over FlutterBoost for opening pages, sending events and registering handlers.
 */
object FlutterBoostRouter {

    /**
     * 跳转 Flutter 页面
     *
     * @param pageName Flutter 路由名称
     * @param arguments 传递参数的 Map
     * @param opaque    页面是否不透明
     * @param requestCode 请求码
     */
    fun openPage(
        pageName: String,
        arguments: Map<String, Any?> = emptyMap(),
        opaque: Boolean = false,
        requestCode: Int = 10001
    ) {
        // By default the page opens non-opaque with request code 10001 unless the caller overrides
        // these.
        val options = FlutterBoostRouteOptions.Builder()
            .opaque(opaque)
            .pageName(pageName)
            .arguments(arguments)
            .requestCode(requestCode).build()

        FlutterBoost.instance().open(options)

    }

    /**
     * 通过路由选项打开 Flutter 页面
     */
    fun openWithOptions(options: FlutterBoostRouteOptions) {
        // Goes through FlutterRouter.routePage, while openPage calls FlutterBoost.open directly.
        FlutterRouter.routePage(options)
    }

    /**
     * 方法传递信息给Flutter
     */
    fun sendEvent(key: String, arguments: Map<String, Any?>?) {
        // Arguments may be null and are passed on unchanged.
        FlutterBoost.instance().sendEventToFlutter(key, arguments)
    }

    /**
     * 方法传递回调给Flutter
     */
    fun registerMethodHandlers() {
        NativeMethodInvoker.registerMethodHandlers()
    }

    /**
     * 注册 Flutter 事件监听
     */
    fun registerEventListeners(){
        NativeEventListeners.registerListeners()
    }
}
