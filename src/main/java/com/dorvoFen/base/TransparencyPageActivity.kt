/*
 * Hosts a FlutterBoost page with white system bars and passes the system back button to Dart over
 * a method channel instead of finishing. The activity registers itself in ActivityStack on create
 * and unregisters on destroy.
 */
package com.dorvoFen.base

import android.content.Intent
import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.dorvoFen.R
import com.orhanobut.logger.Logger
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import router.ArouterNavigator
import app.common.ActivityStack

class TransparencyPageActivity : FlutterBoostActivity() {
    private var methodChannel: MethodChannel? = null
    private val channelName = "custom_back_channel"
    override fun onCreate(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            ArouterNavigator.router().build("/main/start")
                .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK).navigation()
        }
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            statusBarColor(R.color.white)
            navigationBarColor(R.color.white)
            navigationBarDarkIcon(true)
            statusBarDarkFont(true)
            navigationBarEnable(true)
            init()
        }

        initMethodChannel()
        ActivityStack.getInstance().register(this)

    }

    private fun initMethodChannel() {
        // 获取 FlutterEngine 实例
        val flutterEngine: FlutterEngine? = flutterEngine
        if (flutterEngine != null) {
            methodChannel = MethodChannel(
                flutterEngine.getDartExecutor().getBinaryMessenger(),
                channelName
            )
        } else {
            Logger.w("FlutterEngine is null!")
        }
    }
    override fun onBackPressed() {
        // super.onBackPressed is not called, so back only sends onSystemBack to Dart and leaves
        // closing to the Flutter side. With no channel, the press does nothing.
        if (methodChannel != null) {
            methodChannel!!.invokeMethod("onSystemBack", null)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityStack.getInstance().unregister(this)
    }



}
