/*
 * Works out how long until the current trading session closes or the next one opens, using
 * per-weekday lists of "HH:mm-HH:mm" slot strings. timeUntilClose and timeUntilOpen first try
 * today's ranges. When none apply, they search the weekday list with findNextTradeDay and turn
 * that day's slots into epoch-millisecond ranges with getTradingRanges or buildRanges. Exception
 * slots narrow default slots to their overlap. The search records visited weekdays in the shared
 * usedDays list, and the searching helpers call resetUsed before returning so the next search
 * starts empty. Wall-clock times are resolved in the GMT offset from UserInfoManager.getMode().
 */
package com.dorvoFen.utils

import app.common.LoggerUtils
import com.selraren.business.bean.TradeTime
import com.selraren.business.manager.data.UserInfoManager
import java.util.Calendar
import java.util.TimeZone

/** 交易日时段计算器，根据交易时段数据计算时段与时长。 */
object TradeSessionCalc {

    /** 查找下一交易日时已经处理过的日期 */
    @JvmField
    val usedDays = mutableListOf<String>()

    /**
     * Adds a weekday once, so repeated calls for the same day leave the list unchanged.
     */
    fun markUsed(day: String) {
        if (!isUsed(day)) usedDays.add(day)
    }

    /**
     * Counts days forward from weekday from to weekday to, wrapping past the week end. For inputs
     * within one week the result is 0 to 6. Example: from 7 (Saturday+1) to 2 (Monday+1) gives -5,
     * plus 7, so 2 days.
     */
    fun dayOffset(from: Int, to: Int): Int {
        val diff = to - from
        return if (diff < 0) diff + 7 else diff
    }
    fun isUsed(day: String) = day in usedDays

    /**
     * Called before every return of computeOpenRanges and findNextSessions.
     */
    fun resetUsed() = usedDays.clear()

    /**
     * 将毫秒差转成 "x 天 x 时 x 分 x 秒"
     */
    fun formatDuration(ms: Long): String {
        // Works in whole seconds, so leftover milliseconds are dropped. Example: 90061000 ms is
        // 90061 s, giving "1 天 1 时 1 分 1 秒". The day part is left out when zero, but hours,
        // minutes and seconds are always shown.
        val totalSeconds = ms / 1000
        val days = totalSeconds / 86400
        val hours = (totalSeconds % 86400) / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        return buildList {
            if (days > 0) add("$days 天")
            add("$hours 时")
            add("$minutes 分")
            add("$seconds 秒")
        }.joinToString(" ")
    }


    /**
     * 获取当前时间的Calendar实例，确保使用GMT+mode时区
     */
    fun currentCalendar(): Calendar {
        val calendar = Calendar.getInstance()
        // 确保使用正确的时区
        calendar.timeZone = TimeZone.getTimeZone("GMT+${UserInfoManager.getMode()}")
        return calendar
    }

    /**
     * 现在离闭市还有多久？
     * @return 毫秒；-1 表示闭市/没数据
     */
    fun timeUntilClose(
        defaultSessions: List<TradeTime>?,
        exceptionSessions: List<String>?,
        specialSessions: List<TradeTime>?
    ): Long {
        if (defaultSessions.isNullOrEmpty()) return -1L

        val currentWeek = currentWeekDay()
        // Today's entry is matched on enDay. If it is absent, its slots are null and
        // getTradingRanges returns nothing.
        val currentEvent = defaultSessions.firstOrNull { it.enDay == currentWeek }

        // When today gives no range, the next weekday's ranges are used instead, so the close can
        // fall on a later day.
        val activeSessions = getTradingRanges(currentEvent?.timeSlotList, exceptionSessions, 0)
            .ifEmpty { computeOpenRanges(currentWeek, defaultSessions, specialSessions) }

        val now = currentCalendar().timeInMillis
        for (range in activeSessions) {
            val (start, end) = range
            // Ranges are checked in list order. The first one not yet ended wins even if it has
            // not started, and the result is the time until its end.
            if (now > end) continue // 该时段已结束
            val duration = end - now
            LoggerUtils.getLogger("yzg").log("距离闭市还有 ${formatDuration(duration)}")
            return duration
        }
        // -1 when every range has ended or none was built.
        return -1L
    }

