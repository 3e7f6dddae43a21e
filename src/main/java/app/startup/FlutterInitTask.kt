/*
 * Sets up FlutterBoost once, on the main thread. Page requests coming from Flutter are split two
 * ways: native pages go to FlutterRouter, and Flutter pages are opened again through FlutterBoost.
 */
package app.startup

import com.belrovio.base.BaseApplication
import com.dorvoFen.flutter.FlutterBoostRouter
import com.dorvoFen.flutter.FlutterRouter
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostDelegate
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.xj.anchortask.library.AnchorTask

/**
 * 初始化 FlutterBoost：Flutter 请求打开的原生页面交给 FlutterRouter，引擎启动后注册方法回调和事件监听
 */
class FlutterInitTask : AnchorTask("task_name_flutter") {
    override fun isRunOnMainThread(): Boolean {
        return true
    }

    override fun run() {
        FlutterBoost.instance().setup(BaseApplication.instance, object : FlutterBoostDelegate {
            override fun pushNativeRoute(options: FlutterBoostRouteOptions) {
                FlutterRouter.routePage(options)
            }

            override fun pushFlutterRoute(options: FlutterBoostRouteOptions) {
                FlutterBoost.instance().open(options)
            }
        }) {
            // This trailing lambda runs when the engine is ready, so method handlers and event
            // listeners are registered only after that point.
            FlutterBoostRouter.registerMethodHandlers()
            FlutterBoostRouter.registerEventListeners()
        }
    }
}
