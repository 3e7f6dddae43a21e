/*
 * Connects WebView chrome events to a CallBackListener and to Android runtime permissions.
 * File-chooser, new-window, title, close and load-progress events are forwarded to the listener.
 * Geolocation prompts are answered only after the system location service and the app's location
 * permission are checked. If the permission is missing, XXPermissions requests it, and the result
 * is checked again 800 ms later. Camera and microphone requests from pages become runtime
 * permission requests, with CameraPermissionCallback handling a denial.
 */
package com.selraren.web

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.provider.Settings
import android.util.Log
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import app.dialog.MessageDialog
import app.dialog.PhotoPickDialog

import app.ui.common.UiUtils

import com.blankj.utilcode.util.ThreadUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient

import com.dorvoFen.utils.LocationSettings

import webcallback.CallBackListener

import pub.devrel.easypermissions.AppSettingsDialog

class PermissionWebChromeClient(act: FragmentActivity, callback: CallBackListener) :
    WebChromeClient() {
    private val callback: CallBackListener
    /**
     * This is public because CameraPermissionCallback reads it to build its settings dialog.
     */
    val activity: FragmentActivity
    val helper = PhotoPickDialog(act)

    init {
        this.activity = act
        this.callback = callback
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri?>?>?,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        Log.e("robin", "onShowFileChooser: --------" + fileChooserParams?.mode.toString())
        // 多选模式最多 9 个，否则 1 个
        val type = if (fileChooserParams?.mode == 1) 9 else 1
        // Mode 1 is FileChooserParams.MODE_OPEN_MULTIPLE, so the listener gets 9 for that mode and
        // 1 for any other, including a null fileChooserParams. Returning true tells WebView the
        // chooser is in progress, so the listener now owns filePathCallback and must complete it.
        callback.openFileChooser(type, filePathCallback)
        return true
    }

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        // The child window gets a bare WebView whose client reports every navigation to the
        // listener.
        val newWebView = WebView(view.context)
        newWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                v: WebView?,
                url: String?
            ): Boolean {
                if (url.isNullOrEmpty() || url.contains("yy://")) return false
                callback.openUrl(url)
                return false
            }

            override fun shouldOverrideUrlLoading(
                v: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                val url = request?.url.toString()
                if (url.contains("yy://")) return false
                callback.openUrl(url)
                return false
            }
        }
        // WebView passes a WebViewTransport in resultMsg.obj. Setting the new WebView on it and
        // sending the message hands the child window back to the opener, and returning true
        // confirms that a window was created.
        val transport =
            resultMsg.obj as WebView.WebViewTransport
        transport.webView = newWebView
        resultMsg.sendToTarget()
        return true
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // Null or empty titles are dropped, so the listener never receives a blank title.
        if (title.isNullOrEmpty()) return
        callback.onTitleChanged(title)
    }

    override fun onCloseWindow(window: WebView?) {
        super.onCloseWindow(window)
        callback.closeWindow()
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Only a progress value of exactly 100 signals the listener, and intermediate values are
        // ignored.
        if (newProgress == 100) callback.onLoadFinished()
    }

    /**
     * The parameter callback shadows the class's CallBackListener field, so in this method
     * callback means the GeolocationPermissions.Callback.
     */
    override fun onGeolocationPermissionsShowPrompt(
        origin: String?,
        callback: GeolocationPermissions.Callback?
    ) {
        // 首先检查系统定位服务是否开启
        if (LocationSettings.isLocationEnabled2(activity)) {
            Log.d("GeoPermission", "系统服务开启权限")
            // 检查应用是否已有定位权限
            if (ContextCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                Log.d("GeoPermission", "已有权限")
                // 已有权限，直接允许
                callback?.invoke(origin, true, false)
            } else {
                XXPermissions.with(activity)
                    .permission(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    ).request(object : OnPermissionCallback {
                        // Grant is not reported to WebView here. It is deferred to
                        // checkLocationAfterDelay, which reads the actual permission state 800 ms
                        // later on the main thread.
                        override fun onGranted(
                            permissions: List<String>,
                            allGranted: Boolean
                        ) {
                            // 延迟800ms后重新检查权限状态
                            Handler(Looper.getMainLooper()).postDelayed({
                                checkLocationAfterDelay(callback, origin)
                            }, 800L)
                        }

                        // A denial is reported to WebView first, and then the user is offered the
                        // app settings screen to enable location manually.
                        override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                            super.onDenied(permissions, doNotAskAgain)

                            Log.d("GeoPermission", "拒绝权限")
                            // 拒绝时也需告知 WebView
                            callback?.invoke(origin, false, false)
                            // 提示打开应用设置去手动开启
                            AppSettingsDialog.Builder(activity)
                                .setTitle(UiUtils.getI18nString("permission_application"))
                                .setRationale(UiUtils.getI18nString("location_settings"))
                                .setNegativeButton(UiUtils.getI18nString("later"))
                                .setPositiveButton(UiUtils.getI18nString("enable_settings"))
                                .build()
                                .show()
                        }
                    })
            }
        } else {
            Log.d("GeoPermission", "系统服务未开启权限")
            // 弹出对话框引导用户开启定位服务
            MessageDialog.factory.create(activity)
                .setMessage(UiUtils.getI18nString("permissions_settings"))
                .setPositiveButton(UiUtils.getI18nString("enable_settings")) {
                    // This opens the system location-source settings. The dialog does not block,
                    // though, so the origin is denied just below whatever the user chooses.
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    activity.startActivity(intent)
                }
                .setNegativeButton(UiUtils.getI18nString("cancel"))
                .show()
            // 系统服务关闭时拒绝权限
            callback?.invoke(origin, false, false)
        }
    }

    /**
     * The body runs on the UI thread, where the grant calls and permission dialogs are made. A
     * null request does nothing.
     */
    override fun onPermissionRequest(request: PermissionRequest?) {
        ThreadUtils.runOnUiThread {
            val requestPermissions = mutableListOf<String>()
            request?.let { permissionRequest ->
                permissionRequest.resources.forEach { res ->
                    when (res) {
                        PermissionRequest.RESOURCE_VIDEO_CAPTURE ->
                            requestPermissions.add(Manifest.permission.CAMERA)

                        PermissionRequest.RESOURCE_AUDIO_CAPTURE ->
                            requestPermissions.add(Manifest.permission.RECORD_AUDIO)
                    }
                }
                // When the list is empty, no mapped resource was asked for, so every requested
                // resource is granted without a prompt. For example, a request with no video or
                // audio capture is granted immediately.
                if (requestPermissions.isEmpty()) {
                    request.grant(permissionRequest.resources)
                    return@runOnUiThread
                }
                // If any one permission is missing, all mapped permissions are requested together.
                // For example, with CAMERA granted and RECORD_AUDIO missing, both go to
                // XXPermissions.
                val needRequest =
                    requestPermissions.any { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
                if (needRequest) {
                    XXPermissions.with(activity)
                        .permission(requestPermissions.toTypedArray())
                        .request(CameraPermissionCallback(request, this))
                } else {
                    // This grants the full resources array, including any entries that had no
                    // mapped Android permission.
                    request.grant(permissionRequest.resources)
                }
            }
        }
    }

    /**
     * The origin is allowed if either the fine or the coarse permission is held. For example, a
     * user who grants only approximate location gives arPermission true, so the origin is allowed.
     * If neither is held, only a warning is logged.
     */
    private fun checkLocationAfterDelay(
        callback: GeolocationPermissions.Callback?,
        origin: String?
    ) {
        val albPermission = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        val arPermission = ContextCompat.checkSelfPermission(
            activity,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED

        if (!albPermission && !arPermission) {
            Log.w("GeoPermission", "延时检测：权限未生效，可能为一次性授权延迟或拒绝")
        } else {
            Log.d("GeoPermission", "延时检测：一次性授权已生效，执行回调")
            callback?.invoke(origin, true, false)
        }
    }
}
