package com.selraren.web

import android.Manifest
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import app.databinding.web.WebTitleBarBinding
import app.dialog.MessageDialog
import app.face.verify.FaceVerifyCallbackImpl
import app.ui.common.UiUtils
import callback.ApiCallback
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.GsonUtils
import com.belrovio.base.ext.observeState
import com.belrovio.customview.ToastHelper
import com.belrovio.customview.bridge.BridgeWebView
import com.dorvoFen.base.TMGMBaseActivity
import com.dorvoFen.utils.ImageUtils
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import com.just.agentweb.AgentWeb
import com.selraren.business.bean.AccountInfo
import com.selraren.business.bean.AliyunOssMetaInfo
import com.selraren.business.bean.CalendarBean
import com.selraren.business.bean.FaceVerifyResult
import face.FaceWorkManager
import org.json.JSONArray
import pub.devrel.easypermissions.AppSettingsDialog
import java.io.File
import webcallback.CallBackListener
import webcallback.JsCallback
import webcallback.PageEventListener

/**
 * H5 容器: loads "webUrl" (resolved onto the current web or pay domain by WebViewManager) in an
 * AgentWeb BridgeWebView whose JS bridge is WebJsInterface. The title comes from "web_title" or the
 * URL (WebViewManager.getTitle) and then from the page; "intercept_url" lists hosts the page may not
 * open. The page drives the title bar and the navigation through JsCallback.
 */
@Route(path = "/web/webAct")
class WebViewActivity : TMGMBaseActivity<WebTitleBarBinding, WebViewModel>(), JsCallback {

    private var agentWeb: AgentWeb? = null
    private var webUrl = ""
    private var webTitle = ""
    private var interceptUrls = ArrayList<String>()
    /** "1" (from the page's popupRetention): leaving asks first, as finishAct does. */
    private var retentionStatus = "0"
    /** The page's getCouponCode call that the scanned code answers. */
    private var couponCallBack = ""
    /** The page's changeTradeAccount call that the switch's outcome answers. */
    private var accountSwitchCallBack = ""
    private val scanCoupon = registerForActivityResult(ScanContract()) { result ->
        result.contents?.let { answer(it, couponCallBack) }
    }

    override fun getLayoutId(): Int = R.layout.activity_webview

