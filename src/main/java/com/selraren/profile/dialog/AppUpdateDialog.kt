/*
 * Shows a new app version and its release notes, then downloads and installs the APK. The dialog
 * is its own DownloadListener: a tap on the positive button builds a DownloadManager request, and
 * the callbacks update the progress bar and the button. The tag stored on the button decides what
 * the next tap does, installing the stored file or starting a new download. uploadType 1 marks a
 * forced update, which hides the close image and blocks cancelling by back press or outside touch.
 * The close listener runs on every dismissal.
 */
package com.selraren.profile.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.belrovio.base.BaseDialogFragment
import com.belrovio.base.ext.DimensionUtils
import com.belrovio.base.ext.getColorRes
import com.belrovio.base.ext.getParcelableCompat
import com.belrovio.base.ext.setDebouncedClickListener
import com.selraren.appupdate.manager.DownloadManager
import com.selraren.business.bean.AppVersionBean
import com.selraren.profile.R
import profile.databinding.UpdateDialogBinding
import router.ArouterNavigator
import app.common.LoggerUtils
import app.ui.common.UiUtils
import com.selraren.appupdate.listener.DownloadListener
import com.selraren.appupdate.util.FileProviderHelper
import config.UrlConfig
import java.io.File

class AppUpdateDialog : BaseDialogFragment<UpdateDialogBinding>(),
    DownloadListener {
    /**
     * Button tags that pick the action; only installTag is compared, so continueTag or no tag at
     * all starts a download.
     */
    private val installTag = 0x45
    private val continueTag = 0x46
    private var versionInfo: AppVersionBean? = null
    private var downloadManager: DownloadManager? = null
    /**
     * Set only in onDownloadComplete, which also sets installTag, so the install branch runs only
     * after this is initialized.
     */
    private lateinit var apk: File
    private var onCloseListener: (() -> Unit)? = null

    /**
     * Called once the dialog has been dismissed (closed by the user or after installing).
     */
    fun setOnCloseListener(listener: () -> Unit) {
        onCloseListener = listener
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onCloseListener?.invoke()
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_update
    }

    override fun initArguments(bundle: Bundle) {
        super.initArguments(bundle)
        // The key must match the one written in newInstance.
        versionInfo = bundle.getParcelableCompat("app_update_info", AppVersionBean::class.java)
    }

    override fun initView() {
        super.initView()
        setupInstallTips()
        binding.versionView.text =
            UiUtils.getI18nString("version_number") + ":" + versionInfo?.versionNum
        binding.titleView.text = "${versionInfo?.message}"
        // Posted because the title's height is known only after the layout pass.
        binding.titleView.post { clampPreviewHeight() }
        binding.firstImage.visibility = if (versionInfo?.uploadType == 1) View.GONE else View.VISIBLE
        binding.positiveButton.setOnClickListener {
            startDownloadOrInstall()
        }
        binding.firstImage.setOnClickListener {
            this.dismiss()
        }
        // 非强制升级，点击对话框外部允许取消对话框
        dialog?.setCanceledOnTouchOutside(!isForceUpdate())
        // 非强制升级，按返回键可以取消对话框
        dialog?.setCancelable(!isForceUpdate())

    }

    private fun startDownloadOrInstall() {
        activity?.let {
            if (binding.positiveButton.getTag() == installTag) {
                context?.let {
                    FileProviderHelper.installApk(
                        it,
                        it.packageName + ".fileProvider",
                        apk
                    )
                }
            } else {
                val cdnDownloadUrl = versionInfo?.cdnDownloadUrl
                // Without a URL the button stays enabled and unchanged, and only a debug log is
                // written.
                if (cdnDownloadUrl.isNullOrEmpty()) {
                    LoggerUtils.logDebug("cdnDownloadUrl is null or empty")
                    return
                }
                val builder = DownloadManager.DownloadRequestBuilder(it)
                builder.setApkUrl(cdnDownloadUrl)
                builder.setApkName("TransactX_" + versionInfo?.versionNum + ".apk")
                builder.setSmallIcon(R.drawable.ic_notification)
                builder.setApkMd5(versionInfo?.md5KeyFileName ?: "")
                builder.setShowNotification(false)
                builder.setShowDownloadToast(false)
                builder.setAutoInstall(true)
                builder.setShowLatestToast(false)
                builder.setForcedUpgrade(versionInfo?.uploadType == 1)
                builder.setDownloadListener(this)
                // Each tap builds a new manager; keeping the latest one lets onDestroy detach this
                // listener from it.
                downloadManager = builder.build()
                downloadManager?.download()
            }
        }
    }


    override fun start() {
        binding.bottomLayout.visibility = View.VISIBLE
        // The button stays disabled until the download completes or fails, so repeated taps cannot
        // start parallel downloads.
        binding.positiveButton.setEnabled(false)
    }

    override fun cancel() {

    }

    override fun onProgress(max: Int, progress: Int) {
        // A max of -1 means the total size is unknown, so the progress area is hidden; otherwise,
        // for example, 256 of 1024 gives 25 percent.
        if (max != -1) {
            binding.progressBar.setProgress((progress.toDouble() / max.toDouble() * 100).toInt())
        } else {
            binding.bottomLayout.visibility = View.GONE
        }
    }

    override fun onDownloadComplete(apk: File) {
        this.apk = apk
        binding.bottomLayout.visibility = View.GONE
        binding.positiveButton.setTag(installTag)
        binding.positiveButton.setEnabled(true)
        UiUtils.setTextByKey(binding.positiveButton, "click_to_install")
    }

    /**
     * The button is re-enabled with continueTag, so the next tap starts the download again.
     */
    override fun error(e: Throwable) {
        binding.positiveButton.setTag(continueTag)
        binding.positiveButton.setEnabled(true)
        UiUtils.setTextByKey(binding.positiveButton, "continue_downloading")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the listener stops later callbacks from touching this dialog's views after it
        // is destroyed.
        downloadManager?.removeDownloadListener(this)
    }

    fun isForceUpdate(): Boolean {
        return versionInfo?.uploadType == 1
    }

    /**
     * The scroll area takes the title's height up to a cap of 148dp, for example 444px at density
     * 3, so long release notes scroll instead of growing the dialog.
     */
    private fun clampPreviewHeight() {
        val titleHeight = binding.titleView.height
        val layoutParams = binding.scrollView.layoutParams
        if (titleHeight > DimensionUtils.dp2px(148f)) {
            layoutParams.height = DimensionUtils.dp2px(148f)
        } else {
            layoutParams.height = titleHeight
        }
        binding.scrollView.layoutParams = layoutParams
    }

    private fun setupInstallTips() {
        val keyText = UiUtils.getI18nString("install_problem")
        val contentText = UiUtils.getI18nString("view_solution")
        val fullText = "$keyText  $contentText"
        val spannableString = SpannableString(fullText)
        // The link color spans the first occurrence of the solution text, and the whole message
        // view opens the help page when tapped.
        val startIndex = fullText.indexOf(contentText)
        val endIndex = startIndex + contentText.length
        spannableString.setSpan(
            ForegroundColorSpan(getColorRes(com.dorvoFen.R.color.color_text_link)),
            startIndex,
            endIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.messageView.setText(spannableString)
        binding.messageView.setDebouncedClickListener {
            openInstallHelp()
        }
    }

    private fun openInstallHelp() {
        ArouterNavigator.getInstance()
            .build("/web/webAct")
            .withString("webUrl", UrlConfig.installSolutionUrl()).navigation()
    }

    companion object {
        fun newInstance(appVersionBean: AppVersionBean): AppUpdateDialog {
            val dialog = AppUpdateDialog()
            val bundle = Bundle()
            bundle.putParcelable("app_update_info", appVersionBean)
            dialog.arguments = bundle
            return dialog
        }
    }
}
