/*
 * Decides whether the current moment falls in a trading session and formats trade timestamps.
 * isTradingTime picks the TradeTime entry for today's weekday code and checks its "HH:mm-HH:mm"
 * slots through isInTimeSlots and isWithinRange. If a second slot list is given, the current time
 * must match there too. Weekday and range checks use a zone named "GMT+" plus
 * UserInfoManager.getMode(), while the seconds-based formatters subtract that mode times 3600
 * before formatting in the default zone.
 */
package com.selraren.business.utils

import com.selraren.business.bean.TradeTime
import com.selraren.business.manager.data.UserInfoManager
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object TradeTimeUtils {

    val hourMinuteFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    val timeFormat: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    val dateTimeFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val monthDayFormat: DateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
    val monthDayTimeFormat: DateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())

    fun isWithinRange(startHour: Int, startMinute: Int, endHour: Int, endMinute: Int): Boolean {
        val timeZone = TimeZone.getTimeZone("GMT+"+UserInfoManager.getMode())

        // 构造今天的开始时间
        val start = Calendar.getInstance(timeZone)
        // Only time fields are set, so start and end both fall on today in that zone, and a range
        // whose end precedes its start never holds.
        start.set(Calendar.HOUR_OF_DAY, startHour)
        start.set(Calendar.MINUTE, startMinute)
        start.set(Calendar.SECOND, 0)

        // 构造今天的结束时间，23:59 视为当天 24:00
        val end = Calendar.getInstance(timeZone)
        // The lenient Calendar rolls hour 24 to 00:00 of the next day, so a slot ending at 23:59
        // still covers 23:59:30.
        if(endHour == 23 && endMinute == 59){
            end.set(Calendar.HOUR_OF_DAY, 24)
            end.set(Calendar.MINUTE, 0)
        }else{
            end.set(Calendar.HOUR_OF_DAY, endHour)
            end.set(Calendar.MINUTE, endMinute)
        }
        end.set(Calendar.SECOND, 0)
        end.set(Calendar.MILLISECOND, 0)

        // 当前时间
        val now = Calendar.getInstance(timeZone)

        // 判断是否在开始时间（含）与结束时间（不含）之间
        return (now.after(start) || now == start) && now.before(end)
    }

    fun getCurrentWeekDay(): String {
        val calendar = Calendar.getInstance()
        // Setting the zone keeps the same instant, so DAY_OF_WEEK is the weekday in that zone,
        // which can differ from the device's weekday.
        calendar.timeZone = TimeZone.getTimeZone("GMT+"+UserInfoManager.getMode())
        // 获取当前星期对应的整型值
        val week = calendar.get(Calendar.DAY_OF_WEEK)
        // These codes are matched against TradeTime.enDay in isTradingTime.
        return when (week) {
            Calendar.MONDAY -> "1"    // 周一 → Monday
            Calendar.TUESDAY -> "2"    // 周二 → Tuesday
            Calendar.WEDNESDAY -> "3"
            Calendar.THURSDAY -> "4"
            Calendar.FRIDAY -> "5"
            Calendar.SATURDAY -> "6"
            else -> "0"                  // 周日 → Sunday
        }
    }

    fun isInTimeSlots(timeSlotList: List<String>, isAllDay:Boolean = false): Boolean {
        return timeSlotList.any { ts ->
            val times = ts.split("-")
            // An entry like "09:00-17:30" yields 9, 0, 17, 30. Entries that do not split into two
            // parts with a colon on each side count as false, and non-numeric parts make toInt
            // throw NumberFormatException.
            if (times.size == 2) {
                val startTs = times[0].split(":")
                val endTs = times[1].split(":")
                if(startTs.size >= 2 && endTs.size >= 2){
                    val startHour = startTs[0].toInt()
                    val startMinute = startTs[1].toInt()
                    val endHour = endTs[0].toInt()
                    val endMinute = endTs[1].toInt()
                    // 00:00-00:00 视为无效时段
                    if(startTs[0] == "00" && startTs[1] == "00" && endTs[0] == "00" && endTs[1] == "00"){
                        false
                    }else{
                        isWithinRange(startHour,startMinute,endHour,endMinute)
                    }
                }else{
                    false
                }
            }else{
                false
            }
        }
    }

    fun isTradingTime(timeList: List<TradeTime>?, allTimeList: List<String>? ): Boolean {
        // A null or empty list, no entry for today, or an entry with no slots all yield false.
        val list = timeList?: return false
        if(list.isNotEmpty()){
            val currentWeek = getCurrentWeekDay()
            // The first entry whose enDay equals today's code is used, and later entries for the
            // same day are ignored.
            val tradeTime = list.find { trade->
                trade.enDay == currentWeek
            }?: return false
            val timeSlotList = tradeTime.timeSlotList
            if (!timeSlotList.isNullOrEmpty()) {
                val isAtTimeSlots = this.isInTimeSlots(timeSlotList)
                if(allTimeList.isNullOrEmpty()){
                    return isAtTimeSlots
                }else{
                    // allTimeList is consulted only after timeSlotList has matched, so both must
                    // hold.
                    return if(isAtTimeSlots){
                        this.isInTimeSlots(allTimeList, isAllDay = true)
                    } else false
                }
            } else {
                return false
            }
        } else {
            return false
        }
    }

    fun formatUtcTime(isoString: String?): String? {
        // The Z is a literal and the zone is forced to UTC, so "T08:30:00Z" is read as UTC and
        // printed in the default zone. Any failure is printed and null is returned.
        val isoFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault())
        isoFormat.timeZone = TimeZone.getTimeZone("GMT+0:00")
        try {
            var timeInMillis = isoFormat.parse(isoString).time
            return monthDayTimeFormat.format(timeInMillis)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    @Throws(ParseException::class)
    fun parseDateToMillis(dateStr: String): Long {
        val format = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        val date: Date = format.parse(dateStr)
        return date.time
    }

    /**
     * Subtracts 30 calendar days in the default zone and returns epoch seconds, with the
     * milliseconds dropped by integer division.
     */
    fun getThirtyDaysAgoSeconds(): Long {
        val calendar = Calendar.getInstance()
        val tz = TimeZone.getDefault()
        calendar.timeZone = tz
        calendar.time = Date()
        calendar.add(Calendar.DAY_OF_MONTH, -30)
        return calendar.time.time / 1000
    }

    fun getTimeZoneOffsetSeconds():Int{
        return UserInfoManager.getMode() * 3600
    }

    fun formatMonthDay(timeInMillis: Long): String {
        return if (timeInMillis == 0L) {
            ""
        } else {
            val timeZoneOffSet = getTimeZoneOffsetSeconds()
            // Input is epoch seconds. With a mode of 8, a value of 28800 is shifted to 0 before
            // being multiplied by 1000.
            return monthDayFormat.format((timeInMillis - timeZoneOffSet)*1_000);
        }
    }

    fun formatDateTime(timeInMillis: Long): String {
        return if (timeInMillis == 0L) {
            ""
        } else {
            val timeZoneOffSet = getTimeZoneOffsetSeconds()
            return dateTimeFormat.format((timeInMillis - timeZoneOffSet)*1_000);
        }
    }

    @Throws(ParseException::class)
    fun normalizeDateString(timeInMillis: String): String {
        // Parsing is lenient, so an out-of-range month rolls into the next year and comes back
        // normalized. A result at the epoch start gives an empty string.
        val format = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        val date: Date = format.parse(timeInMillis)
        val timeMillis = date.time / 1000
        return if (timeMillis == 0L) "" else format.format(timeMillis * 1_000)
    }

    fun formatTime(timeInMillis: Long?): String {
        val millis = timeInMillis ?: return ""
        if (millis == 0L) {
            return ""
        } else {
            // Input is epoch seconds, so 3661 prints as 01:01:01 in a zone with no offset.
            return timeFormat.format(Date(millis * 1_000))
        }
    }

}
