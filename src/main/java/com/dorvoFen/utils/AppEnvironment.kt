/*
 * Serves app-wide settings: theme mode and two boolean flags are read and written straight through
 * UserStore fields, while country and language are looked up from the application context on each
 * call, with nothing cached here.
 */
package com.dorvoFen.utils

import android.content.Context
import android.telephony.TelephonyManager
import com.belrovio.base.BaseApplication
import com.dorvoFen.language.LanguageManager
import app.common.LocaleUtils
import app.common.StringUtils
import app.preference.UserStore

object AppEnvironment {
    
    fun getThemeMode(): Int {
        return UserStore.accountDetailGuide
    }
    
    fun getCountryCode(): String {
        val context = BaseApplication.getInstance()
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

        // 优先获取应用区域设置
        val countryCode = when {
            !StringUtils.isEmpty(LocaleUtils.getLocale(context).country) -> 
                LocaleUtils.getLocale(context).country  // 例如 "US", "CN"
            !StringUtils.isEmpty(telephonyManager.simCountryIso) -> 
                telephonyManager.simCountryIso // SIM 卡国家
            else -> telephonyManager.networkCountryIso // 网络国家
        }
        
        if (StringUtils.isEmpty(countryCode)) {
            return ""
        }

        return countryCode!!
    }
    
    fun isDarkModeOn(): Boolean {
        return UserStore.userSetFastCloseState
    }
    
    fun setThemeMode(mode: String?) {
        // mode must be a numeric string: null throws NullPointerException and text such as "dark"
        // throws NumberFormatException.
        UserStore.accountDetailGuide = mode!!.toInt()
    }
    
    fun getCurrentLanguage(): String {
        return LanguageManager.currentLanguageCode(BaseApplication.getInstance())
    }

    fun getLanguageCode(): String {
        return getCurrentLanguage()
    }
    
    fun isLightModeOn(): Boolean {
        return UserStore.userSetFastCloseTipState
    }
    
    fun setDarkModeEnabled(enabled: Boolean) {
        UserStore.userSetFastCloseState = enabled
    }
    
    fun setAutoRefreshEnabled(enabled: Boolean) {
        UserStore.userSetFastCloseTipState = enabled
    }
}
