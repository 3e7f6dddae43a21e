package data

import com.selraren.business.manager.data.UserInfoManager

/**
 * 交易服务器时区
 */
object TimeZoneHelper {

    /** 交易服务器相对 GMT 的小时数（如 2 表示 GMT+2） */
    @JvmStatic
    fun timeZoneOffset(): Int = UserInfoManager.getMode()
}
