/*
 * Shows a bottom popup that lists the supported languages and switches the app to the one tapped.
 * A tap on a row sends the language code and its stored update time to the server on the IO
 * dispatcher. The returned config is saved, and a local load is used whenever the server answer is
 * not dataRight, the request throws or the save fails. On the main thread the popup then sends a
 * Flutter event with the active language, hides the loading dialog and restarts the main screen in
 * a new task.
 */
package com.selraren.profile.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.api2.AppApi
import app.common.LoggerUtils
import com.belrovio.base.BaseActivity
import com.belrovio.base.ext.setClickListeners
import com.dorvoFen.flutter.FlutterBoostRouter
import com.dorvoFen.initApp.AppInitHelper
import com.dorvoFen.language.LanguageManager
import com.lxj.xpopup.core.BottomPopupView
import com.selraren.business.bean.LanguageItem
import com.selraren.profile.R
import com.selraren.profile.adapter.LanguageSetAdapter
import profile.databinding.LanguageDialogBinding
import app.ui.common.setTextByKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.api.ApiServiceProvider
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import message.MessageServiceProvider
import router.ArouterNavigator

class LanguageSetDialog(context: Context) : BottomPopupView(context), View.OnClickListener {
    lateinit var mBinding: LanguageDialogBinding
    /**
     * Null when the host activity is not a BaseActivity, so the safe calls skip the loading
     * dialog.
     */
    private val baseAct: BaseActivity<*, *>? get() {
        return activity as? BaseActivity<*, *>
    }
    private val adapter by lazy { LanguageSetAdapter() }

    public override fun onCreate() {
        super.onCreate()
        // The layout from getImplLayoutId must be a data-binding layout, or bind returns null and
        // the !! throws.
        mBinding = DataBindingUtil.bind(popupImplView)!!
        // The popup's context must be a LifecycleOwner, or this cast throws.
        mBinding.setLifecycleOwner(context as LifecycleOwner)
        setClickListeners(this, mBinding.cancelView)
        mBinding.cancelView.setTextByKey("cancel")

        mBinding.languageList.apply {
            val languageAdapter = this@LanguageSetDialog.adapter
            languageAdapter.setOnItemClickListener { _, _, position ->
                val item = languageAdapter.data[position] as LanguageItem
                loadLanguageConfig(item.code)
            }

            adapter = languageAdapter
        }

        // Filled after the listener is attached, with the list from LanguageManager.
        adapter.setNewData(LanguageManager.getSupportedLanguages())
    }

    fun loadLanguageConfig(languageCode: String) {
        lifecycleScope.launch {
            baseAct?.showLoadingDialog()
            context?.run {
                // Network and storage work runs off the main thread; the Main block below runs
                // only after it.
                withContext(Dispatchers.IO) {

                    runCatching {
                        LoggerUtils.getLogger("AppLanguage").log("切换语种为 ---> $languageCode")
                        // The stored update time goes with the request so the server can judge
                        // whether the local config is current.
                        val localUpdateTime = LanguageManager.getLanguageUpdateTime(languageCode)
                        val requestBody = JSONObject().apply {
                            put("language", languageCode)
                            put("updateTime", localUpdateTime)
                        }.toString().toRequestBody()
                        ApiServiceProvider.createService(AppApi::class.java).listLanguages(requestBody)
                    }.onSuccess { result ->
                        if (!result.dataRight()) {
                            LoggerUtils.getLogger("AppLanguage").log("服务器配置获取失败 尝试从本地获取")
                            loadLanguageFromLocal(this@run, languageCode)
                            AppInitHelper.applyLoadingTheme()
                        } else {
                            // A dataRight result with null data saves nothing and skips
                            // applyLoadingTheme, then goes on to the event and restart.
                            result.data?.let { config ->
                                LoggerUtils.getLogger("AppLanguage").log("服务器配置获取成功 ---> $config")
                                // A save failure is caught here so it falls back to local data and
                                // does not escape the outer onSuccess.
                                val insertResult = kotlin.runCatching {
                                    LanguageManager.saveLanguageConfig(this@run, config)
                                }

                                if (insertResult.isSuccess) {
                                    LoggerUtils.getLogger("AppLanguage").log("服务端数据插入成功")
                                    AppInitHelper.applyLoadingTheme()
                                } else {
                                    LoggerUtils.getLogger("AppLanguage").log("服务端数据插入失败 从本地数据获取")
                                    loadLanguageFromLocal(this@run, languageCode)
                                    AppInitHelper.applyLoadingTheme()
                                }
                            }
                        }
                    }.onFailure {
                        LoggerUtils.getLogger("AppLanguage").log("服务器配置或者本地获取异常 再次尝试从本地获取")
                        loadLanguageFromLocal(this@run, languageCode)
                        AppInitHelper.applyLoadingTheme()
                    }

                    withContext(Dispatchers.Main) {
                        FlutterBoostRouter.sendEvent(
                            key = "/switchLanguageEvent",
                            arguments = mapOf("language" to LanguageManager.currentLanguageCode(this@run)),
                        )

                        baseAct?.dismissLoadingDialog()
                        jumpToMain(true)
                    }
                }
            }
        }
    }

    /**
     * Passing false does nothing.
     */
    fun jumpToMain(jump: Boolean) {
        if (jump) {
            MessageServiceProvider.getService()?.refreshMessages()
            ArouterNavigator.getRouter()
                    .build("/main/mainAct")
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation()
            dismiss()
        }
    }

    /**
     * Failures are logged and swallowed, so callers go on whether the local load worked or not.
     */
    suspend fun loadLanguageFromLocal(context: Context, languageCode: String) {
        runCatching {
            LanguageManager.initLanguageFromLocal(context, languageCode)
        }.onSuccess {
            LoggerUtils.getLogger("AppLanguage").log("本地语言信息获取成功")
        }.onFailure {
            LoggerUtils.getLogger("AppLanguage").log("本地语言信息获取失败")
        }
    }

    public override fun getImplLayoutId(): Int = R.layout.dialog_language_set

    override fun onClick(v: View?) {
        when (v?.id) {
            // Only a view with this id dismisses the popup.
            R.id.tvCancel -> dismiss()
        }
    }
}
