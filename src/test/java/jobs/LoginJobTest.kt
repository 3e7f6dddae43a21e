/*
 * Drives the login module's view models and pages end to end against BrokerServer, which the
 * companion starts once before the tests. Each test first logs a user in with Jobs.logIn, and the
 * result is read from UserInfoManager and AccountManager. Jobs.ok is given a result LiveData and
 * the request that fills it, and returns the successful answer. Jobs.result returns the
 * ResultState itself. The tests cover four things: a password round trip with logout, the routed
 * e-mail bind page, the bind page's reaction to a later login state, and a Flutter channel request
 * answered with JSON.
 */
package jobs

import account.AccountManager
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import channel.AsyncChannelHandler
import com.alibaba.android.arouter.launcher.ARouter
import com.selraren.app.MainActivity
import com.selraren.login.R
import com.selraren.login.activity.ToBindEmailActivity
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.login.LoginViewModel
import com.selraren.profile.viewmodel.SetUpViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BrokerServer

/** Jobs: log in with an SMS code and with phone + password, the token kept, log out; a phone user binds an e-mail on
 * the routed bind page; a Flutter page's GET request (the log list). Needs the app's Application (ARouter, MMKV). */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    @Test
    fun smsCodeAndPasswordLoginKeepTheTokenAndLogOutDropsIt() {
        val mobile = Jobs.phone()
        val vm = Jobs.logIn(mobile)
        // Both stores are checked because they keep separate login flags, and the logout below
        // must clear each of them.
        assertTrue(UserInfoManager.isLoggedIn())
        assertTrue(AccountManager.isLoggedIn())
        assertEquals(mobile, UserInfoManager.getUserInfo()?.mobile)

        // a password for this phone (forgotten-password page), then log out as Settings does
        Jobs.ok(vm.getVerifyCodeResult()) { vm.sendVerifyCode(Jobs.AREA, mobile, "3", "") }
        // The reset takes the SMS code the server recorded for the send just above, so the send
        // must come first; the !! fails the test if no code was recorded.
        Jobs.ok(vm.getResetPhonePasswordResult()) {
            vm.forgetPhonPassword(Jobs.AREA, mobile, BrokerServer.smsCode(Jobs.AREA, mobile)!!, "secret12")
        }
        val setUp = SetUpViewModel()
        // Both the server logout and clearUserSession run before the checks, as Settings does.
        Jobs.ok(setUp.getLogoutResult()) { setUp.logout() }
        setUp.clearUserSession()
        assertFalse(UserInfoManager.isLoggedIn())
        assertFalse(AccountManager.isLoggedIn())

        // A new view model, so its password-login result starts with no value from the first
        // login.
        val again = LoginViewModel()
        val login = Jobs.ok(again.getPasswordLoginResult()) { again.passwordLogin(mobile, "secret12", Jobs.AREA) }
        assertTrue(login.token.isNotEmpty())
        // Jobs.result gives the raw ResultState rather than unwrapping a success, so the wrong
        // password can be checked to end as Error.
        assertTrue(Jobs.result(again.getPasswordLoginResult()) { again.passwordLogin(mobile, "wrong999", Jobs.AREA) } is state.ResultState.Error)
    }

    /**
     * Shared by the tests below; its shadow records every activity started from the application.
     */
    private val app = ApplicationProvider.getApplicationContext<android.app.Application>()

    @Test
    fun phoneUserBindsAnEmailOnTheRoutedPageAndLandsOnTheMainScreen() {
        Jobs.logIn()
        // The router starts the bind page on the application; the next line takes that recorded
        // intent and builds the activity from it.
        ARouter.getInstance().build("/login/bind_email").navigation()
        val page = Robolectric.buildActivity(ToBindEmailActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The nanoTime suffix gives each run an address not used before.
        val email = "bound${System.nanoTime()}@mail.example"
        page.findViewById<EditText>(R.id.etEmail).setText(email)
        page.findViewById<EditText>(R.id.etPassword).setText("secret12")
        page.findViewById<android.view.View>(R.id.tvBind).performClick()
        // The page finishes only after the bind request answers, so the profile is read after this
        // wait.
        Jobs.until { page.isFinishing }
        assertEquals(email, UserInfoManager.getUserInfo()?.email)
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun bindPageStaysOpenOverTheLogInBeforeItAndClosesOnALaterOne() {
        Jobs.logIn() // a new user's log-in sets the state before the bind page opens
        val page = Robolectric.buildActivity(com.selraren.login.activity.BindAccountActivity::class.java).setup().get()
        assertFalse("the page stays for the user to bind", page.isFinishing)
        // The page stayed open over the earlier login, so the close depends on this later change
        // of state.
        state.LoginStateController.setLoggedIn(true)
        assertTrue(page.isFinishing)
    }

    @Test
    fun flutterGetRequestGetsTheStandInsAnswer() {
        Jobs.logIn()
        var answer: Any? = null
        // The arguments mirror a Flutter call: an HTTP method, a path under the API base, and its
        // query params.
        val call = MethodCall("asyncRequest", mapOf("method" to "GET", "path" to "user/log/list", "params" to mapOf("pageNum" to 1, "pageSize" to 10)))
        AsyncChannelHandler(app).onMethodCall(call, object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {}
            override fun notImplemented() {}
        })
        Jobs.until { answer != null }
        // The answer's text is parsed as JSON holding the server's code and body.
        val json = JSONObject(answer.toString())
        assertEquals(200, json.getInt("code"))
        assertTrue(json.toString().contains("by SMS code"))
    }
}
