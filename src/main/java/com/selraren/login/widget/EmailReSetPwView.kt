/*
 * Shows an email field for password reset, with a hint and a tip text set from i18n keys, and
 * exposes the typed address through email and validateEmail. Focus changes on the field go through
 * the companion function, which switches the surrounding ShadowLayout stroke between the brand
 * colour and the border colour.
 */
package com.selraren.login.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.belrovio.base.ext.getColorRes
import com.belrovio.customview.ToastHelper
import com.dorvoFen.R.color
import com.lihang.ShadowLayout
import com.selraren.login.R
import app.common.StringUtils
import app.ui.common.getI18nString
import app.ui.common.setHintByKey
import app.ui.common.setTextByKey

class EmailReSetPwView(
    ctx: Context, attrs: AttributeSet
) : LinearLayout(ctx, attrs) {
    private lateinit var emailTips: TextView
    private lateinit var inputEmail: EditText
    private lateinit var shadowEmail: ShadowLayout

    /**
     * Declared above the init block, so it already exists when initView assigns it to the field.
     * If it were declared after init, a null listener would be attached.
     */
    val focusListener = View.OnFocusChangeListener { v, hasFocus ->
        onEmailFocusChanged(this, v, hasFocus)
    }

    init {
        initView()
    }

    val email: String
        get() {
            val edit = inputEmail.text.toString()
            return if (edit.isEmpty()) "" else edit
        }

    /**
     * When the field is empty, shows the input_email_tips toast and returns false; otherwise
     * returns true without a message.
     */
    fun validateEmail(): Boolean {
        if (StringUtils.isEmpty(inputEmail.text)) {
            ToastHelper.showShortToast(getI18nString("input_email_tips"))
            return false
        }
        return true
    }


    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.view_email_resetpw, this, true)
        shadowEmail = findViewById(R.id.slForgotEmail)
        inputEmail = findViewById(R.id.enterEmail)
        emailTips = findViewById(R.id.tvResetEmailTips)

        inputEmail.onFocusChangeListener = focusListener
        applyTips()
    }

    private fun updateEmailBorder(sl: ShadowLayout, hasFocus: Boolean) {
        val colorRes = if (hasFocus) color.color_brand else color.color_border
        sl.setStrokeColor(getColorRes(colorRes))
    }

    private fun applyTips() {
        inputEmail.setHintByKey("input_email_tips")
        emailTips.setTextByKey("login_reset_email_tips")
    }

    companion object {
        private fun onEmailFocusChanged(
            view: EmailReSetPwView?,
            v: View,
            hasFocus: Boolean
        ) {
            // Only the enterEmail field changes the border. The !! means a null view throws here.
            if (v.id == R.id.enterEmail) {
                view!!.updateEmailBorder(view.shadowEmail, hasFocus)
            }
        }
    }
}