    /**
     * Returned as a string so it compares directly with enDay values.
     */
    fun currentWeekDay() = (currentCalendar()[Calendar.DAY_OF_WEEK] - 1).toString() // 0=Sun…6=Sat
    /**
     * Turns "HH:mm-HH:mm" slots into millisecond ranges dayOffset days ahead, reading an end of
     * 23:59 as midnight. Each slot must contain "-" and ":", or the destructuring throws.
     */
    fun getTradingRanges(
        defaultSessions: List<String>?,
        exceptionSessions: List<String>?,
        dayOffset: Int = 0
    ): List<Pair<Long, Long>> {
        val result = mutableListOf<Pair<Long, Long>>()
        if (defaultSessions.isNullOrEmpty()) return result

        // 过滤掉全天时段 00:00-23:59 / 00:00-24:00
        val fixedDefaultSessions = defaultSessions.filter { session ->
            val (start, end) = session.split("-")
            val (sh, sm) = start.split(":")
            val (eh, em) = end.split(":")
            // Matching is on exact two-digit text, so a slot such as "0:00-24:00" is kept.
            !(sh == "00" && sm == "00" && ((eh == "23" && em == "59") || (eh == "24" && em == "00")))
        }

        // 如果过滤后默认日期为空，使用异常日期作为默认日期
        if (fixedDefaultSessions.isEmpty()) {
            // If every default slot was a whole-day slot, the exception slots are used on their
            // own as the day's ranges.
            if (exceptionSessions.isNullOrEmpty()) return result

            exceptionSessions.forEach { sess ->
                val (s, e) = sess.split("-")
                val rs = timeToMillis(s, dayOffset)
                val re = timeToMillis(e, dayOffset, true)
                result.add(rs to re)
            }
            return result
        }

        // 如果有异常日期，需要处理异常时间段
        if (!exceptionSessions.isNullOrEmpty()) {
            // Intersection runs over the unfiltered default list, so a whole-day slot here is
            // still clipped by each exception. Example: default 09:00-15:00 with exception
            // 10:00-12:00 gives one range, 10:00-12:00. Each overlapping default and exception
            // pair adds its own range.
            defaultSessions.forEach { sess ->
                val (s, e) = sess.split("-")
                val ds = timeToMillis(s, dayOffset)
                val de = timeToMillis(e, dayOffset, true)
                exceptionSessions.forEach { ex ->
                    val (es, ee) = ex.split("-")
                    val exStart = timeToMillis(es, 0)  // 异常开始时间不加偏移天数
                    val exEnd = timeToMillis(ee, dayOffset, true)
                    val start = maxOf(ds, exStart)  // 取交集的开始时间
                    val end = minOf(de, exEnd)      // 取交集的结束时间
                    if (start < end) {  // 确保有有效的交集时间段
                        result.add(start to end)
                    }
                }
            }
        } else {
            // 没有异常日期时，只需要加上 dayOffset
            defaultSessions.forEach { sess ->
                val (s, e) = sess.split("-")
                val rs = timeToMillis(s, dayOffset)
                val re = timeToMillis(e, dayOffset, true)
                result.add(rs to re)
            }
        }

        return result
    }

    /**
     * Builds ranges for the next listed weekday after currentWeek, accepting a day even if it has
     * no slots. A day with no slots, or whose special entry holds 00:00-00:00, becomes one
     * zero-length range at its midnight. If nothing is produced, the method recurses. Because
     * findNextTradeDay has marked the day used, each call moves one day further until no unused
     * day remains and an empty list is returned.
     */
    fun computeOpenRanges(
        currentWeek: String,
        defaultSessions: List<TradeTime>,
        specialSessions: List<TradeTime>?
    ): List<Pair<Long, Long>> {
        var sessions = mutableListOf<Pair<Long, Long>>()
        val nextEvent = findNextTradeDay(currentWeek, defaultSessions, false)
        val nextWeek = nextEvent?.enDay
        val nextDefault = nextEvent?.timeSlotList

        if (nextEvent == null || nextWeek == null) {
            resetUsed()
            return sessions
        }

        if (!nextDefault.isNullOrEmpty()) {
            // A special entry for that weekday only narrows its default slots by intersection.
            val specialEvent = specialSessions?.firstOrNull { it.enDay == nextWeek }
            val nextExcept = specialEvent?.timeSlotList

            if (!nextExcept.isNullOrEmpty()) {
                val isAllDay = nextExcept.any { sess ->
                    val (s, e) = sess.split("-")
                    val (sh, sm) = s.split(":")
                    val (eh, em) = e.split(":")
                    sh == "00" && sm == "00" && eh == "00" && em == "00"
                }

                if (!isAllDay) {
                    sessions = getTradingRanges(nextDefault, nextExcept, dayOffset(currentWeek.toInt() + 1, nextWeek.toInt() + 1)).toMutableList()
                    if (sessions.isEmpty()) {
                        sessions = computeOpenRanges(currentWeek, defaultSessions, specialSessions).toMutableList()
                    }
                    resetUsed()
                    return sessions
                }

                val start = timeToMillis("00:00", dayOffset(currentWeek.toInt() + 1, nextWeek.toInt() + 1))
                sessions.add(start to start)
            } else {
                // Example: current "5" (Friday) and next "1" (Monday) give dayOffset(6, 2) = -4 +
                // 7 = 3 days ahead.
                val offsetDays = dayOffset(currentWeek.toInt() + 1, nextWeek.toInt() + 1)
                sessions = getTradingRanges(nextDefault, nextExcept, offsetDays).toMutableList()
            }
        } else {
            val start = timeToMillis("00:00", dayOffset(currentWeek.toInt() + 1, nextWeek.toInt() + 1))
            sessions.add(start to start)
        }

        if (sessions.isEmpty()) {
            sessions = computeOpenRanges(currentWeek, defaultSessions, specialSessions).toMutableList()
        }

        resetUsed()
        return sessions
    }

