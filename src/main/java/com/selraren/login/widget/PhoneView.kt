/*
 * Builds the phone login form from R.layout.view_phone_login and exposes its area code, phone,
 * verification code and password as properties for the hosting screen. Construction inflates the
 * layout, binds the views, and attaches click, focus and text listeners. It then applies localized
 * texts and input settings. Sending a code and tapping the area code both go through the
 * LoginCallback given by setClickListener, which must be set before those taps. Switching between
 * code login and password login flips which fields are visible and writes the mode into
 * LoginActivity.loginType, which this view shares with the activity.
 */
package com.selraren.login.widget

import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.common.DebouncedClickListener
import app.common.SpanUtils
import app.common.StringUtils
import app.ui.common.UiUtils
import app.ui.common.UiUtils.getI18nString
import com.belrovio.base.ext.getColorRes
import com.belrovio.customview.ToastHelper
import com.lihang.ShadowLayout
import com.selraren.login.LoginCallback
import com.selraren.login.R
import com.selraren.login.activity.LoginActivity
import router.ArouterNavigator

class PhoneView constructor(
    ctx: Context, attrs: AttributeSet
) : LinearLayout(ctx, attrs) {

    /**
     * Reads back "__" when the label is empty, so this getter never returns an empty area code.
     */
    var areaCode: String
        get() = tvAreaCode.text.toString().ifEmpty { "__" }
        set(value) {
            tvAreaCode.setText(value)
        }

    /**
     * Every kind of whitespace is stripped on read, e.g. "138 0013 8000" returns "13800138000".
     * The setter writes the value exactly as given.
     */
    var phone: String
        get() = etPhone.text.toString().replace("\\s".toRegex(), "")
        set(value) {
            etPhone.setText(value)
        }

    val phoneCode: String
        get() = etCode.text.toString()

    val password: String
        get() = passWord.text.toString()

    private lateinit var tvAreaCode: TextView

    private lateinit var etPhone: EditText

    private lateinit var etCode: EditText

    private lateinit var tvSendCode: TextView

    private lateinit var passWord: EditText

    private lateinit var eyes: CheckBox

    private lateinit var loginType: TextView

    private lateinit var forgotPassword: TextView

    /**
     * Set only through setClickListener. Reading it before then throws
     * UninitializedPropertyAccessException, so tapping send-code or the area code first would
     * crash.
     */
    private lateinit var listener: LoginCallback

    private lateinit var slPhone: ShadowLayout
    private lateinit var slCode: ShadowLayout
    private lateinit var slPsd: ShadowLayout

    /**
     * Shared by the three inputs. The view id picks which ShadowLayout border to recolor, and ids
     * not listed here are ignored.
     */
    private val focusChangeListener = OnFocusChangeListener { v, hasFocus ->
        when (v.id) {
            R.id.etPhone -> updateFocusStyle(slPhone, hasFocus)
            R.id.etPhoneCode -> updateFocusStyle(slCode, hasFocus)
            R.id.etPhonePassword -> updateFocusStyle(slPsd, hasFocus)
        }
    }

    init {
        initViews()
    }

    fun setClickListener(listener: LoginCallback) {
        this.listener = listener
    }

    private fun initViews() {
        // Attaching to this view (attachToRoot true) is what lets the findViewById calls below
        // resolve.
        LayoutInflater.from(context).inflate(R.layout.view_phone_login, this, true)
        tvAreaCode = findViewById(R.id.tvAreaCode)
        etPhone = findViewById(R.id.etPhone)
        etCode = findViewById(R.id.etPhoneCode)
        tvSendCode = findViewById(R.id.tvSendCode)
        eyes = findViewById(R.id.ivEyes)
        passWord = findViewById(R.id.etPhonePassword)
        loginType = findViewById(R.id.tvPhonePassword)
        forgotPassword = findViewById(R.id.tvForgotPassword)

        // Assigning flags replaces the whole flag set rather than adding to it, which is why
        // anti-aliasing is re-enabled on the next line.
        forgotPassword.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        forgotPassword.paint.isAntiAlias = true

        loginType.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        loginType.paint.isAntiAlias = true

        slPhone = findViewById(R.id.slPhone)
        slCode = findViewById(R.id.slCode)
        slPsd = findViewById(R.id.slPhonePsd)

        loginType.setOnClickListener {
            // 切换登录方式
            onLoginTypeClick(it)
        }

        eyes.setOnClickListener {
            onEyesClick(it)
        }

        forgotPassword.setOnClickListener {
            onForgotPasswordClick(it)
        }

        // 发送验证码
        tvSendCode.setOnClickListener(object : DebouncedClickListener() {
            // Checks run in order and stop at the first failure with a toast: empty phone, a
            // stripped length outside 7..12 (so 11 digits passes and 6 fails), an empty area code,
            // or an area code still showing the "_ _" placeholder. On success, the area code text,
            // the whitespace-free phone and "1" go to listener.submit.
            override fun onDebouncedClick() {
                if (StringUtils.isEmpty(etPhone.text.toString())) {
                    ToastHelper.showShortToast(getI18nString("enter_phone_number"))
                    return
                }
                if (etPhone.text.toString().replace("\\s".toRegex(), "").length < 7 || etPhone.text.toString().replace("\\s".toRegex(), "").length > 12) {
                    ToastHelper.showShortToast(getI18nString("phone_number_error"))
                    return
                }
                if (StringUtils.isEmpty(tvAreaCode.text.toString())) {
                    ToastHelper.showShortToast(getI18nString("select_area_code"))
                    return
                }

                if (tvAreaCode.text.toString().contains("_ _")) {
                    ToastHelper.showShortToast(getI18nString("select_area_code"))
                    return
                }

                listener.submit(
                    tvAreaCode.text.toString(),
                    phone,
                    "1"
                )
            }
        })

        // Area code taps are handed to listener.reset; this view does not change the label itself.
        tvAreaCode.setOnClickListener {
            listener.reset()
        }


        etPhone.onFocusChangeListener = focusChangeListener
        etCode.onFocusChangeListener = focusChangeListener
        passWord.onFocusChangeListener = focusChangeListener

        // Texts are applied after the listeners are attached. initInputs then sets up password
        // masking and phone formatting.
        applyTexts()
        initInputs()
    }

    private fun initInputs() {
        // 默认隐藏密码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // Masking is set in code only on API 27 and above; lower levels keep whatever the
            // layout declares.
            passWord.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            passWord.transformationMethod = PasswordTransformationMethod.getInstance()
        }

        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null or empty text is skipped. Otherwise the edit start and the replaced length
                // are passed to SpanUtils.formatWithSpaces together with the field itself.
                val sText = s ?: return
                if (sText.isEmpty()) return
                SpanUtils.formatWithSpaces(sText, start, before, etPhone)
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    /**
     * Focused fields get the brand border color and unfocused ones the default border color.
     */
    private fun updateFocusStyle(
        sl: ShadowLayout,
        hasFocus: Boolean
    ) = sl.setStrokeColor(getColorRes(if (hasFocus) com.dorvoFen.R.color.color_brand else com.dorvoFen.R.color.color_border))

    private fun applyTexts() {
        UiUtils.setHintByKey(etPhone, "enter_phone_number")
        UiUtils.setHintByKey(etCode, "enter_verification_code")
        UiUtils.setTextByKey(tvSendCode, "send_code")
        UiUtils.setHintByKey(passWord, "password")
        UiUtils.setTextByKey(forgotPassword, "login_forget_password")
        UiUtils.setTextByKey(loginType, "login_phone_password")
    }

    // 更改验证码的状态
    fun updateSendCode(content: String, color: Int, isClick: Boolean) {
        // Lets the caller drive the send-code label, such as a countdown. With isClick false, the
        // debounced listener stays attached but the view is marked unclickable.
        tvSendCode.text = content
        tvSendCode.setTextColor(getColorRes(color))
        tvSendCode.isClickable = isClick
    }

    /**
     * 输入是否正确
     * @return Boolean
     */
    fun isInputValid(): Boolean {
        // Used for password login. Unlike send-code, only the lower phone length bound of 7 is
        // checked, and then the password must be non-empty. The first failure shows a toast and
        // returns false.
        if (StringUtils.isEmpty(etPhone.text.toString())) {
            ToastHelper.showShortToast(getI18nString("enter_phone_number"))
            return false
        }
        if (etPhone.text.replace("\\s".toRegex(), "")
                .length < 7
        ) {
            ToastHelper.showShortToast(getI18nString("phone_number_error"))
            return false
        }
        if (StringUtils.isEmpty(passWord.text.toString())) {
            ToastHelper.showShortToast(getI18nString("password"))
            return false
        }
        return true
    }

    // 切换登录方式
    private fun toggleLoginType() {
        // Unchecking the eye box resets the reveal state. In the code-login branch the password is
        // also re-masked, so it is hidden when the field is shown again.
        eyes.isChecked = false
        // The current mode is read from the link's displayed text. While the link offers password
        // login, tapping switches to password mode (102) and relabels it to offer code login.
        // Otherwise it switches back to code mode (101).
        if (loginType.text == getI18nString("login_phone_password")) {
            LoginActivity.loginType = 102
            UiUtils.setTextByKey(loginType, "verification_code_login")
            slCode.visibility = View.GONE
            forgotPassword.visibility = View.VISIBLE
            slPsd.visibility = View.VISIBLE
        } else {
            passWord.transformationMethod = PasswordTransformationMethod.getInstance()
            LoginActivity.loginType = 101
            UiUtils.setTextByKey(loginType, "login_phone_password")
            slCode.visibility = View.VISIBLE
            forgotPassword.visibility = View.GONE
            slPsd.visibility = View.GONE
        }
    }

    // 隐藏登录方式
    fun hideLoginType() {
        // Only hides the switch link; the current mode and field visibility stay as they are.
        loginType.visibility = View.GONE
    }

    private fun onLoginTypeClick(view: View) {
        toggleLoginType()
    }

    private fun onEyesClick(view: View) {
        // A checked box shows the password as plain text via HideReturnsTransformationMethod; an
        // unchecked box masks it again.
        if (eyes.isChecked) {
            // 显示
            passWord.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            // 隐藏
            passWord.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    private fun onForgotPasswordClick(view: View) {
        // Opens the reset-password route through the router; nothing from the form is passed
        // along.
        ArouterNavigator.getInstance().build("/login/resetPassword").navigation()
    }
}
