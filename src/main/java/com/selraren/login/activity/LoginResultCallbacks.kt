/*
 * Every class here is LoginResultCallback under another name, so a change to the base changes all
 * the login and register observers at once. Whether a state arrives as a LiveData value or as a
 * plain function call, it goes through invoke, which switches on the ResultState subtype. Any
 * other value, including null, is ignored.
 */
package com.selraren.login.activity

import androidx.lifecycle.Observer
import callback.DataCallback
import com.belrovio.base.StatusView
import com.belrovio.base.state.EBaseViewStatus
import com.belrovio.util.ToastView
import state.ResultState

/**
 * Hands each ResultState of a login request to its DataCallback: onComplete first, then onSuccess
 * with the data or onError with the code and message (an error also shows the failure toast).
 * With showStatus the state also switches the status view (loading, success, error). It takes
 * Any? so that FunctionObserver23 can wrap it; it is also an Observer, observed directly.
 */
open class LoginResultCallback<T>(
    private val showStatus: Boolean,
    private val statusView: StatusView,
    private val callback: DataCallback<T>,
) : (Any?) -> Unit, Observer<Any?> {

    /**
     * LiveData delivers through onChanged, and forwarding keeps a single path for both uses.
     */
    override fun onChanged(value: Any?) = invoke(value)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(result: Any?) {
        when (result) {
            is ResultState.Loading -> {
                // Loading only touches the status view. The callback hears nothing until a result
                // arrives.
                if (showStatus) statusView.setStatus(EBaseViewStatus.LOADING)
            }

            is ResultState.Success<*> -> {
                // onComplete always runs before onSuccess or onError, so whatever it resets is
                // already reset when the result handlers run.
                callback.onComplete()
                if (showStatus) statusView.setStatus(EBaseViewStatus.SUCCESS)
                // The cast is unchecked because T is erased. Data of the wrong type passes here
                // and fails only where the callback uses it as T.
                callback.onSuccess(result.data as T?)
            }

            is ResultState.Error -> {
                callback.onComplete()
                if (showStatus) statusView.setStatus(EBaseViewStatus.ERROR)
                // The callback receives the code and message before the toast. The failure toast
                // appears even when showStatus is false.
                callback.onError(result.error.errorCode, result.error.errorMsg)
                ToastView.showTip(result.error.errorMsg, ToastView.TipType.FAIL)
            }
        }
    }
}

/** LoginActivity's observers, one per request as in the screen's code. */
class AreaCodeCallback<T>(showStatus: Boolean, statusView: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showStatus, statusView, callback)

/**
 * These subclasses add no behavior of their own; each one behaves exactly like
 * LoginResultCallback.
 */
class SendCodeCallback<T>(showStatus: Boolean, statusView: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showStatus, statusView, callback)

class CaptchaCallback<T>(showStatus: Boolean, statusView: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showStatus, statusView, callback)

class SendSmsCallback<T>(showStatus: Boolean, statusView: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showStatus, statusView, callback)

class CodeLoginCallback<T>(showStatus: Boolean, statusView: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showStatus, statusView, callback)

class PasswordLoginCallback<T>(showStatus: Boolean, statusView: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showStatus, statusView, callback)

class SalesLoginCallback<T>(showStatus: Boolean, statusView: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showStatus, statusView, callback)

class AccountInfoCallback<T>(showStatus: Boolean, statusView: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showStatus, statusView, callback)

class UserInfoCallback<T>(showStatus: Boolean, statusView: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showStatus, statusView, callback)

class GoogleLoginCallback<T>(showStatus: Boolean, statusView: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showStatus, statusView, callback)

class AdListCallback<T>(showStatus: Boolean, statusView: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showStatus, statusView, callback)

/** RegisterActivity's observers, one per request as in the screen's code. */
class AreaCodeObserver<T>(showLoading: Boolean, activity: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showLoading, activity, callback)

/**
 * showLoading and activity are passed on as showStatus and statusView, so any StatusView works
 * here, not only an activity.
 */
class SendCodeObserver<T>(showLoading: Boolean, activity: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showLoading, activity, callback)

class CaptchaObserver<T>(showLoading: Boolean, activity: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showLoading, activity, callback)

class SendSmsObserver<T>(showLoading: Boolean, activity: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showLoading, activity, callback)

class LoginObserver<T>(showLoading: Boolean, activity: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showLoading, activity, callback)

class AccountInfoObserver<T>(showLoading: Boolean, activity: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showLoading, activity, callback)

class UserInfoObserver<T>(showLoading: Boolean, activity: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showLoading, activity, callback)

class GoogleLoginObserver<T>(showLoading: Boolean, activity: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showLoading, activity, callback)

class AdListObserver<T>(showLoading: Boolean, activity: StatusView, callback: DataCallback<T>) :
    LoginResultCallback<T>(showLoading, activity, callback)
