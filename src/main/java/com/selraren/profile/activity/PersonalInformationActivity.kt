/*
 * Shows the signed-in user's email, phone and avatar from the stored user info, and lets the user
 * bind a missing email or phone or replace the avatar. initData fills the views from
 * AppConfig.getUserInfo() and makes the email and phone rows clickable only when their value is
 * empty. initView sets up the title bar, creates the lateinit photoDialog and registers the
 * observers, so it must run before any avatar tap. An avatar change goes picker, then
 * PhotoSelectListener records photoPath and calls uploadImage, then the upload observer passes the
 * returned list to updateAvatar, then a nullData success shows photoPath and saves it into the
 * user info.
 */
package com.selraren.profile.activity

import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.belrovio.base.ext.CommonExt
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView as ToastUtil
import com.belrovio.R as CommonR
import com.selraren.business.bean.UserInfo
import com.selraren.libConfig.R as ConfigR
import com.selraren.libConfig.base.TMGMBaseActivity
import com.selraren.profile.R
import com.selraren.profile.viewmodel.ProfileViewModel
import http.HttpCallback
import util.StatusBarUtil
import app.common.StringUtils
import helper.TimeZoneHelper as AppConfig
import profile.databinding.ActivityPersonalInformationBinding
import app.ui.common.loadImage
import com.selraren.business.manager.data.UserInfoManager
import dialog.DialogHelper
import app.dialog.PhotoPickDialog as PhotoDialog
import config.UrlConfig as WebConfig
import state.ResultState as RequestState
import com.luck.picture.lib.entity.LocalMedia

