/*
 * Builds the settings screen: it labels the rows with localized strings, sends row taps through
 * one click handler to other screens, web pages, Flutter pages or dialogs, and binds two switches
 * straight to stored preferences. The version row reads the stored new-version flag to choose its
 * red dot and right-hand text, and its debounced tap asks the view model to check the version.
 * checkAppVersion observes the view model's version LiveData and passes each state to a local
 * ApiCallback. That callback writes the flag back to UserStore and then either toasts that the app
 * is current or opens the update dialog.
 */
package com.selraren.profile.activity

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.belrovio.base.ext.setClickListeners
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.customview.ToastHelper
import com.belrovio.util.ToastView
import com.dorvoFen.base.TMGMBaseActivity
import com.dorvoFen.flutter.FlutterBoostRouter
import com.dorvoFen.utils.AppEnvironment
import com.selraren.business.bean.AppVersionBean
import com.selraren.profile.R
import com.selraren.profile.dialog.AppUpdateDialog
import com.selraren.profile.dialog.LanguageSetDialog
import com.selraren.profile.viewmodel.SetUpViewModel
import app.common.DebouncedClickListener
import app.common.DeviceUtils
import callback.ApiCallback
import app.common.CacheManager
import app.preference.UserStore
import app.ui.common.AppPrefs
import app.ui.common.UiUtils
import state.ResultState
import profile.databinding.SettingsBinding
import dialog.DialogHelper
import router.ArouterNavigator
import config.UrlConfig

/**
 * 设置入口
 */
class SetUpActivity : TMGMBaseActivity<SettingsBinding, SetUpViewModel>(), View.OnClickListener {

    override fun getLayoutId(): Int {
        return R.layout.activity_set_up
    }

    override fun initData() {
        setIsInitImmersionBar(true, false)

        binding.titleBar.setLeftImgClickListen { finish() }
        binding.titleBar.setTitle(UiUtils.getI18nString("set_up"))
        binding.clearCacheView.setText(UiUtils.getI18nString("clear_cache"))
        binding.setLanguageView.setText(UiUtils.getI18nString("set_language"))
        binding.setVersionView.setText(UiUtils.getI18nString("version_number"))

        // Each listed row sends its taps to onClick below, which picks the action by view id.
        setClickListeners(this, binding.accountManagementView)
        setClickListeners(this, binding.clearCacheView)
        setClickListeners(this, binding.setVersionView)
        setClickListeners(this, binding.setLanguageView)
        setClickListeners(this, binding.logInformationView)
        setClickListeners(this, binding.helpView)
        setClickListeners(this, binding.aboutUsView)
        setClickListeners(this, binding.notifyView)
    }

