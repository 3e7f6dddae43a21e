/*
 * Holds the current trading account in memory and mirrors it into MMKV as Gson JSON, with a second
 * key for the latest non-null account. All account reads and derived flags go through
 * getCurrentAccount, which loads the stored JSON lazily, once; the aliases only forward. The
 * account list stays in memory and is copied in and out.
 */
package account

import com.google.gson.Gson
import com.selraren.business.bean.AccountInfo
import com.tencent.mmkv.MMKV
import livedata.AccountInfoLiveData

/**
 * 当前交易账号管理：内存中保存当前账号与账号列表，当前账号以 JSON 存入 MMKV，重启后恢复。
 *
 * The setters only store. Publishing a change is the caller's step, through AccountInfoLiveData
 * (or refreshAccount, which stores and publishes). clear() drops the current account and the list
 * but keeps the last account, which getLastAccountInfo() still returns after logout.
 */
object AccountManager {
    /**
     * JSON of the current account; removed by clear() and by setCurrentAccount(null).
     */
    private const val KEY_ACCOUNT_INFO = "account_info"
    /**
     * Written with each non-null account and never removed in this object.
     */
    private const val KEY_LAST_ACCOUNT_INFO = "last_account_info"

    private val gson = Gson()

    private var currentAccount: AccountInfo? = null

    // The stored account is read once, on first access.
    private var restored = false

    /**
     * Never persisted: after a restart it stays empty until saveAccountList runs.
     */
    private val accountList = ArrayList<AccountInfo>()

    val instance: AccountManager
        get() = this

    @JvmStatic
    @Synchronized
    fun getCurrentAccount(): AccountInfo? {
        // The first call loads from MMKV; a missing, empty or unparsable value leaves the account
        // null, and later calls return the cache without touching storage.
        if (!restored) {
            restored = true
            currentAccount = read(KEY_ACCOUNT_INFO)
        }
        return currentAccount
    }

    @JvmStatic
    fun getAccountInfo(): AccountInfo? = getCurrentAccount()

    @JvmStatic
    fun currentAccount(): AccountInfo? = getCurrentAccount()

    @JvmStatic
    fun getSelectedAccount(): AccountInfo? = getCurrentAccount()

    @get:JvmName("accountInfo")
    val accountInfo: AccountInfo?
        get() = getCurrentAccount()

    /** 保存当前账号；null 表示没有当前账号 */
    @JvmStatic
    @Synchronized
    fun setCurrentAccount(info: AccountInfo?) {
        // Marks the cache as loaded so getCurrentAccount won't replace this value with stored
        // JSON.
        restored = true
        currentAccount = info
        val mmkv = MMKV.defaultMMKV()
        if (info == null) {
            mmkv.removeValueForKey(KEY_ACCOUNT_INFO)
        } else {
            val json = gson.toJson(info)
            mmkv.encode(KEY_ACCOUNT_INFO, json)
            // The same JSON goes to the last-account key, which getLastAccountInfo falls back to
            // once the current account is null.
            mmkv.encode(KEY_LAST_ACCOUNT_INFO, json)
        }
    }

    @JvmStatic
    fun saveAccount(info: AccountInfo?) = setCurrentAccount(info)

    @JvmStatic
    fun saveAccountInfo(info: AccountInfo?) = setCurrentAccount(info)

    @JvmStatic
    fun setAccountInfo(info: AccountInfo?) = setCurrentAccount(info)

    @JvmStatic
    fun selectAccount(info: AccountInfo?) = setCurrentAccount(info)

    @JvmStatic
    fun cacheAccount(info: AccountInfo?) = setCurrentAccount(info)

    /** 重新保存账号并通知观察者刷新 */
    @JvmStatic
    fun refreshAccount(info: AccountInfo?) {
        // Storing before publishing means an observer that reads AccountManager when notified
        // already sees the new account.
        setCurrentAccount(info)
        AccountInfoLiveData.update(info)
    }