class PersonalInformationActivity :
    TMGMBaseActivity<ActivityPersonalInformationBinding, ProfileViewModel>() {

    /**
     * Snapshot read once in initData; when null, the email, phone and avatar views stay unfilled
     * and no bind listeners are attached.
     */
    private var userInfo: UserInfo? = null

    private lateinit var photoDialog: PhotoDialog

    /**
     * Local path of the last picked image, set before the upload starts and read by avatarCallback
     * once the avatar update succeeds; empty until something is picked.
     */
    private var photoPath: String = ""


    override fun getLayoutId(): Int {
        return R.layout.activity_personal_information
    }

    override fun initData() {
        userInfo = AppConfig.getUserInfo()
        userInfo?.let {
            // A row with a bound email gets no click listener, so only an empty email leads to the
            // bind dialog.
            if (!StringUtils.isEmpty(it.email)) {
                getBinding().tvEmail.text = it.email
            } else {
                getBinding().tvEmail.hint = CommonExt.getString(ConfigR.string.open_or_bind)
                getBinding().layoutEmail.setOnClickListener {
                    onEmailClick(it)
                }
            }
            if (!StringUtils.isEmpty(it.mobile)) {
                // Shown as area code, a space, then the number, for example areaCode "44" and
                // mobile "7000" give "44 7000".
                getBinding().tvPhone.text = "${it.areaCode} ${it.mobile}"
            } else {
                getBinding().tvPhone.text = CommonExt.getString(ConfigR.string.go_binding)
                getBinding().layoutPhone.setOnClickListener {
                    onPhoneClick(it)
                }
            }
            loadImage(getBinding().ivAvatar, it.userPhotoUrl)
        }
        // Attached outside the let block, so the avatar row is clickable even when userInfo is
        // null.
        getBinding().layoutAvatar.setOnClickListener {
            onAvatarClick(it)
        }
    }

    override fun initView() {
        getBinding().lifecycleOwner = this
        StatusBarUtil.setColor(this, CommonExt.getColor(CommonR.color.color_F8F9FB))
        getBinding().titleBar.setTitle(ConfigR.string.personal_information)
        getBinding().titleBar.setLeftImgClickListen {
            onBackClick(it)
        }
        photoDialog = PhotoDialog(this)
        initObserver()
    }

    private fun initObserver() {
        // Loading state is not shown for these requests
        val needLoading = false

        val uploadCallback = object : HttpCallback<Any>() {
            override fun onSuccess(result: Any?) {
                super.onSuccess(result)
                // The upload result is cast to a list of strings; a null or empty list skips
                // updateAvatar.
                val list = result as ArrayList<String>?
                if (!list.isNullOrEmpty()) {
                    getViewModel().updateAvatar(list)
                }
            }
        }
        getViewModel().getUploadData().observe(this) { state ->
            when (state) {
                is RequestState.Loading -> {
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.LOADING)
                    }
                }
                is RequestState.Success -> {
                    // In each branch onComplete is called before onSuccess or onError is
                    // forwarded.
                    uploadCallback.onComplete()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    uploadCallback.onSuccess(state.data)
                }
                is RequestState.Error -> {
                    uploadCallback.onComplete()
                    dismissLoading()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.ERROR)
                    }
                    // The error code and message go to the callback, and the same message is shown
                    // as a toast.
                    uploadCallback.onError(state.exception.errorCode, state.exception.errorMsg)
                    ToastUtil.show(state.exception.errorMsg)
                }
            }
        }

        val avatarCallback = object : HttpCallback<Any>() {
            override fun onSuccess(result: Any?) {
                super.onSuccess(result)
                dismissLoading()
                // Displays the local file path, not a URL from the response, and stores that path
                // as the user photo URL before re-reading and saving the user info through
                // UserInfoManager.
                loadImage(getBinding().ivAvatar, photoPath)
                AppConfig.setUserPhotoUrl(photoPath)
                val info = AppConfig.getUserInfo()
                info?.let {
                    UserInfoManager.saveUserInfo(info)
                }
            }
        }
        // A success on nullData is treated as the avatar update finishing and runs avatarCallback.
        getViewModel().nullData.observe(this) { state ->
            when (state) {
                is RequestState.Loading -> {
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.LOADING)
                    }
                }
                is RequestState.Success -> {
                    avatarCallback.onComplete()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.SUCCESS)
                    }
                    avatarCallback.onSuccess(state.data)
                }
                is RequestState.Error -> {
                    avatarCallback.onComplete()
                    dismissLoading()
                    if (needLoading) {
                        setViewStatus(EBaseViewStatus.ERROR)
                    }
                    avatarCallback.onError(state.exception.errorCode, state.exception.errorMsg)
                    ToastUtil.show(state.exception.errorMsg)
                }
            }
        }
    }

    private fun onEmailClick(view: View) {
        showBindDialog()
    }

    private fun onPhoneClick(view: View) {
        ARouter.getInstance().build("/login/bind_phone").navigation()
    }

    private fun onAvatarClick(view: View) {
        // The picker is asked for one image.
        photoDialog.showPicker(1, PhotoSelectListener(this))
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Holds the activity so it can set the private photoPath and reach the view model and dialog.
     */
    class PhotoSelectListener(private val activity: PersonalInformationActivity) : PhotoDialog.Callback {
        override fun onPicked(result: java.util.ArrayList<LocalMedia>) {
            // Takes the first non-null item and prefers its compressPath, falling back to realPath
            // when the compressed path is empty.
            val info: LocalMedia? = result.firstOrNull { it != null }
            info?.let {
                val imgPath = if (StringUtils.isEmpty(info.compressPath)) {
                    info.realPath
                } else {
                    info.compressPath
                }
                activity.photoPath = imgPath
                activity.showLoading()
                // The whole picked list is sent for upload, not only the item whose path was
                // recorded.
                activity.getViewModel().uploadImage(result)
            }
            // The dialog is dismissed even when no usable item was picked.
            activity.photoDialog.dismiss()
        }

    }

    private fun showBindDialog() {
        DialogHelper.showDialog(this,
            CommonExt.getString(ConfigR.string.have_account_to_bind),
            CommonExt.getString(ConfigR.string.go_apply),
            Gravity.BOTTOM, false, BindActionListener()
        )
    }

    class BindActionListener : DialogHelper.ActionListener {
        override fun onActionSelected(data: String) {
            // The chosen option is recognised by comparing its text with the same string resource;
            // that option opens the email binding route, and any other opens the web page with the
            // open-account URL under "web_url".
            if (data == CommonExt.getString(ConfigR.string.have_account_to_bind)) {
                ARouter.getInstance().build("/login/bind_email").navigation()
            } else {
                ARouter.getInstance().build("/web/web_act")
                    .withString("web_url", WebConfig.getOpenAccountUrl())
                    .navigation()
            }
        }

    }
}
