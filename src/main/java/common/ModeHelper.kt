package common

import java.util.Date
import java.util.TimeZone

/**
 * Summer/winter mode of the trade server's clock: GMT+3 in summer, GMT+2 in winter
 * (UserInfoManager.getMode). The server follows New York's daylight-saving dates.
 */
object ModeHelper {

    fun isMode(): Boolean = TimeZone.getTimeZone("America/New_York").inDaylightTime(Date())
}