    override fun initView() {
        // The switch starts from the current dark-mode state, and each toggle is written straight
        // back through AppEnvironment.
        binding.stopProfitCheck.isChecked = AppEnvironment.isDarkModeOn()
        // Shows the cache size as read at this moment; onClick reads it again after clearing so
        // the figure stays current.
        binding.clearCacheView.setRightText(CacheManager.instance.getCacheSize(this))
        binding.stopProfitCheck.setOnCheckedChangeListener { _, isChecked ->
            AppEnvironment.setDarkModeEnabled(isChecked)
        }

        // Fast trade is a plain stored boolean: the switch starts from AppPrefs and each toggle
        // overwrites it.
        binding.fastTradeCheck.isChecked = AppPrefs.userSetFastTradeState
        binding.fastTradeCheck.setOnCheckedChangeListener { _, isChecked ->
            AppPrefs.userSetFastTradeState = isChecked
        }

        binding.setLanguageView.setRightText(UiUtils.getI18nString("current_language"))

        val preferencesFactory = UserStore
        val analyticsHelper = AppPrefs
        // appNewVersionState is the flag checkAppVersion stores after a check, so this shows the
        // last known result; a later check updates the red dot but not the right-hand text.
        binding.setVersionView.setRedDotVisible(preferencesFactory.appNewVersionState)
        if (preferencesFactory.appNewVersionState) {
            // The localized template gets showVersionName as its single format argument; when no
            // update is flagged, the installed version name is shown instead.
            val format = String.format(
                UiUtils.getI18nString("existing_new_version_updata"),
                analyticsHelper.showVersionName
            )
            binding.setVersionView.setRightText(format)
        } else {
            binding.setVersionView.setRightText(DeviceUtils.getAppVersionName(this))
        }

        // The debounce keeps rapid taps from firing several version checks in a row.
        binding.setVersionView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick() {
                viewModel.checkVersion()
            }
        })

        // Only starts observing results; the request itself is made by viewModel.checkVersion when
        // the version row is tapped.
        checkAppVersion()
    }

    override fun onClick(v: View?) {
        // A null view, or an id not listed here, does nothing.
        when (v?.id) {
            R.id.accountManagement -> {
                startActivity(Intent(this, AccountManagementActivity::class.java))
            }

            R.id.clearCache -> {
                // Clears first, then reads the size again so the row reflects what is left.
                CacheManager.instance.clearCache(this)
                binding.clearCacheView.setRightText(CacheManager.instance.getCacheSize(this))
            }

            R.id.setLanguage -> {
                DialogHelper.show(this, LanguageSetDialog(this));
            }

            R.id.setLogInformation -> {
                FlutterBoostRouter.openPage("/logList")
            }

            R.id.setHelp -> {
                // Help and About us open the same web route and differ only in title key and URL.
                ArouterNavigator.getRouter().build("/web/webAct")
                    .withString("web_title", UiUtils.getI18nString("help"))
                    .withString("webUrl", UrlConfig.helpUrl)
                    .navigation()
            }

            R.id.setAboutUs -> {
                ArouterNavigator.getRouter().build("/web/webAct")
                    .withString("web_title", UiUtils.getI18nString("about_us"))
                    .withString("webUrl", UrlConfig.aboutUsUrl)
                    .navigation()
            }

            R.id.setPush -> {
                FlutterBoostRouter.openPage("/messagePushSet")
            }
        }
    }

    private fun checkAppVersion() {
        // Handles only successful results with a non-null body; a null body leaves the flag, red
        // dot and dialog unchanged.
        val callback = object : ApiCallback<AppVersionBean>() {
            override fun onSuccess(data: AppVersionBean?) {
                super.onSuccess(data)
                if (data != null) {
                    // uploadType 0 is the only value treated as no update; any other value counts
                    // as a new version and is stored, so initView shows the red dot on the next
                    // visit.
                    val isNewVersion = data.uploadType != 0
                    UserStore.appNewVersionState = isNewVersion
                    if (data.uploadType == 0) {
                        binding.setVersionView.setRedDotVisible(false)
                        ToastHelper.showShortToast(UiUtils.getI18nString("app_update_latest_version"))
                    } else {
                        binding.setVersionView.setRedDotVisible(true)
                        // The update dialog receives the whole response and is added to the
                        // fragment manager under the tag Update.
                        val dialog = AppUpdateDialog.newInstance(data) as DialogFragment
                        dialog.show(supportFragmentManager, "Update")
                    }
                }
            }

        }
        // Fixed at false, so the Loading, Success and Error branches below never switch the
        // screen's status view.
        val showLoading = false
        // Forwards each request state to the callback; errors are also shown as a toast
        viewModel.getVersionResult().observe(this) { state ->
            when (state) {
                is ResultState.Loading -> {
                    if (showLoading) {
                        setViewStatus(EBaseViewStatus.LOADING)
                    }
                }

                is ResultState.Success -> {
                    // onComplete runs before onSuccess and onError, so completion work finishes
                    // before the result is handled.
                    callback.onComplete()
                    if (showLoading) {
                        setViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    callback.onSuccess(state.data)
                }

                is ResultState.Error -> {
                    callback.onComplete()
                    if (showLoading) {
                        setViewStatus(EBaseViewStatus.ERROR)
                    }
                    callback.onError(state.error.errorCode, state.error.errorMsg)
                    ToastView.show(state.error.errorMsg, ToastView.TipType.FAIL)
                }
            }
        }
    }

}
