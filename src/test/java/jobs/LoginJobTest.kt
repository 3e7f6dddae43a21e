package jobs

import account.AccountManager
import com.selraren.business.manager.data.UserInfoManager
import com.selraren.login.LoginViewModel
import com.selraren.profile.viewmodel.SetUpViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BrokerServer

/** Job: log in with an SMS code and with phone + password, the token kept, log out. Needs the app's Application (ARouter, MMKV). */
@RunWith(RobolectricTestRunner::class)
class LoginJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    @Test
    fun smsCodeAndPasswordLoginKeepTheTokenAndLogOutDropsIt() {
        val mobile = Jobs.phone()
        val vm = Jobs.logIn(mobile)
        assertTrue(UserInfoManager.isLoggedIn())
        assertTrue(AccountManager.isLoggedIn())
        assertEquals(mobile, UserInfoManager.getUserInfo()?.mobile)

        // a password for this phone (forgotten-password page), then log out as Settings does
        Jobs.ok(vm.getVerifyCodeResult()) { vm.sendVerifyCode(Jobs.AREA, mobile, "3", "") }
        Jobs.ok(vm.getResetPhonePasswordResult()) {
            vm.forgetPhonPassword(Jobs.AREA, mobile, BrokerServer.smsCode(Jobs.AREA, mobile)!!, "secret12")
        }
        val setUp = SetUpViewModel()
        Jobs.ok(setUp.getLogoutResult()) { setUp.logout() }
        setUp.clearUserSession()
        assertFalse(UserInfoManager.isLoggedIn())
        assertFalse(AccountManager.isLoggedIn())

        val again = LoginViewModel()
        val login = Jobs.ok(again.getPasswordLoginResult()) { again.passwordLogin(mobile, "secret12", Jobs.AREA) }
        assertTrue(login.token.isNotEmpty())
        assertTrue(Jobs.result(again.getPasswordLoginResult()) { again.passwordLogin(mobile, "wrong999", Jobs.AREA) } is state.ResultState.Error)
    }
}
