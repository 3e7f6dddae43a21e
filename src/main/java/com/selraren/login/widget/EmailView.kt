/*
 * Builds the email-and-password login form, exposing the typed values through email and password
 * and checking them with validateInput. initView inflates the layout, looks up the child views,
 * wires the click and focus listeners, sets the i18n hints and masks the password, so the lateinit
 * view fields are usable only after construction. Clicks either open the reset-password route or
 * toggle password masking, and focus changes recolour the ShadowLayout stroke around the focused
 * field. showEmailLayout records the login type on LoginActivity and reveals the email box.
 */
package com.selraren.login.widget

import android.content.Context
import android.graphics.Paint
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
import com.belrovio.base.ext.getColorRes
import com.belrovio.customview.ToastHelper
import com.dorvoFen.R.color
import com.lihang.ShadowLayout
import com.selraren.login.R
import com.selraren.login.LoginCallback
import com.selraren.login.activity.LoginActivity
import app.common.StringUtils
import app.ui.common.getI18nString
import app.ui.common.setHintByKey
import app.ui.common.setTextByKey
import router.ArouterNavigator

class EmailView(
    ctx: Context, attrs: AttributeSet
) : LinearLayout(ctx, attrs), View.OnClickListener {
    val email: String
        get() {
            return emailInput.text.toString()
        }

    val password: String
        get() {
            return passwordInput.text.toString()
        }


    private lateinit var emailInput: EditText
    private lateinit var passwordInput: EditText
    private lateinit var emailShadow: ShadowLayout
    private lateinit var passwordShadow: ShadowLayout
    private lateinit var forgetPasswordView: TextView
    private lateinit var eyesCheckBox: CheckBox
    private lateinit var passwordContainer: ConstraintLayout
    private lateinit var clickListener: LoginCallback

    /**
     * Must stay above the init block, because initView assigns this listener to both inputs and a
     * later declaration would still be null at that point.
     */
    val focusListener = View.OnFocusChangeListener { v, hasFocus ->
        onFocusChanged(this, v, hasFocus)
    }

    init {
        initView()
    }

    /**
     * Checks the email first and then the password, and shows a toast only for the first empty
     * one. Returns true only when both fields are non-empty.
     */
    fun validateInput(): Boolean {
        var pass = false
        if (StringUtils.isEmpty(email)) {
            ToastHelper.showShortToast(
                getI18nString("input_email_tips")
            )
        } else if (StringUtils.isEmpty(password)) {
            ToastHelper.showShortToast(getI18nString("password"))
        } else {
            pass = true
        }
        return pass
    }

    private fun updatePasswordVisibility() {
        // On API 27 and above, the field is forced to masked text-password input. On older
        // versions, the input type from the layout is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            passwordInput.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            passwordInput.transformationMethod = PasswordTransformationMethod.getInstance()
        }
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_password_login, this, true)
        passwordInput = findViewById(R.id.etPassword)
        emailInput = findViewById(R.id.etEmail)
        emailShadow = findViewById(R.id.slEmail)
        forgetPasswordView = findViewById(R.id.tvForgotPassword)
        eyesCheckBox = findViewById(R.id.ivEyes)
        passwordContainer = findViewById(R.id.conPassword)
        passwordShadow = findViewById(R.id.slPsd)

        // Assigning flags replaces every paint flag with underline alone, so anti-aliasing has to
        // be switched back on right after.
        forgetPasswordView.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        forgetPasswordView.paint.isAntiAlias = true

        forgetPasswordView.setOnClickListener(this)
        eyesCheckBox.setOnClickListener(this)

        emailInput.onFocusChangeListener = focusListener
        passwordInput.onFocusChangeListener = focusListener

        applyTips()
        updatePasswordVisibility()
    }

    fun showEmailLayout() {
        // Stores 103 in LoginActivity's class-level loginType before making the email box visible.
        LoginActivity.loginType = 103
        emailShadow.visibility = VISIBLE
    }

    private fun updateBorder(sl: ShadowLayout, hasFocus: Boolean) {
        val colorRes = if (hasFocus) color.color_brand else color.color_border
        val shadowColor = getColorRes(colorRes)
        sl.setStrokeColor(shadowColor)
    }


    private fun applyTips() {
        emailInput.setHintByKey("input_email_tips")
        passwordInput.setHintByKey("password")

        forgetPasswordView.setTextByKey("login_forget_password")
    }

    override fun onClick(v: View?) {
        // The forgot-password link opens the /login/resetPassword route. The eye checkbox shows
        // the password as plain text when checked and masks it again when unchecked. Clicks on any
        // other view do nothing.
        when (v?.id) {
            R.id.tvForgotPassword -> ArouterNavigator.getInstance().build("/login/resetPassword").navigation()
            R.id.ivEyes -> {
                if (eyesCheckBox.isChecked) {
                    passwordInput.transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                } else {
                    passwordInput.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                }
            }

        }
    }

    fun setClickListener(listener: LoginCallback) {
        clickListener = listener
    }

    companion object {
        /**
         * Maps each input to its own ShadowLayout, so only the focused field's border changes;
         * focus events from any other view id are ignored.
         */
        private fun onFocusChanged(view: EmailView, v: View, hasFocus: Boolean) {
            if (v.id == R.id.etEmail) {
                view.updateBorder(view.emailShadow, hasFocus)
            } else if (v.id == R.id.etPassword) {
                view.updateBorder(view.passwordShadow, hasFocus)
            }
        }
    }
}
