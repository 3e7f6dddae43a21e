/*
 * Builds a password-reset form from a phone number, a verification code and a new password, along
 * with an area-code field and a send-code button. Focus changes on the three inputs go through the
 * shared focusListener to the companion's onFocusChanged, which recolors the matching ShadowLayout
 * border. Taps on the area code and send-code controls are forwarded to the LoginCallback given to
 * setClickListener. validateInput checks the fields in a fixed order and shows a toast for the
 * first failure, and the getters hand back the entered values with whitespace removed from the
 * phone number.
 */
package com.selraren.login.widget

import android.content.Context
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
import androidx.constraintlayout.widget.ConstraintLayout
import com.belrovio.base.ext.getColorRes
import com.belrovio.customview.ToastHelper
import com.dorvoFen.R as ConfigR
import com.dorvoFen.utils.AutoTextView
import com.lihang.ShadowLayout
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.login.LoginCallback
import com.selraren.login.R
import app.common.SpanUtils
import app.common.StringUtils
import app.ui.common.UiUtils

class PhoneResetPwView : LinearLayout, View.OnClickListener {
    private lateinit var areaCodeView: TextView
    private lateinit var phoneView: EditText
    private lateinit var passwordView: EditText
    private lateinit var phoneCodeView: EditText
    private lateinit var sendCodeView: TextView
    private lateinit var eyesCheckBox: CheckBox
    private lateinit var phoneResetLayout: LinearLayout
    private lateinit var codeResetLayout: LinearLayout
    private lateinit var passwordLayout: ConstraintLayout
    private lateinit var listener: LoginCallback
    private lateinit var phoneResetShadow: ShadowLayout
    private lateinit var codeResetShadow: ShadowLayout
    private lateinit var codePasswordShadow: ShadowLayout
    private lateinit var passwordTipView: AutoTextView
    /**
     * One listener instance serves all three inputs. It passes this view to the static
     * onFocusChanged so that function can reach the private shadow layouts.
     */
    private val focusListener = OnFocusChangeListener {
            view, hasFocus -> onFocusChanged(this, view, hasFocus)
    }

    /**
     * This is the only constructor, and it needs an AttributeSet, so the view can only be created
     * from XML.
     */
    constructor(ctx: Context, attrs: AttributeSet):super(ctx, attrs) {
        initViews()
    }

    private fun initViews() {
        val inflater = LayoutInflater.from(this@PhoneResetPwView.context)
        // attachToRoot is true, so the inflated children become children of this LinearLayout and
        // the findViewById calls below can find them.
        inflater.inflate(R.layout.view_phone_resetpw, this, true)
        areaCodeView = findViewById(R.id.resetAreaCode)
        phoneView = findViewById(R.id.resetPhone)
        phoneCodeView = findViewById(R.id.resetPhoneCode)
        sendCodeView = findViewById(R.id.resetSendCode)
        passwordView = findViewById(R.id.etResetPassWord)
        eyesCheckBox = findViewById(R.id.cbEyes)
        phoneResetLayout = findViewById(R.id.linPhoneReSet)
        codeResetLayout = findViewById(R.id.linCodeReset)
        passwordLayout = findViewById(R.id.conResetPassWord)
        phoneResetShadow = findViewById(R.id.slPhoneReSet)
        codeResetShadow = findViewById(R.id.slCodeReset)
        codePasswordShadow = findViewById(R.id.slCodeResetPassWord)
        passwordTipView = findViewById(R.id.tvResetPassWordTip)

        sendCodeView.setOnClickListener(this)
        areaCodeView.setOnClickListener(this)
        eyesCheckBox.setOnClickListener(this)
        phoneView.onFocusChangeListener = focusListener
        passwordView.onFocusChangeListener = focusListener
        phoneCodeView.onFocusChangeListener = focusListener
        // These calls run only after every lateinit view field above has been assigned, because
        // both of them read those fields.
        initInputs()
        setHints()
    }

    fun getAreaCode(): String {
        // If the field is empty, this returns the placeholder "__" instead of an empty string.
        return (areaCodeView.text?.ifEmpty { "__" }).toString()
    }

    fun getPassword(): String {
        return passwordView.text.toString()
    }

    fun getPhone(): String {
        // Every whitespace character is removed, so "123 4567" becomes "1234567". This is the same
        // value that the send-code click submits.
        return phoneView.text.toString().replace("\\s".toRegex(), "")
    }

    fun getPhoneCode(): String {
        return phoneCodeView.text.toString()
    }

    private fun setHints() {
        UiUtils.setHintByKey(phoneView, "enter_phone_number")
        UiUtils.setHintByKey(phoneCodeView, "enter_verification_code")
        UiUtils.setTextByKey(sendCodeView, "send_code")
        UiUtils.setHintByKey(passwordView, "set_new_password")
        passwordTipView.text = UiUtils.getI18nString("password_hint")
    }

