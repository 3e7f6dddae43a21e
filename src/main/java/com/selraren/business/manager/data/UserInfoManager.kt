/*
 * Exposes the signed-in user's data through one singleton, mostly as thin reads and writes of
 * UserStore properties. The user record, country and tokens live in UserStore, while time and flag
 * are held only in this object's memory. The app config is kept in UserStore as JSON, written by
 * setAppConfig and parsed back by getAppConfig. Login state depends solely on UserStore.token,
 * which logout empties before clearing the rest of the user data.
 */
package com.selraren.business.manager.data

import common.ModeHelper
import app.preference.UserStore
import com.belrovio.base.ext.GsonUtils
import com.google.gson.reflect.TypeToken
import com.selraren.business.bean.AppConfig
import com.selraren.business.bean.UserInfo

object UserInfoManager {
    @JvmField
    var time:String? = null
    @JvmField
    var flag:Boolean = false

    /**
     * Reads UserStore.token, the same value getUserEmail returns and isLoggedIn checks.
     */
    fun getAccount(): String {
        return UserStore.token
    }
    /**
     * Returns UserStore.googleEmail, the value setGoogleEmail stores.
     */
    fun getToken(): String {
        return UserStore.googleEmail
    }
    fun getUserId(): String {
        // A missing UserInfo and a UserInfo with a null id both yield "0".
        if (getUserInfo()?.id==null) return "0"
        return getUserInfo()?.id.toString()
    }
    fun getCountry(): String {
        val country = UserStore.country
        if (country.isEmpty()) return "_ _"
        return country
    }
    fun getMode(): Int {
        // A set time wins and must parse as an integer, or toInt throws NumberFormatException;
        // otherwise the result is 3 when ModeHelper.isMode() is true, else 2.
        return if (time!= null) time!!.toInt() else if (ModeHelper.isMode()) 3 else 2
    }
    fun getUserEmail(): String {
        return UserStore.token
    }
    fun getUserInfo(): UserInfo? {
        return UserStore.userInfo
    }

    fun getAppConfig(): AppConfig? {
        val json = UserStore.appConfig
        try {
            // Any parse failure is printed and turned into a null result.
            return GsonUtils.getGson().fromJson<AppConfig>(json,
                object : TypeToken<AppConfig>() {
                }.type)
        }catch (t: Throwable){
            t.printStackTrace()
        }
        return null
    }

    fun isLoggedIn():Boolean{
        //用户已登录
        return getAccount().isNotEmpty()
    }

    fun setFlag(flag: Boolean) {
        this.flag = flag
    }

    /**登出清理*/
    fun logout(){
        // The token is emptied here explicitly, so isLoggedIn turns false whatever clearUserData
        // removes.
        UserStore.token = ""
        UserStore.clearUserData()
    }

    fun setUserId(id:String){
        UserStore.userId = id
    }
    fun setToken(token:String){
        UserStore.token = token
    }
    fun setGoogleEmail(googleEmail: String){
        UserStore.googleEmail = googleEmail
    }
    fun setCountry(country: String){
        UserStore.country = country
    }
    fun setTime(time: String){
        this.time = time
    }
    fun setRememberMe(rememberMe:Boolean){
        UserStore.isSales = rememberMe
    }
    fun setUserInfo(userInfo: UserInfo){
        UserStore.userInfo = userInfo
    }
    fun setAppConfig(appConfig:AppConfig){
        UserStore.appConfig = GsonUtils.toJson(appConfig).toString()
    }

    // Other names that callers use for the members above.
    @JvmStatic
    val instance: UserInfoManager
        get() = this

    /** Server time zone offset in hours, see [getMode]. */
    @get:JvmName("mode")
    val mode: Int
        get() = getMode()

    /**
     * These JvmName getters let Java callers use mode(), userInfo() and the rest; each one
     * recomputes its value by calling the matching get method.
     */
    @get:JvmName("userInfo")
    val userInfo: UserInfo?
        get() = getUserInfo()

    @get:JvmName("userId")
    val userId: String
        get() = getUserId()

    @get:JvmName("appConfig")
    val appConfig: AppConfig?
        get() = getAppConfig()

    /** The stored area code / country as shown ("_ _" when unset), see [getCountry]. */
    @get:JvmName("displayName")
    val displayName: String
        get() = getCountry()

    fun getDisplayName(): String = getCountry()

    fun isLogin(): Boolean = isLoggedIn()

    fun saveUserInfo(userInfo: UserInfo) = setUserInfo(userInfo)
}
