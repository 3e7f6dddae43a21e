/*
 * Checks AccountManager's log-in and log-out against a real MMKV store under Robolectric.
 */
package account

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.selraren.business.bean.AccountInfo
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountManagerTest {
    @Test
    fun logInStoresTheAccountAndLogOutKeepsOnlyTheLastOne() {
        // MMKV must be initialized before any store is read.
        MMKV.initialize(ApplicationProvider.getApplicationContext<Application>())
        AccountManager.setCurrentAccount(AccountInfo(account = "1001", currency = "JPY", serverPlatform = "MT5"))
        assertTrue(AccountManager.isLoggedIn())
        assertEquals("1001", AccountManager.getAccount())
        // A JPY account is expected to show amounts as whole numbers.
        assertTrue(AccountManager.isIntegerDisplay())
        // The account is saved as a string under account_info that holds the account number.
        assertTrue(MMKV.defaultMMKV().decodeString("account_info")!!.contains("1001"))

        // After clear, the account_info key is removed and getAccount gives an empty string, yet
        // getLastAccountInfo still returns account 1001.
        AccountManager.clear()
        assertFalse(AccountManager.isLoggedIn())
        assertEquals("", AccountManager.getAccount())
        assertNull(MMKV.defaultMMKV().decodeString("account_info"))
        assertEquals("1001", AccountManager.getLastAccountInfo()?.account)
    }
}
