/*
 * Parcelable sealed hierarchy with two singleton cases that group integer code constants.
 */
package com.selraren.business.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 登录状态
 */
@Parcelize
sealed class LoginStatus : Parcelable {
    @Parcelize
    object LoginType : LoginStatus() {
        const val PHONE_CODE = 101
        const val PHONE_PASSWORD = 102
        const val EMAIL_PASSWORD = 103
        const val REGISTER = 104
    }

    @Parcelize
    object ResetPassword : LoginStatus() {
        /**
         * Reset codes use the 200 range, login codes the 100 range.
         */
        const val RESET_PHONE = 201
        const val RESET_EMAIL = 202
    }
}
