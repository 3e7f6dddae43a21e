package captcha

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment

/**
 * 图形验证码弹窗（DialogFragment）：shows the captcha web page of app.dialog.CaptchaDialog and hands
 * the page's verify result (the captchaVerifyParam to send to common/captcha/verify) to the
 * listener. Set the listener right after show(); the page answers only after user input.
 */
class CaptchaDialog : DialogFragment() {

    interface CaptchaVerifyListener {
        fun onCaptchaVerify(msg: String)
    }

    private var verifyListener: CaptchaVerifyListener? = null

    fun setOnCaptchaVerifyListener(listener: CaptchaVerifyListener) {
        verifyListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = app.dialog.CaptchaDialog(requireActivity())
        dialog.setCloseListener(object : app.dialog.CaptchaDialog.CloseListener {
            override fun onResult(result: String) {
                verifyListener?.onCaptchaVerify(result)
            }
        })
        return dialog
    }
}