    override fun initView() {
        webUrl = WebViewManager.toPdfViewerUrl(WebViewManager.resolveUrl(intent.getStringExtra("webUrl") ?: ""))
        webTitle = WebViewManager.getTitle(intent, webUrl) ?: ""
        interceptUrls = intent.getStringArrayListExtra("intercept_url") ?: ArrayList()
        val binding = requireBinding()
        binding.tvTitle.text = webTitle
        binding.ivBack.setOnClickListener { goBack() }
        binding.ivClose.setOnClickListener { finish() }
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                goBack()
            }
        })
    }

    override fun initData() {
        agentWeb = WebViewManager.createAgentWeb2(
            this,
            requireBinding().flWebContainer,
            webUrl,
            webTitle,
            interceptUrls,
            intent.getBooleanExtra("isRegister", false),
            intent.extras,
            pageEventListener,
            this,
            callBackListener
        )
        // The face-verification QR code that uploadToOss asked for starts the face SDK.
        viewModel.faceVerifyLiveData.observeState(this, false, object : ApiCallback<FaceVerifyResult>() {
            override fun onSuccess(data: FaceVerifyResult?) {
                data ?: return
                FaceWorkManager.getInstance().verify(this@WebViewActivity, data.certify_id, FaceVerifyCallbackImpl())
            }
        })
        // The page hears "1" when the server took the switch (its account-update push makes the account current here), "-1" when not.
        viewModel.changeAccountLiveData.observeState(this, false, object : ApiCallback<String>() {
            override fun onSuccess(data: String?) = answer("1", accountSwitchCallBack)
            override fun onError(code: Int, msg: String?) = answer("-1", accountSwitchCallBack)
        })
    }

    private fun webView(): WebView? = agentWeb?.webCreator?.webView

    /** Back goes through the page history first, then closes the screen (asking first when the page wants it kept). */
    private fun goBack() {
        val webView = webView()
        if (webView != null && webView.canGoBack()) {
            webView.goBack()
        } else if (retentionStatus == "1") {
            MessageDialog.create(this)
                .setTitleText(UiUtils.getI18nString("opening_account_quitting"))
                .setMessage(UiUtils.getI18nString("open_account_leave"))
                .setCancelButton(UiUtils.getI18nString("open_account_walk")) { finish() }
                .withConfirm(UiUtils.getI18nString("open_account_continue")).show()
        } else {
            finish()
        }
    }

    /** Answers the page's call [callBackFunction] with [data]. */
    private fun answer(data: String, callBackFunction: String) {
        (webView() as? BridgeWebView)?.sendResponse(data, callBackFunction)
    }

    /** Runs [work] on the phone's calendar once the user allows it; its text is the page's answer, "-1" when refused. */
    private fun withCalendar(callBackFunction: String, work: () -> String) = runOnUiThread {
        XXPermissions.with(this).permission(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                    if (allGranted) answer(work(), callBackFunction)
                }

                override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                    answer("-1", callBackFunction)
                }
            })
    }

    /** The page's image (base64, with or without a data-URI prefix) as a JPEG file in the app's pictures; null when it is no image. */
    private fun writeImage(data: String): File? {
        val bitmap = runCatching { ImageUtils.decodeBase64ToBitmap(data) }.getOrNull() ?: return null
        val file = ImageUtils.createImageFile(this) ?: return null
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        return file
    }

    private val pageEventListener = object : PageEventListener {
        override fun openUrl(url: String) {
            webView()?.loadUrl(url)
        }

        override fun getInterceptUrls(): ArrayList<String> = interceptUrls
    }

    private val callBackListener = object : CallBackListener {
        override fun openUrl(url: String?) {
            if (!url.isNullOrEmpty()) webView()?.loadUrl(url)
        }

        override fun onTitleChanged(title: String) {
            // A title given by the caller or the URL stays; the page's own title fills an empty one.
            if (webTitle.isEmpty()) requireBinding().tvTitle.text = title
        }

        override fun closeWindow() {
            finish()
        }

        override fun openFileChooser(maxCount: Int, filePathCallback: ValueCallback<Array<Uri?>?>?) {
            // No picker here: the page gets an empty choice, so it can ask again.
            filePathCallback?.onReceiveValue(null)
        }
    }

    override fun setTitle(title: String) {
        webTitle = title
        requireBinding().tvTitle.text = title
    }

    override fun setTitleBarVisible(statusBarStyle: Int, visible: Boolean) {
        requireBinding().titleBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun loadUrl(url: String) {
        webView()?.loadUrl(url)
    }

    override fun setInterceptDomains(domains: ArrayList<String>) {
        interceptUrls = domains
    }

    override fun changeTradeAccount(account: String, serverId: String, callBackFunction: String) {
        accountSwitchCallBack = callBackFunction
        viewModel.changeAccount(account, serverId)
    }

    override fun popupRetention(status: String) {
        retentionStatus = status
    }

    override fun addCalendarEvent(calendarBean: CalendarBean, callBackFunction: String) = withCalendar(callBackFunction) {
        CalendarEventUtils.addCalendarEvent(this, calendarBean.eventId, calendarBean.eventTitle, calendarBean.description, calendarBean.eventTime).toString()
    }

    override fun removeCalendarEvent(eventId: Long, callBackFunction: String) = withCalendar(callBackFunction) {
        CalendarEventUtils.deleteCalendarEvent(this, eventId).toString()
    }

    override fun getCalendarEvent(callBackFunction: String) = withCalendar(callBackFunction) {
        JSONArray(CalendarEventUtils.queryCalendarEvents(this)).toString()
    }

    override fun saveImage(data: String) {
        val file = writeImage(data)
        ToastHelper.showShortToast(UiUtils.getI18nString(if (file != null) "success" else "fail"))
    }

    override fun shareImage(data: String) {
        val file = writeImage(data) ?: return ToastHelper.showShortToast(UiUtils.getI18nString("fail"))
        ImageUtils.shareImage(this, Uri.fromFile(file))
    }

    /** The page asks for a coupon's code: the user scans its QR code with the barcode scanner. */
    override fun getCouponCode(callBackFunction: String) = runOnUiThread {
        couponCallBack = callBackFunction
        scanCoupon.launch(ScanOptions().setDesiredBarcodeFormats(ScanOptions.QR_CODE).setBeepEnabled(false))
    }

    /** The page's camera (face capture) needs the camera permission; refused, the settings dialog explains why, as CameraPermissionCallback does. */
    override fun openCamera() = runOnUiThread {
        XXPermissions.with(this).permission(Manifest.permission.CAMERA).request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                // Held: the page's own camera request is granted by PermissionWebChromeClient.onPermissionRequest.
            }

            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                AppSettingsDialog.Builder(this@WebViewActivity)
                    .setTitle(UiUtils.getI18nString("permission_application"))
                    .setRationale(UiUtils.getI18nString("obtain_camera_permissions"))
                    .setNegativeButton(UiUtils.getI18nString("later"))
                    .setPositiveButton(UiUtils.getI18nString("agree"))
                    .build()
                    .show()
            }
        })
    }

    /** The face SDK's device data goes with the account to faceVerifyQrCode; its answer starts the SDK (initData). */
    override fun uploadToOss(accountInfo: AccountInfo) = runOnUiThread {
        val meta = GsonUtils.fromJson(FaceWorkManager.getMetaInfos(this), AliyunOssMetaInfo::class.java) as AliyunOssMetaInfo
        viewModel.faceVerify(meta, accountInfo)
    }

    /** The page turns the screen: 1 landscape, else portrait (as the chart page's changeHorizontalScreen "1"/"0"). */
    override fun changeWindow(status: Int) = runOnUiThread {
        requestedOrientation = if (status == 1) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }
}
