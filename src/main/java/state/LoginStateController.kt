/*
 * The object is itself the login LiveData, and it also owns private LiveData for user info and for
 * the service-unread flag. Every setter goes through update, which sets the value directly on the
 * main thread and posts it from any other thread. Several method pairs are aliases over the same
 * source, so observers under either name receive identical values.
 */
package state

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.selraren.business.bean.UserInfo

/**
 * 登录状态通知：值为 true 表示已登录，false 表示已退出。另有用户信息和客服未读两路通知。
 *
 * Setters may be called from any thread: off the main thread they post the value.
 */
object LoginStateController : MutableLiveData<Boolean>() {

    private val userInfoLiveData = MutableLiveData<UserInfo>()

    private val serviceUnreadLiveData = MutableLiveData<Boolean>()

    val instance: LoginStateController
        get() = this

    /** 登录后需要刷新页面数据 */
    var needRefresh = false

    /**
     * A value that was never set counts as logged out, since null is not true.
     */
    var isLoggedIn: Boolean
        get() = value == true
        @JvmName("changeLoggedIn")
        set(loggedIn) {
            setLoggedIn(loggedIn)
        }

    fun setLoggedIn(loggedIn: Boolean) {
        update(this, loggedIn)
    }

    fun setLoginState(loggedIn: Boolean) = setLoggedIn(loggedIn)

    fun setUserInfo(userInfo: UserInfo) {
        update(userInfoLiveData, userInfo)
    }

    /** 收到用户信息即视为已登录 */
    fun onUserInfoUpdated(userInfo: UserInfo) {
        setUserInfo(userInfo)
        setLoggedIn(true)
    }

    fun observeLoginState(owner: LifecycleOwner, observer: Observer<in Boolean>) {
        observe(owner, observer)
    }

    /** 与 observeLoginState 同一来源：false 表示已退出登录 */
    fun observeLoggedOut(owner: LifecycleOwner, observer: Observer<in Boolean>) {
        observe(owner, observer)
    }

    fun observeUserInfo(owner: LifecycleOwner, observer: Observer<in UserInfo>) {
        userInfoLiveData.observe(owner, observer)
    }

    fun observeServiceUnread(owner: LifecycleOwner, observer: Observer<in Boolean>) {
        serviceUnreadLiveData.observe(owner, observer)
    }

    fun observeCustomerRedDot(owner: LifecycleOwner, observer: Observer<in Boolean>) {
        serviceUnreadLiveData.observe(owner, observer)
    }

    private fun <T> update(liveData: MutableLiveData<T>, value: T) {
        // setValue is allowed only on the main thread. postValue delivers later on the main
        // thread, so several quick posts may reach observers only as the last value.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.setValue(value)
        } else {
            liveData.postValue(value)
        }
    }
}
