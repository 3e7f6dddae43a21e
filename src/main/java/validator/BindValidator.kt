package validator

import android.util.Patterns
import app.common.StringUtils
import com.belrovio.base.ext.getStringRes
import com.belrovio.util.ToastView
import com.selraren.libConfig.R

/**
 * 绑定/登录输入校验。isValidEmail / isEmail only check the format (callers show their own toast);
 * validate checks the phone and SMS code of the bind-phone form and toasts the first failure.
 */
object BindValidator {

    /** 邮箱格式校验 */
    @JvmStatic
    fun isValidEmail(email: String?): Boolean {
        if (email.isNullOrBlank()) return false
        return Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()
    }

    /** Same check as isValidEmail. */
    @JvmStatic
    fun isEmail(email: String?): Boolean = isValidEmail(email)

    /**
     * 绑定手机号表单校验：手机号非空且至少 5 位，验证码非空。Only the first failure is shown.
     */
    @JvmStatic
    fun validate(phone: String?, code: String?): Boolean {
        if (StringUtils.isEmpty(phone)) {
            ToastView.show(getStringRes(R.string.input_phone_tips))
            return false
        }
        if (phone!!.length < 5) {
            ToastView.show(getStringRes(R.string.login_phone_error))
            return false
        }
        if (StringUtils.isEmpty(code)) {
            ToastView.show(getStringRes(R.string.input_code_tips))
            return false
        }
        return true
    }
}