    /**
     * Runs the same search as computeOpenRanges, but only accepts weekdays with default slots and
     * builds ranges with buildRanges. buildRanges returns nothing for a day marked 00:00-00:00, so
     * such a day is skipped by recursing to the next unused weekday.
     */
    fun findNextSessions(
        currentWeek: String,
        defaultSessions: List<TradeTime>,
        specialSessions: List<TradeTime>?
    ): List<Pair<Long, Long>> {
        val nextEvent = findNextTradeDay(currentWeek, defaultSessions, true)
        val nextWeek = nextEvent?.enDay
        val nextDefault = nextEvent?.timeSlotList

        if (nextEvent == null || nextWeek == null || nextDefault.isNullOrEmpty()) {
            resetUsed()
            return emptyList()
        }

        // 计算从当前周期到找到的日期之间的天数差
        val currentCycle = currentWeek.toInt()
        val targetCycle = nextWeek.toInt()
        val offsetDays = dayOffset(currentCycle + 1, targetCycle + 1)

        val specialEvent = specialSessions?.firstOrNull { it.enDay == nextWeek }
        val nextExcept = specialEvent?.timeSlotList
        val sessions = buildRanges(nextDefault, nextExcept, offsetDays)
            .ifEmpty { findNextSessions(currentWeek, defaultSessions, specialSessions) }

        resetUsed()
        return sessions
    }

    /**
     * Scans from the entry after the current day to the end of the list, then wraps from the start
     * up to it. Order follows the list, not weekday values, and blank or already used enDay values
     * are skipped. The first match is marked used and returned, and with requireDefault it must
     * also have slots. Returns null if currentWeek is not listed or no entry qualifies.
     */
    fun findNextTradeDay(
        currentWeek: String,
        defaultSessions: List<TradeTime>,
        requireDefault: Boolean
    ): TradeTime? {
        val startIndex = defaultSessions.indexOfFirst { it.enDay == currentWeek }
        if (startIndex < 0) return null

        var next: TradeTime? = null

        for (i in startIndex + 1 until defaultSessions.size) {
            val day = defaultSessions[i].enDay
            if (day.isNullOrEmpty() || isUsed(day)) continue
            if (!requireDefault) {
                markUsed(day)
                return defaultSessions[i]
            }
            val list = defaultSessions[i].timeSlotList
            if (!list.isNullOrEmpty()) {
                markUsed(day)
                next = defaultSessions[i]
                break
            }
        }

        if (next == null) {
            for (i in 0 until startIndex) {
                val day = defaultSessions[i].enDay
                if (day.isNullOrEmpty() || isUsed(day)) continue
                if (!requireDefault) {
                    markUsed(day)
                    return defaultSessions[i]
                }
                val list = defaultSessions[i].timeSlotList
                if (!list.isNullOrEmpty()) {
                    markUsed(day)
                    return defaultSessions[i]
                }
            }
        }

        return next
    }

    /**
     * 距离下次开市还有多久？
     * @return 毫秒；-1 表示无数据
     */
    fun timeUntilOpen(
        defaultSessions: List<TradeTime>?,
        exceptionSessions: List<String>?,
        specialSessions: List<TradeTime>?
    ): Long {
        if (defaultSessions.isNullOrEmpty()) return -1L
        val currentWeek = currentWeekDay()
        val currentEvent = defaultSessions.firstOrNull { it.enDay == currentWeek }

        // Today counts only if it has slots; otherwise the search goes straight to the next
        // weekday.
        if (currentEvent != null && !currentEvent.timeSlotList.isNullOrEmpty()) {
            // Today is narrowed by the caller's exception slots rather than a special entry. An
            // exception marked 00:00-00:00 leaves today empty.
            val sessions = buildRanges(currentEvent.timeSlotList, exceptionSessions, 0)
            if (sessions.isEmpty()) {
                val nextSessions = findNextSessions(currentWeek, defaultSessions, specialSessions)
                return timeUntilNextRange(nextSessions)
            }
            
            // 先检查当前时段是否还有后续时段
            val currentTimeResult = timeUntilNextRange(sessions)
            // -1 means every start on today is already past.
            if (currentTimeResult >= 0) {
                // 当前时段还有后续时段，返回时间
                return currentTimeResult
            } else {
                // 当前时段已经收盘，查找下一周期第一个时段
                val nextSessions = findNextSessions(currentWeek, defaultSessions, specialSessions)
                return timeUntilNextRange(nextSessions)
            }
        }

        // 当前日期没有数据，查找下一周期第一个时段
        val nextSessions = findNextSessions(currentWeek, defaultSessions, specialSessions)
        return timeUntilNextRange(nextSessions)
    }

