/*
 * A bottom popup that shows a version's compatibility message and, when the update button is
 * tapped, starts an APK download through DownloadManager with itself registered as the listener.
 * The popup closes when the download reports start or completion, and it removes itself as a
 * listener when destroyed.
 */
package com.selraren.profile.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.belrovio.customview.ToastHelper
import com.lxj.xpopup.core.BottomPopupView
import com.selraren.appupdate.manager.DownloadManager
import com.selraren.business.bean.AppVersionBean
import com.selraren.profile.R
import profile.databinding.LowVersionBindingBase
import app.ui.common.UiUtils
import com.selraren.appupdate.listener.DownloadListener
import java.io.File

class UpdateTipDialog(context: Context, versionBean: AppVersionBean) : BottomPopupView(context), DownloadListener {

    /**
     * Nullable copy of the constructor argument, read for the message text and when building the
     * download request.
     */
    private var versionBean: AppVersionBean? = versionBean
    private var downloadManager: DownloadManager? = null
    private lateinit var binding: LowVersionBindingBase

    override fun getImplLayoutId(): Int = R.layout.dialog_update_tip

    override fun onCreate() {
        super.onCreate()
        // Binds to popupImplView, which is inflated from getImplLayoutId; this must happen before
        // initViews touches the binding.
        binding = DataBindingUtil.bind(popupImplView)!!
        initViews()
    }

    private fun initViews() {
        // A missing message shows empty text instead of null.
        binding.descriptionText.text = versionBean?.compatibleMessage ?: ""

        binding.goUpdateButton.setOnClickListener {
            startDownload()
        }
        binding.closeIcon.setOnClickListener {
            onCancelClick()
        }
        // Tapping outside or pressing back also closes the popup.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.setCancelable(true)
    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun startDownload() {
        // With no activity or an empty URL, nothing happens and the popup stays open.
        activity?.let {
            val downloadUrl = versionBean?.cdnDownloadUrl
            if (downloadUrl.isNullOrEmpty()) return

            val builder = DownloadManager.DownloadRequestBuilder(it)
            builder.setUrl(downloadUrl)
            // The name ends with versionNum, so 120 gives "_120.apk"; a null versionNum is
            // rendered as "null" by the string template.
            builder.setFileName("TransactX_${versionBean?.versionNum}.apk")
            builder.setIcon(R.drawable.ic_notification)
            // A missing md5 is passed as an empty string.
            builder.setMd5(versionBean?.md5KeyFileName ?: "")
            builder.setWifiOnly(false)
            builder.setOverwrite(false)
            builder.setShowNotification(true)
            builder.setAutoOpen(false)
            builder.setSilent(false)
            builder.setListener(this)

            // The manager is kept so onDestroy can unregister; download runs only if build
            // returned a non-null manager.
            downloadManager = builder.build().also { manager ->
                manager?.download()
            }
        }
    }

    override fun start() {
        // Tells the user the download has begun, then closes the popup.
        ToastHelper.showShortToast(UiUtils.getI18nString("downloading"))
        dismiss()
    }

    override fun onProgress(max: Int, progress: Int) {}

    override fun onDownloadComplete(apk: File) {
        dismiss()
    }

    override fun cancel() {}

    override fun error(e: Throwable) {}

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops the manager from calling back into a destroyed popup.
        downloadManager?.removeDownloadListener(this)
    }
}
