package app.common

import java.util.TimeZone

/**
 * 设备当前时区，作为请求头 Time-Zone 发送
 */
object TimeZoneHelper {

    /** 设备时区 id，如 "Asia/Shanghai" */
    @JvmStatic
    fun getTimeZone(): String = TimeZone.getDefault().id
}
