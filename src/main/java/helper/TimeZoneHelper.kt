/*
 * Wraps UserInfoManager for Java callers. The user setters write straight through to it. The area
 * code is read from the stored user on every call rather than cached, so a newly saved user
 * changes the area code at once.
 */
package helper

import com.selraren.business.bean.UserInfo
import com.selraren.business.manager.data.UserInfoManager

/**
 * 登录用户资料与手机区号：读写 UserInfoManager 中的用户信息；区号取用户资料中的区号，没有时为默认区号。
 */
object TimeZoneHelper {

    /** 默认手机区号（澳大利亚） */
    private const val DEFAULT_AREA_CODE = "+61"

    @JvmStatic
    fun getUserInfo(): UserInfo? = UserInfoManager.getUserInfo()

    /** A null user (none stored) changes nothing. */
    @JvmStatic
    fun setUserInfo(userInfo: UserInfo?) {
        if (userInfo != null) UserInfoManager.setUserInfo(userInfo)
    }

    @JvmStatic
    fun saveUserInfo(userInfo: UserInfo?) = setUserInfo(userInfo)

    /** 更新已保存用户资料里的头像地址；没有用户资料时不变 */
    @JvmStatic
    fun setUserPhotoUrl(url: String) {
        // The stored user is changed in place and then handed back to setUserInfo; with no stored
        // user the url is dropped.
        UserInfoManager.getUserInfo()?.let {
            it.userPhotoUrl = url
            UserInfoManager.setUserInfo(it)
        }
    }

    /** 清除登录用户资料 */
    @JvmStatic
    fun clear() = UserInfoManager.logout()

    /** 用户资料中的区号，没有时为默认区号 */
    @JvmStatic
    fun getAreaCode(): String = AppConfig.getAreaCode()

    object AppConfig {
        @JvmStatic
        fun getAreaCode(): String {
            val areaCode = UserInfoManager.getUserInfo()?.areaCode
            // A missing user, a null areaCode and an empty one all give DEFAULT_AREA_CODE; e.g.
            // areaCode "" returns "+61".
            return if (areaCode.isNullOrEmpty()) DEFAULT_AREA_CODE else areaCode
        }

        @JvmStatic
        fun getDefaultAreaCode(): String = DEFAULT_AREA_CODE
    }
}
