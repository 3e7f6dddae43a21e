/*
 * Holds the helpers the job tests share: until polls the main looper, result and ok wait on a view
 * model's LiveData for the answer to a call, and logIn chains them to log a new user in.
 */
package jobs

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.login.LoginViewModel
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import server.BrokerServer
import state.ResultState

/** Test plumbing: waits for the app's own LiveData results, and logs in as LoginActivity chains it. */
object Jobs {
    /**
     * AREA is the area code every logIn uses. phone gives a ten-digit number: a nanoTime remainder
     * of 12345 pads to 000012345 and gives 7000012345.
     */
    const val AREA = "44"

    fun phone() = "7" + (System.nanoTime() % 1_000_000_000L).toString().padStart(9, '0')

    /**
     * Runs queued main-looper work and sleeps 20 ms per round until done holds or ms pass. It
     * returns quietly on timeout, leaving callers to assert.
     */
    fun until(ms: Long = 15000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + ms
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The first non-loading state [start] puts into [live]. */
    fun <T> result(live: MutableLiveData<ResultState<T>>, start: () -> Unit): ResultState<T>? {
        var last: ResultState<T>? = null
        val observer = androidx.lifecycle.Observer<ResultState<T>> { last = it }
        live.observeForever(observer)
        // observeForever hands any stored value to the observer at once, so last is cleared before
        // start to keep an earlier result from counting.
        last = null
        start()
        // Loading states are passed over; if no answer comes within 15 s, the last state seen, or
        // null, is returned.
        until { last != null && last !is ResultState.Loading }
        live.removeObserver(observer)
        return last
    }

    /**
     * Unwraps Success. An Error fails the test with its code and message, and a missing answer
     * fails it with "no answer"; the throw after fail only satisfies the return type.
     */
    fun <T> ok(live: MutableLiveData<ResultState<T>>, start: () -> Unit): T = when (val r = result(live, start)) {
        is ResultState.Success -> r.data
        is ResultState.Error -> { fail("refused: ${r.error.errorCode} ${r.error.errorMsg}"); throw AssertionError() }
        else -> { fail("no answer"); throw AssertionError() }
    }

    /** Code login against the stand-in, then account and user info, as LoginActivity's observers chain them. */
    fun logIn(mobile: String = phone(), vm: LoginViewModel = LoginViewModel()): LoginViewModel {
        ApiClient.getInstance().setBaseUrl("https://relay.primary.example/")
        ok(vm.getVerifyCodeResult()) { vm.sendVerifyCode(AREA, mobile, "1", "") }
        // The code is read back from the server for this area and number. The login's token is
        // stored before the account and user info calls.
        val login = ok(vm.getCodeLoginResult()) { vm.codeLogin(AREA, mobile, BrokerServer.smsCode(AREA, mobile)!!) }
        UserInfoManager.setToken(login.token)
        ok(vm.getAccountInfoResult()) { vm.getAccountInfo() }?.let { vm.saveAccountInfo(it) }
        vm.completeLogin(ok(vm.getUserInfoResult()) { vm.loadUserInfo() })
        return vm
    }

    /**
     * The owner is already RESUMED, so LiveData observers bound to it are active from the start.
     */
    fun owner(): LifecycleOwner = object : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val lifecycle: Lifecycle get() = registry
    }
}
