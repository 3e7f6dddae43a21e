/*
 * Runs a timed, four-step network diagnosis screen. Pressing the start button starts a spinner on
 * each step icon and a 50-second timer that ticks every 500 ms. On fixed ticks the timer checks in
 * turn: two validated-connectivity checks, a GET to each fixed URL, and a product-category request
 * through the view model. Every check appends to a shared, locked record list. When the timer
 * finishes, or earlier once the product request completes after both background steps, the records
 * become a CheckResult that is saved to preferences and picks which result layout and button
 * action are shown.
 */
package com.selraren.app

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.belrovio.base.ext.GsonUtils
import com.belrovio.base.ext.getColorRes
import com.belrovio.customview.ToastHelper
import com.gyf.immersionbar.ImmersionBar
import com.dorvoFen.base.TMGMBaseActivity
import com.dorvoFen.enumType.AliYunLogTypeEnum
import com.dorvoFen.ui.customview.TitleBar
import com.dorvoFen.ui.dialog.NetworkHelpDialog
import app.common.LoggerUtils
import app.databinding.trade.NetworkCheckBinding
import app.ui.common.AppPrefs
import app.ui.common.UiUtils
import network.monitor.NetworkUtils
import bus.AppEventBus as MessageBus
import event.MessageEvent
import observer.ListObserverCallback
import observer.SimpleObserverCallback
import observer.startSimpleListObserver
import observer.startSimpleObserver
import com.lxj.xpopup.XPopup
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Routed screen; its title bar, views and view model come from the base activity and generated
 * binding.
 */
@Route(path = "/main/networkCheckAct")
class NetWorkErrorCheckActivity : TMGMBaseActivity<NetworkCheckBinding, CheckNetWorkViewModel>() {
    /**
     * Spinner for the large progress image, built in initData and cancelled in onFinish; each step
     * icon gets its own instance.
     */
    private lateinit var loadingAnim: RotateAnimation
    private var networkAvailable = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * Counts timer ticks since the last start; reset by onRetryClick so each run hits ticks 10,
     * 30, 50 and 70 again.
     */
    private var tickCount = 0

    /**
     * Results of steps one to four; updateResultView reads all four once the run ends.
     */
    private var firstCheckOk = false
    private var secondCheckOk = false
    private var thirdCheckOk = false
    private var fourthCheckOk = false
    /**
     * Set when step four starts, so the product callback can measure how long the request took.
     */
    private var startTime: Long = 0L
    /**
     * Raised by the step-three and step-four coroutines on IO threads; once it reaches 2, the
     * product callback ends the run early.
     */
    @Volatile
    private var completedCount = 0

    /**
     * Step three requests every URL here, and all must answer 200 for the step to pass.
     */
    private var urls: ArrayList<String> = arrayListOf(
        "https://www.aliyun.com/",
        "https://www.sina.com.cn/",
        "https://mail.163.com/",
    )

    /**
     * Assigned only in the timer's onFinish; the handlers that read it are attached after that
     * assignment, in updateResultView.
     */
    private lateinit var checkResult: CheckResult
    /**
     * Written from the main thread and IO coroutines, so every add and the final copy lock on the
     * list itself.
     */
    private var requestRecords = arrayListOf<UrlErrorRecord>()
    private var httpError = ""

    override fun getLayoutId(): Int = R.layout.activity_network_check

