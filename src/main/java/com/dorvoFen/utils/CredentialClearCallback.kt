/*
 * Receives the outcome of an asynchronous credential-state clear and only logs it: a fixed message
 * on success, or the exception text on failure.
 */
package com.dorvoFen.utils

import android.util.Log
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.exceptions.ClearCredentialException

class CredentialClearCallback : CredentialManagerCallback<Void?, ClearCredentialException> {
    override fun onResult(result: Void?) {
        Log.e("AuthLog", "google注销登录成功")

    }
    override fun onError(e: ClearCredentialException) {
        Log.e("AuthLog", "注销出错" + e)
    }
}
