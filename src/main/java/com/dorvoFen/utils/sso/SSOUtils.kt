/*
 * Wraps an MSAL single-account client for Microsoft sign-in. init builds the client asynchronously
 * from a raw config resource, and until its onCreated callback stores the client,
 * loadCurrentAccount, signIn and signOut all return early. signIn stores the caller's
 * TokenListener and starts interactive sign-in with the callback from createAuthCallback. On
 * success that callback passes the result to callGraphAPI, which asks Microsoft Graph for the
 * user's profile and then reports the token and userPrincipalName to the stored listener. The
 * account field is shared state written by account loading, sign-in and sign-out.
 */
package com.dorvoFen.utils.sso

import android.app.Activity
import android.content.Context
import android.util.Log
import com.belrovio.base.BaseApplication
import com.belrovio.customview.ToastHelper
import com.dorvoFen.R
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.SignInParameters
import com.microsoft.identity.client.exception.MsalClientException
import com.microsoft.identity.client.exception.MsalException
import com.microsoft.identity.client.exception.MsalServiceException
import app.api.AttributionInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

//微软SDK

class SSOUtils {

    //保存最近创建的实例
    companion object {
        /**
         * Holds the most recent instance; each createInstance call builds a new SSOUtils and
         * overwrites it, so the new instance needs its own init.
         */
        private lateinit var utils: SSOUtils
        fun createInstance(): SSOUtils {
            utils = SSOUtils()
            return utils
        }
    }

    private var singleAccountApp: ISingleAccountPublicClientApplication? = null
    private var account: IAccount? = null
    private var listener: TokenListener? = null
    fun init(context: Context) {
        // Creation is asynchronous, so calls made right after init may find the client still null
        // and return silently. Channel "google" selects the Google config resource; any other
        // channel value selects the default one.
        PublicClientApplication.createSingleAccountPublicClientApplication(
            context,
            if (AttributionInfo.getAppChannel() == "google" ) {
                R.raw.auth_config_single_account_google
            } else {
                R.raw.auth_config_single_account
            },
            object :
                IPublicClientApplication.ISingleAccountApplicationCreatedListener {
                override fun onCreated(application: ISingleAccountPublicClientApplication) {
                    singleAccountApp = application
                    loadCurrentAccount()
                }

                override fun onError(exception: MsalException) {
                    Log.e("SSOUtils", "onError: $exception」")
                }
            })
    }
    fun loadCurrentAccount() {
        if (singleAccountApp == null) {
            return
        }

        singleAccountApp?.getCurrentAccountAsync(object :
            ISingleAccountPublicClientApplication.CurrentAccountCallback {
            override fun onAccountLoaded(activeAccount: IAccount?) {
                account = activeAccount
            }

            // Only logs the change; the account field is not updated here.
            override fun onAccountChanged(priorAccount: IAccount?, currentAccount: IAccount?) {
                if (currentAccount == null) {
                    Log.e("SSOUtils", "onAccountChanged: ------")
                }
                Log.e("SSOUtils", "onAccountChanged: ---${priorAccount}--${currentAccount}-")
            }

            override fun onError(exception: MsalException) {
                // Errors while reading the account reach the user as a toast showing the raw
                // exception message.
                ToastHelper.showShortToast(exception.message.toString())
                Log.e("SSOUtils", "onError: -----" + exception.message.toString() + "--")
            }
        })
    }


    //callback include the access token
    fun createAuthCallback(): AuthenticationCallback {
        val authCallback: AuthenticationCallback = object : AuthenticationCallback {
            override fun onSuccess(authenticationResult: IAuthenticationResult) {
                // The account is stored before the profile lookup, so it stays set even if the
                // Graph call then fails.
                account = authenticationResult.account
                //fetch UserInfo using access token
                callGraphAPI(authenticationResult)
            }

            // Cancellation only logs; the stored listener is not called.
            override fun onCancel() {
                Log.d("SSOUtils", "User cancelled login.")
            }

            override fun onError(exception: MsalException) {
                Log.d("SSOUtils", "Authentication failed: $exception")
                // Failure is reported as a null token with an empty name; the when below adds no
                // handling for either exception type.
                listener?.onTokenReceived(null, "")
                when (exception) {
                    is MsalClientException -> run {
                        // Exception inside MSAL
                    }

                    is MsalServiceException -> run {
                        // Exception when communicating with the STS
                    }
                }
            }
        }
        return authCallback
    }

    //GetUserName By Access Token
    fun callGraphAPI(authenticationResult: IAuthenticationResult) {
        // Launched on GlobalScope, so it is tied to no lifecycle, then switched to the main thread
        // before the request is made.
        GlobalScope.launch {
            withContext(Dispatchers.Main) {

                val url = "https://graph.microsoft.com/v1.0/me"

                GraphRequest.get(
                    BaseApplication.getInstance(),
                    url,
                    authenticationResult.accessToken,
                    { response ->
                        Log.d("SSOUtils", "Response: $response")
                        // A token reaches the listener only after the Graph call succeeds; a
                        // failure here or in MSAL gives it a null token. It reads the listener
                        // field at response time, so the latest signIn caller receives the result.
                        listener?.onTokenReceived(authenticationResult.accessToken,response.get("userPrincipalName").toString())
                    },
                    { error ->
                        Log.d("SSOUtils", "Error: $error")
                        listener?.onTokenReceived(null, "")
                    }
                )

            }
        }

    }

    //    登录
    fun signIn(mActivity: Activity, ssoSignListener: TokenListener) {
        // The listener is replaced before the readiness check, so if the client is not created yet
        // the caller gets no callback at all.
        listener = ssoSignListener
        if (singleAccountApp == null) {
            return
        }

        // Lowercasing "user.read" and splitting it on spaces yields the one-element scope list
        // [user.read]; a space-separated string would yield one scope per word.
        val signInParameters: SignInParameters = SignInParameters.builder()
            .withActivity(mActivity)
            .withLoginHint(null)
            .withScopes(listOf(*"user.read".lowercase(Locale.getDefault()).split(" ").toTypedArray()))
            .withCallback(createAuthCallback())
            .build()
        singleAccountApp?.signIn(signInParameters)
    }

    //退出登录
    fun signOut() {
        if (singleAccountApp == null) {
            return
        }

        singleAccountApp?.signOut(object : ISingleAccountPublicClientApplication.SignOutCallback {
            override fun onSignOut() {
                // The cached account is cleared only once MSAL confirms sign-out; on error it is
                // kept.
                account = null
                Log.e("SSOUtils", "onSignOut: -------")
            }

            override fun onError(exception: MsalException) {
                Log.e("SSOUtils", "onError: -------" + exception.message)
            }
        })
    }

    //获取accessToken回调
    interface TokenListener {
        /**
         * Receives a null accessToken and an empty userPrincipalName on failure, and both values
         * filled after a successful Graph lookup.
         */
        fun onTokenReceived(accessToken: String?, userPrincipalName: String)
    }
}
