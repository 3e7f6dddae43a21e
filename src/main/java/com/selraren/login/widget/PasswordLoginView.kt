/*
 * Provides a login form that switches between an email field and a phone container, with one
 * password field shared by both, and validates whichever is active. Construction inflates the
 * layout, binds the views, routes clicks to onClick and fills in the default area code. Tapping
 * the mode label swaps the visible inputs, clears and re-masks the password, and writes a code
 * into the shared LoginActivity.loginType. Callers must call setClickListener before the area code
 * is tapped. They read the inputs through the getters after validateEmailInput or
 * validatePhoneInput returns true.
 */
package com.selraren.login.widget

import android.content.Context
import android.os.Build
import android.text.InputType
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrovio.base.ext.getStringRes as getString
import com.belrovio.util.ToastView as ToastUtil
import com.selraren.libConfig.R.string
import com.selraren.login.LoginCallback
import com.selraren.login.R
import com.selraren.login.activity.LoginActivity
import helper.TimeZoneHelper
import router.ArouterNavigator as Router
import app.common.StringUtils
import validator.BindValidator

class PasswordLoginView(ctx: Context, attrs: AttributeSet) : LinearLayout(ctx, attrs), View.OnClickListener {

    /**
     * Set only through setClickListener. Because it is lateinit, tapping the area code before that
     * call throws.
     */
    private lateinit var clickListener: LoginCallback

    private lateinit var areaCodeView: TextView
    private lateinit var phoneInput: EditText
    private lateinit var passwordInput: EditText
    private lateinit var emailInput: EditText
    private lateinit var forgotPasswordView: TextView
    private lateinit var loginTypeView: TextView
    private lateinit var eyesCheckBox: CheckBox
    /*输入手机登录布局*/
    private lateinit var phoneContainer: ConstraintLayout
    /*password登录布局*/
    private lateinit var passwordContainer: ConstraintLayout

    init {
        initViews()
    }

    /**
     * Has no backing field: it reads and writes the area-code view's text, so it returns whatever
     * initDefaults or a caller last set.
     */
    var areaCode: String
        get() = areaCodeView.text.toString()
        set(value) {
            areaCodeView.text = value
        }

    fun setClickListener(listener: LoginCallback) {
        clickListener = listener
    }

    fun getEmail() = emailInput.text.toString()

    fun getPassword() = passwordInput.text.toString()

    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_password_login, this, true)
        areaCodeView = findViewById(R.id.tvPhoneArea)
        phoneInput = findViewById(R.id.etPhone)
        passwordInput = findViewById(R.id.etPassword)
        emailInput = findViewById(R.id.etEmail)

        forgotPasswordView = findViewById(R.id.tvForgotPassword)
        loginTypeView = findViewById(R.id.tvEmailPassword)
        eyesCheckBox = findViewById(R.id.ivEyes)
        phoneContainer = findViewById(R.id.conPhone)
        passwordContainer = findViewById(R.id.conPassword)

        forgotPasswordView.setOnClickListener(this)
        loginTypeView.setOnClickListener(this)
        eyesCheckBox.setOnClickListener(this)
        areaCodeView.setOnClickListener(this)
        phoneContainer.visibility = View.GONE
        emailInput.visibility = View.VISIBLE

        initDefaults()
    }

    fun initDefaults() {
        areaCodeView.text = TimeZoneHelper.AppConfig.getDefaultAreaCode()
        //密码默认不显示明文
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // Masking is set here only on API 27 and later. On older versions the field keeps the
            // input type it was inflated with.
            passwordInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tvForgotPassword -> Router.getInstance().build("/login/reset_password").navigation()
            R.id.tvEmailPassword -> {
                // Every mode switch clears the shared password, masks it and unchecks the eye box,
                // so the box agrees with the masking.
                passwordInput.setText("")
                passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
                eyesCheckBox.isChecked = false
                // The label names the other mode, so comparing it with login_email_password picks
                // the direction. If they are equal, loginType becomes 103 and the email field is
                // shown. Otherwise loginType becomes 102 and the phone container is shown.
                if (loginTypeView.text == getString(string.login_email_password)) {
                    LoginActivity.loginType = 103
                    loginTypeView.text = getString(string.login_phone_password)
                    phoneContainer.visibility = View.GONE
                    emailInput.visibility = View.VISIBLE
                } else {
                    LoginActivity.loginType = 102
                    loginTypeView.text = getString(string.login_email_password)
                    phoneContainer.visibility = View.VISIBLE
                    // INVISIBLE keeps the email field's layout space, while the other branch hides
                    // the phone container with GONE.
                    emailInput.visibility = View.INVISIBLE
                }
            }
            R.id.ivEyes -> {
                // A CheckBox toggles before this listener runs, so isChecked already holds the new
                // state. Checked shows the password as plain text and unchecked masks it.
                if (eyesCheckBox.isChecked) {
                    passwordInput.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            R.id.tvPhoneArea -> clickListener.reset()
        }
    }

    /**
     * Gives the same state as the first toggle branch: loginType 103, email field shown, phone
     * container hidden. Unlike the toggle, it leaves the password and eye box untouched.
     */
    fun showPhoneLogin() {
        LoginActivity.loginType = 103
        phoneContainer.visibility = View.GONE
        emailInput.visibility = View.VISIBLE
        loginTypeView.text = getString(string.login_phone_password)
    }

    fun getPhone(): String = phoneInput.text.toString()

    /*
     * 验证邮箱输入
     */
    fun validateEmailInput(): Boolean {
        //验证邮箱格式
        if (StringUtils.isEmpty(emailInput.text.toString())) {
            // Checks run in a fixed order: empty email, then email format, then empty password.
            // The first failure shows its toast and returns false, so a call shows at most one
            // toast.
            ToastUtil.show(getString(string.input_email_tips))
            return false
        }
        if (!BindValidator.isEmail(emailInput.text.toString())) {
            ToastUtil.show(getString(string.login_email_error))
            return false
        }
        if (StringUtils.isEmpty(passwordInput.text.toString())) {
            ToastUtil.show(getString(string.password))
            return false
        }
        return true
    }

    /*
     * 验证手机号输入
     */
    fun validatePhoneInput(): Boolean {
        if (StringUtils.isEmpty(phoneInput.text.toString())) {
            ToastUtil.show(getString(string.input_phone_tips))
            return false
        }
        // Counts raw characters with no format check, so "1234" fails and "12345" passes.
        if (phoneInput.text.length < 5) {
            ToastUtil.show(getString(string.login_phone_error))
            return false
        }
        if (StringUtils.isEmpty(passwordInput.text.toString())) {
            ToastUtil.show(getString(string.password))
            return false
        }
        // True means only that the phone and password are non-empty and the phone has at least
        // five characters. The area code is not checked.
        return true
    }
}
