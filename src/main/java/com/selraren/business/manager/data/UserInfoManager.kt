package com.selraren.business.manager.data

import common.ModeHelper
import app.preference.UserStore
import com.belrovio.base.ext.GsonUtils
import com.google.gson.reflect.TypeToken
import com.selraren.business.bean.AppConfig
import com.selraren.business.bean.UserInfo

/**
 * time and flag are held only in memory; every other value is read from or written to UserStore.
 */
object UserInfoManager {
    @JvmField
    var time:String? = null
    @JvmField
    var flag:Boolean = false

    fun getAccount(): String {
        return UserStore.getToken2()
    }
    fun getToken(): String {
        return UserStore.getGoogleEmail2()
    }
    fun getUserId(): String {
        // Falls back to "0" when no user info or no id is stored.
        if (getUserInfo()?.id==null) return "0"
        return getUserInfo()?.id.toString()
    }
    fun getCountry(): String {
        val country = UserStore.getCountry2()
        // An empty stored country is shown as "_ _".
        if (country.isEmpty()) return "_ _"
        return country
    }
    fun getMode(): Int {
        // A set time overrides the mode and must parse as an Int, or toInt throws. Otherwise 3
        // when isMode() is true, else 2.
        return if (time!= null) time!!.toInt() else if (ModeHelper.isMode()) 3 else 2
    }
    fun getUserEmail(): String {
        return UserStore.getToken2()
    }
    fun getUserInfo(): UserInfo? {
        return UserStore.getUserInfo2()
    }

    fun getAppConfig(): AppConfig? {
        val json = UserStore.getAppConfig2()
        // Any parse failure is printed and turned into null.
        try {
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
        UserStore.setToken("")
        UserStore.clearUserData()
    }

    fun setUserId(id:String){
        UserStore.setUserId(id)
    }
    fun setToken(token:String){
        UserStore.setToken(token)
    }
    fun setGoogleEmail(googleEmail: String){
        UserStore.setGoogleEmail(googleEmail)
    }
    fun setCountry(country: String){
        UserStore.setCountry(country)
    }
    fun setTime(time: String){
        this.time = time
    }
    fun setRememberMe(rememberMe:Boolean){
        UserStore.setSales(rememberMe)
    }
    fun setUserInfo(userInfo: UserInfo){
        UserStore.setUserInfo(userInfo)
    }
    fun setAppConfig(appConfig:AppConfig){
        UserStore.setAppConfig(GsonUtils.toJson(appConfig).toString())
    }
}
