/*
 * Builds one Google ID credential request in the constructor. getCredential then runs that request
 * through CredentialManager on a private single-thread executor. A response goes to handleSignIn,
 * which passes the ID token of a Google ID custom credential to the listener. A failure goes to
 * handleError, which may show a toast and then calls onSignInFailed. clearCredentials clears
 * stored credential state on the same executor and reports only through CredentialClearCallback's
 * logs.
 */
package com.dorvoFen.utils

import android.app.Activity
import android.content.Context
import android.os.CancellationSignal
import android.util.Log
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.PasswordCredential
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.GetCredentialException
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.belrovio.customview.ToastHelper
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import config.ServerClientConfig
import app.ui.common.UiUtils
import java.util.concurrent.Executors
import java.util.logging.Logger

class GoogleSignInHelper(
    private val mContext: Context,
    private val mActivity: Activity,
    private val googleSignListener: SignInListener
) {

    private var credentialManager: CredentialManager? = null
    private var credentialRequest: GetCredentialRequest? = null
    private var cancellationSignal: CancellationSignal? = null
    private var inProgress: Boolean = false
    /**
     * Shared by getCredential and clearCredentials, so their callbacks run one at a time on the
     * same background thread.
     */
    private val executor = Executors.newSingleThreadExecutor()

    init {
        credentialManager = CredentialManager.create(mContext)

        // 配置 GoogleIdOption
        val googleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false) // 允许所有账户，不限于已授权的
            .setAutoSelectEnabled(true)
            .setServerClientId(ServerClientConfig.getServerClientId())
            .build()
        credentialRequest = GetCredentialRequest.Builder()
            .addCredentialOption(googleIdOption)
            .build()
        // This one signal is created once and handed to every getCredential call; its cancel
        // listener only resets inProgress and does not notify the listener.
        cancellationSignal = CancellationSignal()

        cancellationSignal?.setOnCancelListener {
            if (inProgress) {
                inProgress = false
            }
        }
    }


    /**
     * Calls share one single-thread executor, so the callbacks and listener methods run off
     * the main thread. Listeners must move to the main thread before touching UI.
     */
    fun getCredential() {
        // credentialRequest is always set in init, so the !! cannot fail here; results go to
        // handleSignIn and errors to handleError on the executor thread.
        credentialManager?.getCredentialAsync(
            mActivity,
            credentialRequest!!,
            cancellationSignal,
            executor,
            object : CredentialManagerCallback<GetCredentialResponse, GetCredentialException> {
                override fun onResult(result: GetCredentialResponse) {
                    handleSignIn(result)
                }

                override fun onError(e: GetCredentialException) {
                    handleError(e)
                }
            })
    }


    /**
     * Only a CustomCredential of the Google ID token type leads to a listener call; the other
     * branches never call onTokenReceived or onSignInFailed, so the listener hears nothing for
     * them.
     */
    fun handleSignIn(result: GetCredentialResponse) {
        Log.e("AuthLog", "login: -handleSignIn----" + result + "--")
        when (val credential = result.credential) {
            is PublicKeyCredential -> {

                val id = credential.authenticationResponseJson
            }

            is PasswordCredential -> {
                val id = credential.id

                val email = credential.password

            }

            is CustomCredential -> {
                if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {

                    // createFrom parses the credential's Bundle and throws if the data is not a
                    // valid Google ID token; it sits outside the try, so such a failure escapes on
                    // the executor thread before the listener is called.
                    val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                    val token = googleIdTokenCredential.idToken
                    // The token reaches the listener before the map below is built, so a JSON
                    // failure there cannot stop the sign-in from being reported.
                    googleSignListener.onTokenReceived(token)
                    try {
                        val returnMap = JSONObject()
                        returnMap["id"] = googleIdTokenCredential.id
                        returnMap["name"] = googleIdTokenCredential.displayName
                        returnMap["photo"] = googleIdTokenCredential.profilePictureUri
                        returnMap["token"] = token
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else {
                    Log.e("GoogleLog", "Unexpected type of credential")
                }
            }
            else -> {
                Log.e("GoogleLog", "Unexpected type of credential")
            }
        }
    }

    /**
     * Every failure, including the user closing the sheet, ends in onSignInFailed; only the
     * unsupported-credential type also shows the incompatibility toast first.
     */
    private fun handleError(e: GetCredentialException) {
        // 获取当前调用类的 Logger
        Logger.getLogger(Thread.currentThread().stackTrace[1].className)
        // Compared by the exception's type string, so any other error type skips the toast and
        // goes straight to logging and the listener.
        if (e.type == "androidx.credentials.TYPE_GET_CREDENTIAL_UNSUPPORTED_EXCEPTION"){
            ToastHelper.showShortToast(UiUtils.getI18nString("version_incompatibility"))
        }
        Log.e("AuthLog", "Error getting (or preparing) credential: " + e.type)

        googleSignListener.onSignInFailed()
    }

    /**
     * Uses its own CancellationSignal, separate from the sign-in one; success or failure is only
     * logged by CredentialClearCallback, so callers are never told when the clear has finished.
     */
    fun clearCredentials() {
        val clearRequest = ClearCredentialStateRequest()
        val cancellationSignal = CancellationSignal()
        cancellationSignal.setOnCancelListener {
            if (inProgress) {
                inProgress = false
            }
            Log.e("AuthLog", "Preparing credentials with Google was cancelled.")
        }
        credentialManager?.clearCredentialStateAsync(
            clearRequest,
            cancellationSignal, executor, CredentialClearCallback()
        )
    }
    /**
     * Returns true only for SUCCESS; any other result code, such as services missing, disabled or
     * needing an update, yields false.
     */
    fun isPlayServicesAvailable(): Boolean {
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val resultCode = googleApiAvailability.isGooglePlayServicesAvailable(mActivity)
        return resultCode == com.google.android.gms.common.ConnectionResult.SUCCESS
    }

    interface SignInListener {
        fun onSignInFailed()
        fun onTokenReceived(token: String?)
    }
}
