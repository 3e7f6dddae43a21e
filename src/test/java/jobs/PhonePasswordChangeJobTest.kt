package jobs

import com.selraren.business.manager.data.UserInfoManager
import com.selraren.login.LoginViewModel
import com.selraren.profile.viewmodel.SetUpViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BrokerServer

/** Job: PhonePasswordChangeActivity's flow — a code to the user's phone, the new password, then a log-in with it. */
@RunWith(RobolectricTestRunner::class)
class PhonePasswordChangeJobTest {
    companion object {
        @BeforeClass @JvmStatic fun server() = BrokerServer.start()
    }

    @Test
    fun smsCodeSetsTheNewPasswordAndLogsInWithIt() {
        val mobile = Jobs.phone()
        Jobs.logIn(mobile)
        val vm = SetUpViewModel()
        vm.mobile.value = mobile
        vm.areaCode.value = Jobs.AREA
        Jobs.ok(vm.sendCodeResult) { vm.sendCode() }
        val params = JSONObject().put("code", BrokerServer.smsCode(Jobs.AREA, mobile)).put("password", "changed123")
        val token = Jobs.ok(vm.autoLoginResult) { vm.submit(1, params) }
        assertTrue(!token.isNullOrEmpty())
        assertEquals(token, UserInfoManager.getAccount())

        val login = LoginViewModel()
        assertTrue(Jobs.ok(login.getPasswordLoginResult()) { login.passwordLogin(mobile, "changed123", Jobs.AREA) }.token.isNotEmpty())
    }
}