    private fun initInputs() {
        // The area code starts out as UserInfoManager.getDisplayName(), and setAreaCode can
        // replace it later.
        areaCodeView.text = UserInfoManager.getDisplayName()
        // On API 27 and above, the password field is forced to a masked text-password input type.
        // On older versions, it keeps whatever the layout declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            passwordView.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            passwordView.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        phoneView.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            // Formatting runs only when the text is non-empty. It receives the edit position and
            // the field itself, so the field's text can be reformatted as the user types.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(!s.isNullOrEmpty())
                    SpanUtils.formatWithSpaces(s, start, before, phoneView)
            }

            override fun afterTextChanged(p0: Editable?) {

            }
        })

    }

    /**
     * This must be called before the area code or send-code is tapped. listener is lateinit, so
     * onClick would throw UninitializedPropertyAccessException if it has not been set.
     */
    fun setClickListener(listener: LoginCallback) {
        this.listener = listener
    }

    fun setSendCodeState(content: String, colorRes: Int, isClick: Boolean) {
        sendCodeView.text = content
        // colorRes is a color resource id that getColorRes resolves, not a packed color value.
        sendCodeView.setTextColor(colorRes.getColorRes())
        // Setting clickable to false stops taps from reaching onClick while the button shows its
        // pending state.
        sendCodeView.isClickable = isClick
    }

    companion object {
        @JvmStatic
        fun onFocusChanged(view: PhoneResetPwView, v: View, hasFocus: Boolean) {
            when(v.id) {
                R.id.resetPhone -> {
                    view.updateBorder(view.phoneResetShadow, hasFocus)
                }
                R.id.etResetPassWord -> {
                    view.updateBorder(view.codePasswordShadow, hasFocus)
                }
                R.id.resetPhoneCode -> {
                    view.updateBorder(view.codeResetShadow, hasFocus)
                }
            }
        }
    }

    private fun updateBorder(sl: ShadowLayout, hasFocus: Boolean) {
        // A focused field gets the brand color on its border, and an unfocused field falls back to
        // the border color.
        sl.setStrokeColor(if (hasFocus) ConfigR.color.color_brand.getColorRes() else ConfigR.color.color_border.getColorRes())
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.resetAreaCode -> {
                listener.reset()
            }
            R.id.cbEyes -> {
                // When the box is checked, the password shows as plain text. When it is unchecked,
                // the text is masked again.
                if(eyesCheckBox.isChecked) {
                    passwordView.transformationMethod = HideReturnsTransformationMethod.getInstance()
                } else {
                    passwordView.transformationMethod = PasswordTransformationMethod.getInstance()
                }
            }
            R.id.resetSendCode -> {
                // The checks run in order, and the first one that fails shows a toast and returns
                // without calling submit. For example, "123 456" strips to 6 characters and fails
                // the minimum of 7.
                if(StringUtils.isEmpty(phoneView.text.toString())) {
                    ToastHelper.showShortToast(UiUtils.getI18nString("enter_phone_number"))
                    return
                }
                else if(phoneView.text.toString().replace("\\s".toRegex(), "").length < 7) {
                    ToastHelper.showShortToast(UiUtils.getI18nString("phone_number_error"))
                    return
                }
                else if(StringUtils.isEmpty(areaCodeView.text.toString())) {
                    ToastHelper.showShortToast(UiUtils.getI18nString("select_area_code"))
                    return
                }
                else if(areaCodeView.text.toString().contains("_ _")) {
                    ToastHelper.showShortToast(UiUtils.getI18nString("select_area_code"))
                    return
                }

                // This passes the phone number without formatting spaces, the same as getPhone.
                listener.submit(areaCodeView.text.toString(), getPhone(), "3")
            }
        }
    }

    /**
     * The checks run in this order: phone present, phone at least 7 characters without whitespace,
     * code present, code at least 6 characters, password present, password at least 8 characters.
     * Only the first failure shows a toast, and the method returns true only when every check
     * passes. Unlike the send-code path, the area code is not checked here.
     */
    fun validateInput(): Boolean {
        if(StringUtils.isEmpty(phoneView.text)) {
            ToastHelper.showShortToast(UiUtils.getI18nString("enter_phone_number"))
            return false
        }
        else if(phoneView.text.toString().replace("\\s".toRegex(), "").length < 7) {
            ToastHelper.showShortToast(UiUtils.getI18nString("phone_number_error"))
            return false
        }
        else if(StringUtils.isEmpty(phoneCodeView.text)) {
            ToastHelper.showShortToast(UiUtils.getI18nString("enter_verification_code"))
            return false
        }
        else if(phoneCodeView.text.length < 6) {
            ToastHelper.showShortToast(UiUtils.getI18nString("verification_code_format_error"))
            return false
        }
        else if(StringUtils.isEmpty(passwordView.text)) {
            ToastHelper.showShortToast(UiUtils.getI18nString("set_new_password"))
            return false
        }
        else if(passwordView.text.length < 8) {
            ToastHelper.showShortToast(UiUtils.getI18nString("password_format_error"))
            return false
        }
        return true
    }

    /**
     * This overwrites the area code that initInputs set from UserInfoManager.
     */
    fun setAreaCode(areaCode: String) {
        areaCodeView.text = areaCode
    }
}