    /**
     * Returns the time until the first range, in list order, whose start is at or after now, so a
     * range already under way is passed over. Returns -1 if none qualifies.
     */
    fun timeUntilNextRange(sessions: List<Pair<Long, Long>>): Long {
        val now = currentCalendar().timeInMillis
        for (range in sessions) {
            val (start, _) = range
            if (now <= start) return start - now
        }
        return -1L
    }

    /**
     * “HH:mm” [+ offsetDays 天] → Calendar millis
     */
    fun timeToMillis(time: String, offsetDays: Int = 0, isEndTime: Boolean = false): Long {
        // Only the first two ":" fields are used, so seconds are ignored. Non-numeric parts throw
        // NumberFormatException.
        val (hourStr, minStr) = time.split(":")
        var hour = hourStr.toInt()
        var minute = minStr.toInt()
        
        // 只有结束时间才将23:59转换为24:00
        if (isEndTime && hour == 23 && minute == 59) {
            // Hour 24 rolls the lenient Calendar to 00:00 of the next day, so an end of 23:59
            // covers the final minute. Example: "23:59" as an end with offset 0 gives tomorrow
            // 00:00.
            hour = 24
            minute = 0
        }
        
        val cal = currentCalendar()
        // Zero or negative offsets leave the date as today.
        if (offsetDays > 0) cal.add(Calendar.DAY_OF_MONTH, offsetDays)
        
        cal[Calendar.YEAR] = cal[Calendar.YEAR]
        cal[Calendar.MONTH] = cal[Calendar.MONTH]
        // Example: "09:30" with offset 1 gives tomorrow at 09:30:00.000 in the GMT+mode zone.
        cal[Calendar.HOUR_OF_DAY] = hour
        cal[Calendar.MINUTE] = minute
        cal[Calendar.SECOND] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.timeInMillis
    }

    /**
     * Works like getTradingRanges, but without the whole-day filter or the 23:59 end rule.
     * Exceptions are shifted by the same offset as the defaults.
     */
    fun buildRanges(
        defaultSessions: List<String>?,
        exceptionSessions: List<String>?,
        offsetDays: Int = 0
    ): List<Pair<Long, Long>> {
        val result = mutableListOf<Pair<Long, Long>>()
        if (defaultSessions.isNullOrEmpty()) return result

        // 检查异常日期是否有 00:00-00:00 标记
        if (!exceptionSessions.isNullOrEmpty()) {
            val hasFullDayTrading = exceptionSessions.any { sess ->
                val (s, e) = sess.split("-")
                val (sh, sm) = s.split(":")
                val (eh, em) = e.split(":")
                sh == "00" && sm == "00" && eh == "00" && em == "00"
            }
            // 如果异常日期有该标记，在当日就没有数据
            if (hasFullDayTrading) {
                // A 00:00-00:00 exception marks the day closed. The empty result makes
                // findNextSessions and timeUntilOpen move on to a later day.
                return result
            }
        }

        // 正常处理时间段
        defaultSessions.forEach { sess ->
            val (s, e) = sess.split("-")
            val rs = timeToMillis(s, offsetDays)
            val re = timeToMillis(e, offsetDays)
            
            if (exceptionSessions.isNullOrEmpty()) {
                // 没有异常时间段，直接添加
                result.add(rs to re)
            } else {
                // 有异常时间段，处理时间段的交集
                exceptionSessions.forEach { ex ->
                    val (es, ee) = ex.split("-")
                    val exStart = timeToMillis(es, offsetDays)
                    val exEnd = timeToMillis(ee, offsetDays)
                    
                    // 计算时间段的交集
                    val start = maxOf(rs, exStart)
                    val end = minOf(re, exEnd)
                    
                    // 如果有交集部分，添加到结果中
                    if (start < end) {
                        result.add(start to end)
                    }
                }
            }
        }
        return result
    }
}
