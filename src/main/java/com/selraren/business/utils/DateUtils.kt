/*
 * Turns epoch values into display text and "yyyy.MM.dd" strings into day-boundary milliseconds,
 * using the device's default zone and locale. The formatters return an empty string for 0.
 * formatRelativeTime picks a form by the entry's age and falls back to formatSlashDateTime for
 * entries from earlier years.
 */
package com.selraren.business.utils

import com.selraren.business.manager.data.UserInfoManager
import config.AppConfig2
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object DateUtils {

    /**
     * Evaluated once, on first use of the object. A mode of 8 gives 28800, and later mode changes
     * are not picked up.
     */
    val timeZoneOffsetSeconds = UserInfoManager.getMode() * 3600

    val hourMinuteFormat: DateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    val timeFormat: DateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
    val dateTimeFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
    val monthDayFormat: DateFormat = SimpleDateFormat("MM-dd", Locale.getDefault())
    val monthDayTimeFormat: DateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())

    fun formatDotDate(timeInMillis: Long): String {
        return if (timeInMillis == 0L) "" else SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
            .format(timeInMillis)
    }

    @Throws(ParseException::class)
    fun parseStartOfDayMillis(dateStr: String): Long {
        // Text that does not match yyyy.MM.dd from its start raises ParseException.
        val date = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).parse(dateStr)!!
        return getStartOfDayMillis(date)
    }

    @Throws(ParseException::class)
    fun parseEndOfDayMillis(dateStr: String): Long {
        val date = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).parse(dateStr)!!
        return getEndOfDayMillis(date)
    }

    /**
     * Works on a Calendar in the default zone, so 10:15:30.250 becomes 00:00:00.000 of the same
     * day and the given Date is left unchanged.
     */
    fun getStartOfDayMillis(date: Date): Long {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time.time
    }

    /**
     * Pairs with getStartOfDayMillis to give an inclusive day range ending at 23:59:59.999.
     */
    fun getEndOfDayMillis(date: Date): Long {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar[Calendar.HOUR_OF_DAY] = 23
        calendar[Calendar.MINUTE] = 59
        calendar[Calendar.SECOND] = 59
        calendar[Calendar.MILLISECOND] = 999
        return calendar.time.time
    }

    /**
     * 根据时间戳创建 UI 展示用的时间文案
     * 格式示例：yyyy/MM/dd HH:mm
     */
    fun formatSlashDateTime(timeInMillis: Long): String {
        // 将时间戳格式化为目标字符串
        val format = SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault())
        return when (timeInMillis) {
            0L -> ""
            else -> format.format(timeInMillis)
        }
    }

    fun formatDotDateValue(timeInMillis: Long): String {
        val format = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        return when (timeInMillis) {
            0L -> ""
            else -> format.format(timeInMillis)
        }
    }

    /**
     * The argument is read as epoch seconds and multiplied by 1000.
     */
    fun formatDateTimeSeconds(timeInMillis: Long): String {
        return if (timeInMillis == 0L) "" else dateTimeFormat.format(timeInMillis * 1000)
    }

    fun formatHourMinute(timeInMillis: Long): String {
        return if (timeInMillis == 0L) "" else hourMinuteFormat.format(timeInMillis)
    }

    fun formatMonthDay(timeInMillis: Long): String {
        return if (timeInMillis == 0L) "" else monthDayFormat.format(timeInMillis)
    }

    fun formatTimeOfDay(timeInMillis: Long): String {
        return if (timeInMillis == 0L) "" else hourMinuteFormat.format(timeInMillis)
    }

    fun formatRelativeTime(timeInMillis: Long): String {
        // A future timestamp gives a negative difference, which lands in the just-now branch.
        val diffMillis = System.currentTimeMillis() - timeInMillis
        val currentYear = Calendar.getInstance()[Calendar.YEAR]
        val targetCalendar = Calendar.getInstance()
        targetCalendar.timeInMillis = timeInMillis
        val targetYear = targetCalendar[Calendar.YEAR]
        return when {
            // TimeUnit.convert truncates, so 59 seconds is 0 minutes and shows as just now, while
            // 90 seconds shows as 1 minute.
            TimeUnit.MINUTES.convert(diffMillis, TimeUnit.MILLISECONDS) < 1L ->
                AppConfig2.instance.justNowText().toString()

            TimeUnit.MINUTES.convert(diffMillis, TimeUnit.MILLISECONDS) < 60L ->
                "${TimeUnit.MINUTES.convert(diffMillis, TimeUnit.MILLISECONDS)} ${AppConfig2.instance.minutesAgoText()}"

            // Reached only at 60 minutes or more. 125 minutes shows as 2 hours, and from 24 hours
            // on the year decides the format.
            TimeUnit.HOURS.convert(diffMillis, TimeUnit.MILLISECONDS) < 24L ->
                "${TimeUnit.HOURS.convert(diffMillis, TimeUnit.MILLISECONDS)} ${AppConfig2.instance.hoursAgoText()}"

            // When the entry falls in the current calendar year in the default zone, it shows as
            // MM-dd HH:mm without the year.
            currentYear == targetYear -> monthDayTimeFormat.format(timeInMillis)
            else -> formatSlashDateTime(timeInMillis)
        }
    }
}