    override fun initView() {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
            statusBarColor(com.dorvoFen.R.color.black)
            fitsSystemWindows(true)
        }.init()
        // A missing extra gives a null String?, and Kotlin's toString on null yields the text
        // "null", so this field is never null.
        httpError = (intent.getStringExtra("httpConnectError") as String?).toString()
        networkAvailable = NetworkUtils.isNetworkValidated(this)
    }

    override fun initData() {
        loadingAnim = createRotateAnimation()

        // Back closes the screen, and the help action opens a help dialog as an XPopup custom
        // popup.
        binding.mTitleBar.let {
            it.title = UiUtils.getI18nString("network_detection")
            it.leftImageResource = com.dorvoFen.R.drawable.ic_back_white
            it.titleColor = getColor(com.dorvoFen.R.color.color_text_anti)
            it.setLeftImgClickListen { view -> onBackClick(view) }
            it.actionTextColor = com.dorvoFen.R.color.color_text_anti
            it.addAction(object : TitleBar.ImageAction(
                UiUtils.getI18nString("sc_view_help")
            ) {
                override fun actionClick(view: View) {
                    XPopup.Builder(this@NetWorkErrorCheckActivity).asCustom(
                        NetworkHelpDialog(this@NetWorkErrorCheckActivity)
                    ).show()
                }
            })
        }

        // This is the first action of the button; updateResultView replaces it after a run, so
        // later taps follow the result instead of restarting.
        binding.startTestingText.setOnClickListener {
            onRetryClick(it)
        }

        observeViewModel()
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Order: reset the tick count, start the large and per-step spinners, then the timer, and
     * disable the button until onFinish enables it again.
     */
    private fun onRetryClick(view: View) {
        tickCount = 0
        binding.checkProgressImage.setImageResource(com.dorvoFen.R.drawable.img_check_network_progress)
        binding.checkProgressImage.animation = loadingAnim
        loadingAnim.startNow()
        startIconAnimations()
        startCountDown()
        binding.startTestingText.isEnabled = false
    }

    /**
     * Logs the saved result as JSON before opening the system settings screen; this is the button
     * action when step one or two failed.
     */
    private fun openNetworkSettings(view: View) {
        val jsonData = GsonUtils.toJson(checkResult)
        LoggerUtils.logInfo("NetWorkErrorCheck${jsonData}")
        val intent = Intent(Settings.ACTION_SETTINGS)
        startActivity(intent)
    }

    private fun finishWithSubmitToast(view: View) {
        ToastHelper.showShortToast(UiUtils.getI18nString("submitted_successfully"))
        finish()
    }

    /**
     * Used when all four steps passed: posts an event with code 1 and an empty payload, logs the
     * result, shows a toast and closes.
     */
    private fun submitFeedbackAndFinish(view: View) {
        MessageBus.post(MessageEvent(1, ""))
        LoggerUtils.logInfo("NetWorkErrorCheck   $checkResult")
        ToastHelper.showShortToast(UiUtils.getI18nString("submitted_successfully"))
        finish()
    }

    /**
     * Product results arrive through productLiveData and are handed to the list observer helper,
     * which calls onComplete or onError below.
     */
    private fun observeViewModel() {
        val productCallback = object : ListObserverCallback() {
            override fun onComplete() {
                super.onComplete()
                // Time since step four started, in ms. The record stores ms, while the label shows
                // whole seconds: 2500 ms is stored as "2500" and shown as "2".
                val useTime = System.currentTimeMillis() - startTime
                synchronized(requestRecords) { requestRecords.add(
                    UrlErrorRecord(
                        "ProductList",
                        "Connect",
                        "200",
                        useTime.toString()
                    )
                ) }
                binding.mNetworkTime.text = (useTime / 1000).toString()
                if (useTime < 10 * 1000L) {
                    binding.mNetworkTime.setTextColor(getColorRes(com.dorvoFen.R.color.color_error))
                } else {
                    binding.mNetworkTime.setTextColor(getColorRes(com.dorvoFen.R.color.color_error))
                }
                // Both IO steps must have counted in before the run is ended early. Calling
                // onFinish directly builds the result and cancels the timer, so the normal finish
                // does not fire again.
                if (completedCount == 2) {
                    countDownTimer?.onFinish()
                }
            }

            override fun onError(errorCode: Int, message: String?) {
                super.onError(errorCode, message)
                // On error only a record is added, with the error code as its code; the run then
                // ends when the timer runs out.
                val useTime = System.currentTimeMillis() - startTime

                synchronized(requestRecords) { requestRecords.add(
                    UrlErrorRecord(
                        "ProductList",
                        "Connect",
                        "${errorCode}",
                        useTime.toString()
                    )
                ) }
            }
        }
        viewModel.productLiveData.observe(this, Observer {
            startSimpleListObserver(it, false, this, productCallback)
        })

        val statusCallback = object : SimpleObserverCallback() {}
        viewModel.statusLiveData.observe(this, Observer {
            startSimpleObserver(it, false, this, statusCallback)
        })
    }

    /**
     * All three branches save the result JSON first. Steps one and two passing with three and four
     * passing shows the success layout. Steps one and two passing with three or four failing logs
     * an HTTP-check error and keeps the check layout. Step one or two failing shows the error
     * layout with a button to settings.
     */
    private fun updateResultView() {
        if (firstCheckOk && secondCheckOk) {
            if (thirdCheckOk && fourthCheckOk) {
                AppPrefs.networkCheckInfo = GsonUtils.toJson(checkResult).toString()
                binding.checkContentLayout.visibility = View.GONE
                binding.checkResultRightLayout.visibility = View.VISIBLE
                UiUtils.setTextViewByKey(binding.startTestingText, "one_click_feedback")
                binding.startTestingText.setOnClickListener {
                    submitFeedbackAndFinish(it)
                }
            } else {
                val strCheckInfo = GsonUtils.toJson(checkResult).toString()
                AppPrefs.networkCheckInfo = strCheckInfo
                reportError(
                    AppPrefs.networkCheckInfo,
                    AliYunLogTypeEnum.CHECK_HTTP_ERROR.value
                )
                UiUtils.setTextViewByKey(binding.startTestingText, "one_click_feedback")
                binding.startTestingText.setOnClickListener {
                    finishWithSubmitToast(it)
                }
            }
        } else {
            AppPrefs.networkCheckInfo = GsonUtils.toJson(checkResult).toString()
            binding.checkContentLayout.visibility = View.GONE
            binding.checkResultErrorLayout.visibility = View.VISIBLE
            UiUtils.setTextViewByKey(binding.startTestingText, "go_set")
            binding.startTestingText.setOnClickListener {
                openNetworkSettings(it)
            }
        }
    }

    /**
     * One full turn every 800 ms around the view's centre, at linear speed, repeated forever until
     * cancelled; the listener does nothing.
     */
    private fun createRotateAnimation(): RotateAnimation {
        val rotateAnimation = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        with(rotateAnimation) {
            repeatMode = RotateAnimation.RESTART
            repeatCount = RotateAnimation.INFINITE
            duration = 800L
            interpolator = LinearInterpolator()
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                }

                override fun onAnimationRepeat(animation: Animation?) {
                }
            })
        }
        return rotateAnimation
    }

    /**
     * Blocking GET with 3-second connect and read timeouts, so it must run off the main thread, as
     * the step-three coroutine does. Returns true only for HTTP 200.
     */
    private fun checkServerUrl(serverUrl: String): Boolean {
        var httpURLConnection: HttpURLConnection? = null
        var startTempTime = 0L
        try {
            val httpUrl = URL(serverUrl).openConnection()
            httpURLConnection = httpUrl as HttpURLConnection
            httpURLConnection.connectTimeout = 3000
            httpURLConnection.readTimeout = 3000
            httpURLConnection.requestMethod = "GET"
            startTempTime = System.currentTimeMillis()
            httpURLConnection.connect()
            val responseCode = httpURLConnection.responseCode
            // A non-200 answer returns false without adding a record; the finally block still
            // disconnects.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                return false
            } else {
                // Stored in whole seconds, so a connection of 850 ms is recorded as "0".
                val endTime = System.currentTimeMillis() - startTempTime
                synchronized(requestRecords) { requestRecords.add(
                    UrlErrorRecord(
                        serverUrl,
                        "Connect",
                        responseCode.toString(),
                        (endTime / 1000).toString()
                    )
                ) }
            }
        } catch (ex: Exception) {

            val endTime = System.currentTimeMillis() - startTempTime

            // Long messages are cut so the record stays small
            ex.message?.let {
                var msg = it
                if (it.length > 1000) {
                    msg = it.substring(0, 999)
                }
                synchronized(requestRecords) { requestRecords.add(
                    UrlErrorRecord(
                        serverUrl,
                        "Disconnect:$msg",
                        "-100",
                        (endTime / 1000).toString()
                    )
                ) }
            }
            ex.printStackTrace()
            return false
        } finally {
            httpURLConnection?.disconnect()
        }
        return true
    }

    /**
     * Four separate animation instances, so cancelling one step's spinner on its tick leaves the
     * other three turning.
     */
    private fun startIconAnimations() {
        val loadingAnim1 = createRotateAnimation()
        val loadingAnim2 = createRotateAnimation()
        val loadingAnim3 = createRotateAnimation()
        val loadingAnim4 = createRotateAnimation()

        binding.networkProgress1.setImageResource(com.dorvoFen.R.drawable.icon_network_normal)
        binding.networkProgress2.setImageResource(com.dorvoFen.R.drawable.icon_network_normal)
        binding.networkProgress3.setImageResource(com.dorvoFen.R.drawable.icon_network_normal)
        binding.networkProgress4.setImageResource(com.dorvoFen.R.drawable.icon_network_normal)

        binding.networkProgress1.animation = loadingAnim1
        binding.networkProgress2.animation = loadingAnim2
        binding.networkProgress3.animation = loadingAnim3
        binding.networkProgress4.animation = loadingAnim4

        with(loadingAnim1) {
            startNow()
        }
        with(loadingAnim2) {
            startNow()
        }
        with(loadingAnim3) {
            startNow()
        }
        with(loadingAnim4) {
            startNow()
        }
    }

    private fun startCountDown() {
        // The timer is built once and reused; start() on a later run restarts the same countdown
        // from 50 seconds.
        if (countDownTimer == null) {
            countDownTimer = object : CountDownTimer(50000L, 500L) {
                // Each check step completes at a fixed tick count
                override fun onTick(millisUntilFinished: Long) {
                    tickCount += 1
                    // At 500 ms per tick, tick 10 comes about 5 s in, tick 30 about 15 s in, tick
                    // 50 about 25 s in and tick 70 about 35 s in.
                    if (tickCount == 10) {
                        networkAvailable =
                            NetworkUtils.isNetworkValidated(this@NetWorkErrorCheckActivity)

                        binding.networkProgress1.animation.cancel()
                        if (networkAvailable) {
                            firstCheckOk = true
                            binding.networkProgress1.setImageResource(com.dorvoFen.R.drawable.icon_network_right)
                        } else {
                            firstCheckOk = false
                            binding.networkProgress1.setImageResource(com.dorvoFen.R.drawable.icon_network_error)
                        }
                    } else if (tickCount == 30) {
                        networkAvailable =
                            NetworkUtils.isNetworkValidated(this@NetWorkErrorCheckActivity)

                        binding.networkProgress2.animation.cancel()
                        if (networkAvailable) {
                            secondCheckOk = true
                            binding.networkProgress2.setImageResource(com.dorvoFen.R.drawable.icon_network_right)
                        } else {
                            secondCheckOk = false
                            binding.networkProgress2.setImageResource(com.dorvoFen.R.drawable.icon_network_error)
                        }
                    } else if (tickCount == 50) {
                        binding.networkProgress3.animation.cancel()
                        // The URL requests block, so they run on the IO dispatcher; view changes
                        // go back through runOnUiThread.
                        lifecycleScope.launch(Dispatchers.IO) {
                            var reachable = true
                            // No early exit: every URL is tried, so each one leaves its own record
                            // even after one has failed.
                            for (url in urls) {
                                if (!checkServerUrl(url)) {
                                    reachable = false
                                }
                            }
                            thirdCheckOk = reachable
                            // The increment locks on the activity, and the field is volatile, so
                            // the main-thread read in onComplete sees both coroutines' updates.
                            synchronized(this@NetWorkErrorCheckActivity) { completedCount += 1 }
                            runOnUiThread {
                                if (reachable) {
                                    binding.networkProgress3.setImageResource(com.dorvoFen.R.drawable.icon_network_right)
                                } else {
                                    binding.networkProgress3.setImageResource(com.dorvoFen.R.drawable.icon_network_error)
                                }
                            }
                        }
                    } else if (tickCount == 70) {
                        binding.networkProgress4.animation?.cancel()
                        // Taken on the main thread just before the request, so the time seen in
                        // onComplete covers the whole request.
                        startTime = System.currentTimeMillis()
                        lifecycleScope.launch(Dispatchers.IO) {
                            // The step passes only if a non-empty list comes back; a null or empty
                            // list counts as failure.
                            val list = viewModel.getProductCategory(success = {}, error = {})
                            fourthCheckOk = !list.isNullOrEmpty()
                            synchronized(this@NetWorkErrorCheckActivity) { completedCount += 1 }
                            runOnUiThread {
                                if (fourthCheckOk) {
                                    binding.networkProgress4.setImageResource(com.dorvoFen.R.drawable.icon_network_right)
                                } else {
                                    binding.networkProgress4.setImageResource(com.dorvoFen.R.drawable.icon_network_error)
                                }
                            }
                        }
                    }
                    // The label shows the raw tick count, and onFinish sets it to 100 at the end.
                    binding.progressText.text = "$tickCount"
                }

                override fun onFinish() {
                    runOnUiThread {
                        // The records are copied while holding the lock, so later adds do not
                        // change the saved result.
                        checkResult = CheckResult(httpError, synchronized(requestRecords) { ArrayList(requestRecords) })
                        binding.checkProgressImage.setImageResource(com.dorvoFen.R.drawable.img_check_network_result)
                        loadingAnim.cancel()
                        binding.progressText.text = "100"
                        binding.startTestingText.isEnabled = true
                        updateResultView()
                        // Cancelling here stops the countdown when onFinish was called early by
                        // the product callback.
                        countDownTimer?.cancel()
                    }
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * Holds one diagnostic entry: a URL or label, the outcome message, a status code or -100 for
     * an exception, and the elapsed time.
     */
    class UrlErrorRecord(var url: String, var msg: String, var code: String, var httpTime: String) {

        /**
         * Field-by-field equality; CheckResult's list comparison depends on it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UrlErrorRecord) return false

            if (url != other.url) return false
            if (msg != other.msg) return false
            if (code != other.code) return false
            if (httpTime != other.httpTime) return false

            return true
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + msg.hashCode()
            result = 31 * result + code.hashCode()
            result = 31 * result + httpTime.hashCode()
            return result
        }

        override fun toString(): String {
            return "ErrorListUrl(url=$url, msg=$msg, code=$code, httpTime=$httpTime)"
        }
    }

    /**
     * The saved and logged outcome: the error text passed in by the caller plus a copy of all
     * request records.
     */
    class CheckResult(var errorMsg: String, var requestList: List<UrlErrorRecord>) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CheckResult) return false

            if (errorMsg != other.errorMsg) return false
            // List equality compares elements in order using UrlErrorRecord.equals.
            if (requestList != other.requestList) return false

            return true
        }

        override fun hashCode(): Int {
            var result = errorMsg.hashCode()
            result = 31 * result + requestList.hashCode()
            return result
        }

        override fun toString(): String {
            return "ErrorResult(errorMsg=$errorMsg, requestList=$requestList)"
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the base class sees the flag during its own creation;
        // initView sets up the status bar itself.
        setIsInitImmersionBar(false)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticks so they do not touch the binding or start requests after the screen is
        // destroyed.
        countDownTimer?.cancel()
    }

}