    /** 最近一次保存的账号，退出登录后仍保留 */
    @JvmStatic
    fun getLastAccountInfo(): AccountInfo? = getCurrentAccount() ?: read(KEY_LAST_ACCOUNT_INFO)

    /** 当前账号号码，没有账号时为空串 */
    @JvmStatic
    fun getAccount(): String = getCurrentAccount()?.account ?: ""

    /**
     * Null when there is no account, where getAccount() gives an empty string.
     */
    val userId: String?
        get() = getCurrentAccount()?.account

    /** 当前账号币种，没有账号时为空串 */
    @JvmStatic
    fun currency(): String = getCurrentAccount()?.currency ?: ""

    @JvmStatic
    fun getCurrency(): String = currency()

    val currencyCode: String
        get() = currency()

    val accountCurrency: String
        get() = currency()

    @JvmStatic
    fun isLoggedIn(): Boolean = getCurrentAccount() != null

    @JvmStatic
    fun isAccountSelected(): Boolean = getCurrentAccount() != null

    @JvmStatic
    fun hasAccount(): Boolean = getCurrentAccount() != null

    @JvmStatic
    fun getRepositoryHolder(): AccountInfo? = getCurrentAccount()

    @JvmStatic
    fun isDemo(): Boolean {
        // No account counts as not demo; with one, a live flag that is false or null counts as
        // demo.
        val info = getCurrentAccount() ?: return false
        return info.itIsLive != true
    }

    /** 只有 MT5 有触发价（stop limit），其它平台隐藏触发价一栏 */
    @JvmStatic
    fun isTriggerHidden(): Boolean = getCurrentAccount()?.serverPlatform != "MT5"

    /** MT4 账号手数保留 2 位小数，其它 4 位 */
    @JvmStatic
    fun usesTwoDecimals(): Boolean = getCurrentAccount()?.serverPlatform == "MT4"

    @JvmStatic
    fun isTwoDecimalLots(): Boolean = usesTwoDecimals()

    /** 无小数货币（如 JPY）的账号金额按整数显示 */
    @JvmStatic
    fun isIntegerDisplay(): Boolean = currency().equals("JPY", ignoreCase = true)

    /** 保证金比例同样按整数显示 */
    @JvmStatic
    fun isWholePercent(): Boolean = isIntegerDisplay()

    /** MT5 账号按品种的保证金货币计算 */
    val isMarginAccount: Boolean
        get() = getCurrentAccount()?.serverPlatform == "MT5"

    /** 账号默认杠杆，没有账号或未设置时为 "1" */
    val defaultMarginPercent: String
        get() {
            val leverage = getCurrentAccount()?.leverage?.toString()
            // Example: no account, no leverage, or leverage text that is empty all give "1";
            // otherwise the leverage's own text is returned.
            return if (leverage.isNullOrEmpty()) "1" else leverage
        }

    @JvmStatic
    @Synchronized
    fun saveAccountList(list: List<AccountInfo>?) {
        // Copies the given elements; null leaves the cache empty, and later changes to the
        // caller's list are not seen here.
        accountList.clear()
        if (list != null) accountList.addAll(list)
    }

    @JvmStatic
    fun setAccountList(list: List<AccountInfo>?) = saveAccountList(list)

    /** 缓存的账号列表（副本） */
    @JvmStatic
    @Synchronized
    fun getAccountList(): MutableList<AccountInfo> = ArrayList(accountList)

    /** 退出登录：清除当前账号和账号列表 */
    @JvmStatic
    @Synchronized
    fun clear() {
        // Keeps getCurrentAccount from reading storage again; the last-account key stays in place.
        restored = true
        currentAccount = null
        accountList.clear()
        MMKV.defaultMMKV().removeValueForKey(KEY_ACCOUNT_INFO)
    }

    /**
     * Returns null for an absent or empty key, and also when Gson throws while parsing, after
     * printing the error.
     */
    private fun read(key: String): AccountInfo? {
        val json = MMKV.defaultMMKV().decodeString(key)
        if (json.isNullOrEmpty()) return null
        return try {
            gson.fromJson(json, AccountInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
