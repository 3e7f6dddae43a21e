/*
 * Provides a phone-login input panel: it inflates its layout into itself, looks up the area-code,
 * phone, code and send-code views, and wires two click handlers to a LoginCallback. A send-code
 * tap checks the inputs and only then calls submit, while an area-code tap calls reset. Host code
 * must call setClickListener before either view is tapped. It reads the entered values through the
 * getters and sets the send-code label and clickability through updateSendCode.
 */
package com.selraren.login.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.belrovio.base.ext.getStringRes
import com.belrovio.util.ToastView as ToastUtil
import com.selraren.login.LoginCallback
import com.selraren.login.R
import app.common.DebouncedClickListener
import app.common.StringUtils
import com.selraren.libConfig.R as ConfigR

class PhoneLoginView(ctx: Context, attrs: AttributeSet) : LinearLayout(ctx, attrs) {
    private lateinit var phoneLayout: LinearLayout
    private lateinit var codeLayout: LinearLayout
    private lateinit var areaCodeView: TextView
    private lateinit var phoneInput: EditText
    private lateinit var codeInput: EditText
    private lateinit var sendCodeView: TextView
    /**
     * Lateinit with no default, so a tap on either view before setClickListener has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clickListener: LoginCallback

    init {
        // Runs during construction, so every view field is bound before any other method here can
        // be called.
        initViews()
    }

    fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.view_phone_login, this, true)
        areaCodeView = findViewById(R.id.tvAreaCode)
        phoneInput = findViewById(R.id.etPhone)
        codeInput = findViewById(R.id.etPhoneCode)
        sendCodeView = findViewById(R.id.tvSendCode)
        phoneLayout = findViewById(R.id.linPhone)
        codeLayout = findViewById(R.id.linCode)
        sendCodeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick() {
                // Checks run in order and stop at the first failure: empty phone, then a length
                // outside 5 to 12 inclusive, then an empty area code. For example, an 11-digit
                // number with a non-empty area code reaches submit, while "1234" shows the phone
                // error.
                if (StringUtils.isEmpty(phoneInput.text.toString())) {
                    // 输入手机号
                    ToastUtil.showToast(getStringRes(ConfigR.string.input_phone_tips))
                } else if (phoneInput.text.toString().length < 5 || phoneInput.text.toString().length > 12) {
                    // 手机号错误
                    ToastUtil.showToast(getStringRes(ConfigR.string.login_phone_error))
                } else if (StringUtils.isEmpty(areaCodeView.text.toString())) {
                    // 选择区号
                    ToastUtil.showToast(getStringRes(ConfigR.string.select_area_code))
                } else {
                    // 发送验证码
                    clickListener.submit(
                        areaCodeView.text.toString(),
                        phoneInput.text.toString(),
                        "1"
                    )
                }
            }
        })

        areaCodeView.setOnClickListener {
            // 选择区号
            clickListener.reset()
        }
    }

    fun getAreaCode(): String {
        // Falls back to "__" when no area code has been set, so callers never receive an empty
        // string.
        return areaCodeView.text.toString().ifEmpty { "__" }
    }

    fun setAreaCode(areaCode: String) {
        areaCodeView.text = areaCode
    }

    fun clearInputs() {
        phoneInput.setText("")
        codeInput.setText("")
    }

    fun getPhone(): String {
        return phoneInput.text.toString()
    }

    fun getPhoneCode(): String {
        return codeInput.text.toString()
    }

    fun updateSendCode(content: String, isClick: Boolean) {
        sendCodeView.text = content
        // Passing false blocks further send-code taps until a later call passes true.
        sendCodeView.isClickable = isClick
    }

    fun setClickListener(listener: LoginCallback) {
        clickListener = listener
    }
}
