/*
 * Keeps app-created events in a per-user local calendar in the system calendar provider, and links
 * each event to a numeric appUri supplied by the caller. The shared calendarAccountName field
 * drives everything. addCalendarEvent, queryCalendarEvents and findEventId first set it from the
 * current user id. getOrCreateCalendarId then looks for a calendar whose NAME and ACCOUNT_NAME
 * match, and creates one through createCalendar when none exists. Each event stores its appUri in
 * an extended property named calendar_info, so lookups scan the calendar's events and test that
 * property. Events get a 30-minute span and one or two alert reminders from addReminder.
 */
package com.selraren.web

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.graphics.Color
import android.provider.CalendarContract
import app.common.LoggerUtils
import com.selraren.business.manager.data.UserInfoManager
import java.util.Calendar
import java.util.TimeZone

object CalendarEventUtils {
    /**
     * Account name used both when creating and when finding the calendar. It holds the bare
     * default until an entry point replaces it with the per-user form, so findCalendarId and
     * createCalendar called directly see whatever value was set last.
     */
    var calendarAccountName = "TMGM"

    /**
     * Inserts a new calendar row owned by the current calendarAccountName and returns its provider
     * id, or -1 when the insert yields no URI. The NAME written here must equal the literal that
     * findCalendarId compares against. Otherwise getOrCreateCalendarId would create a fresh
     * calendar on every call.
     */
    fun createCalendar(context: Context): Long {
        val tz = TimeZone.getDefault()
        // 准备日历数据
        val values = ContentValues().apply {
            // 日历显示名称
            put(CalendarContract.Calendars.NAME, "TMGM")
            // 日历帐号
            put(CalendarContract.Calendars.ACCOUNT_NAME, calendarAccountName)
            // 固定类型，这里假设为一个本地日历
            put(CalendarContract.Calendars.ACCOUNT_TYPE, "TMGMLocal")
            // 日历在日历应用程序显示的名字
            put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, "TMGM")
            // 日历是否可见
            put(CalendarContract.Calendars.VISIBLE, 1)
            // 日历颜色
            put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE)
            // 表示用户对此日历的访问级别，覆盖
            put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER)
            // 日历同步标识，是否要同步
            put(CalendarContract.Calendars.SYNC_EVENTS, 1)
            // 日历显示在日历应用程序的时区
            put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, tz.id)
            // 拥有者的帐号
            put(CalendarContract.Calendars.OWNER_ACCOUNT, calendarAccountName)
            // 组织者是否可以回复，设为0
            put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0)
        }

        // 在URI附加一下查询参数
        val calendarUri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
            // 表明是由同步适配器创建的
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, calendarAccountName)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "TMGMLocal")
            .build()

        // The calendar provider accepts new calendars only from callers marked as a sync adapter
        // that name the account and type in the URI. That is why the URI built above repeats the
        // account values that are also put into the row.
        val uri = context.contentResolver.insert(calendarUri, values)
        // parseId reads the trailing id segment of the returned row URI; for example, a URI ending
        // in /calendars/7 gives 7.
        return if (uri == null) -1 else ContentUris.parseId(uri)
    }

    /**
     * 添加日历事件
     *
     * @param context      Context
     * @param title        事件标题
     * @param description  事件描述
     * @param startMills   开始时间，时间戳
     * @return eventId     插入的日历事件id，失败返回-1
     */
    fun addCalendarEvent(context: Context?, appUri: Long, title: String?, description: String?, startMills: Long): Long {
        // A null context returns -1 before the provider is touched.
        if (context == null) return -1

        // Must run before getOrCreateCalendarId, because the calendar is keyed by this per-user
        // account name. For example, user id 42 selects the account named with the fixed prefix
        // followed by 42, so different signed-in users get separate calendars.
        calendarAccountName = "TMGM${UserInfoManager.getUserId()}"
        var calendarId = getOrCreateCalendarId(context)
        // A negative id means neither the lookup nor the creation produced a matching calendar.
        // Nothing has been written to the event tables at this point.
        if (calendarId < 0) return -1

        val calendar = Calendar.getInstance()
        calendar.timeInMillis = startMills
        val startTime = calendar.time.time
        // The end is fixed at 30 minutes (1,800,000 ms) after the start. For example, a start of
        // 1,700,000,000,000 gives an end of 1,700,001,800,000.
        calendar.timeInMillis = startMills + 30 * 60 * 1000
        val endTime = calendar.time.time

        // 准备日历日程数据
        val values = ContentValues().apply {
            // 日程标题
            put(CalendarContract.Events.TITLE, title)
            // 日程描述
            put(CalendarContract.Events.DESCRIPTION, description)
            // 插入到哪个日历
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            // 日程状态CONFIRMED
            put(CalendarContract.Events.STATUS, 1)

            // Marks the event as having rows in the extended-properties table, which the insert
            // further down adds.
            put(CalendarContract.Events.HAS_EXTENDED_PROPERTIES, true)

            // 日程开始时间
            put(CalendarContract.Events.DTSTART, startTime)
            // 参加时间结束时间
            put(CalendarContract.Events.DTEND, endTime)

            // The same appUri also goes into the event's custom app URI column. The lookups in
            // this object read only the extended property, not this column.
            put(CalendarContract.Events.CUSTOM_APP_URI, appUri)

            //设置时间对应的时区
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }

        // 插入日程，获取日程eventId
        val eventUri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
        // No URI means the provider did not create the event, so neither the property nor any
        // reminder is attempted.
        if (eventUri == null) return -1

        // Extended properties are written through a sync-adapter URI carrying the same account
        // name and type as the owning calendar, matching how createCalendar registered it.
        val extendedPropsUri = CalendarContract.ExtendedProperties.CONTENT_URI.buildUpon()
            .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, calendarAccountName)
            .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, "TMGMLocal")
            .build()
        // 准备扩展属性的数据
        val extendedPropertiesValues = ContentValues().apply {
            // The event id parsed from the insert URI ties this property row to the event. The
            // name calendar_info is what queryCalendarEvents and matchEventExtendedProperty filter
            // on.
            put(CalendarContract.ExtendedProperties.EVENT_ID, ContentUris.parseId(eventUri!!))
            put(CalendarContract.ExtendedProperties.VALUE, appUri)
            put(CalendarContract.ExtendedProperties.NAME, "calendar_info")
        }
        // 将扩展属性插入到数据库中
        val propsUri = context.contentResolver.insert(extendedPropsUri, extendedPropertiesValues)
        // Returns -1 when the property row is not created, before any reminder is added.
        if (propsUri == null) return -1


        // 插入提醒
        return addReminder(context, ContentUris.parseId(eventUri), startMills)
    }


    /**
     * Returns the id of this user's calendar, creating the calendar once if it is missing. After a
     * successful create it runs findCalendarId again instead of using createCalendar's returned
     * id. The result is therefore -1 if the new row does not match findCalendarId's filter.
     */
    fun getOrCreateCalendarId(context: Context): Int {
        var calendarId = findCalendarId(context)
        if (calendarId < 0) {
            if (createCalendar(context) >= 0) {
                calendarId = findCalendarId(context)
            }
        }
        return calendarId
    }

    /**
     * 检查是否已经存在同名的日历
     * @return -1: 不存在，返回calendarId
     */
    fun findCalendarId(context: Context): Int {
        // 查询所有日历
        val cursor = context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, null, null, null, null)
        // Each calendar row is read and compared in order, and the first with the fixed name and
        // the current calendarAccountName wins. A null cursor or no matching row yields -1.
        return cursor?.use {
            val count = it.count
            var calendarId: Int
            if (count > 0) {
                for (i in 0 until count) {
                    // The first pass positions the cursor with moveToFirst and later passes
                    // advance it, so pass i reads row i.
                    if (i==0)
                        it.moveToFirst()
                    else
                        it.moveToNext()
                    val name = it.getString(it.getColumnIndex(CalendarContract.Calendars.NAME))
                    val accountName = it.getString(it.getColumnIndex(CalendarContract.Calendars.ACCOUNT_NAME))
                    // 检查每个日历的显示名称
                    if (name == "TMGM"&&accountName==calendarAccountName) {
                        // 找到同名日历
                        calendarId = it.getInt(it.getColumnIndex(CalendarContract.Calendars._ID))
                        // Returning from inside the use block still closes the cursor, because use
                        // is inline and closes on any exit.
                        return calendarId
                    }
                }
            }
            -1 // 没有同名日历
        } ?: -1
    }

    /**
     * 删除日历事件
     *
     * @param context Context
     * @return appUri，-1：未找到事件
     */
    fun deleteCalendarEvent(context: Context?, appUri: Long): Long {
        if (context == null) return -1

        // 查询事件
        val eventId = findEventId(context, appUri)
        // A null id means no event in this user's calendar has a calendar_info property equal to
        // appUri. In that case nothing is deleted and -1 is returned.
        if (eventId != null) {
            val deleteUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId)
            // Deletes the single event with this id. On success the caller gets back appUri rather
            // than the event id or the row count.
            val rows = context.contentResolver.delete(deleteUri, null, null)
            if (rows != -1) {
                return appUri
            }
        }

        return -1
    }

    /**
     * 读取日历事件
     *
     * @param context Context
     */
    fun queryCalendarEvents(context: Context): List<String> {
        // The method does not return the events themselves. It returns the calendar_info values of
        // every event in this user's calendar, as strings; titles, times and descriptions are only
        // logged.
        val projection = arrayOf(
            CalendarContract.Events._ID,
            CalendarContract.Events.TITLE,
            CalendarContract.Events.DESCRIPTION,
            CalendarContract.Events.DTSTART,
            CalendarContract.Events.DTEND,
            CalendarContract.Events.ACCOUNT_NAME
        )

        // Set before getOrCreateCalendarId so the lookup targets the current user's calendar. If
        // the calendar is missing it is created here, and the new, empty calendar yields an empty
        // list.
        calendarAccountName = "TMGM${UserInfoManager.getUserId()}"

        var calendarId = getOrCreateCalendarId(context)
        val customAppList: MutableList<String> = mutableListOf()

        if (calendarId > 0) {
            val selection = "${CalendarContract.Events.CALENDAR_ID} = ?"
            // The calendar id is passed as a bound selection argument rather than written into the
            // selection string.
            val selectionArgs = arrayOf("$calendarId")

            val cursor: Cursor? = context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )

            cursor?.use {
                while (it.moveToNext()) {
                    val eventId = it.getLong(it.getColumnIndexOrThrow(CalendarContract.Events._ID))
                    val title = it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.TITLE))
                    val description =
                        it.getString(it.getColumnIndex(CalendarContract.Events.DESCRIPTION))
                    val startTime = it.getLong(it.getColumnIndexOrThrow(CalendarContract.Events.DTSTART))
                    val endTime = it.getLong(it.getColumnIndexOrThrow(CalendarContract.Events.DTEND))

                    // 从扩展属性表中获取 calendar_info
                    val extendedPropsUri = CalendarContract.ExtendedProperties.CONTENT_URI
                    val extendedPropsProjection = arrayOf(
                        CalendarContract.ExtendedProperties._ID,
                        CalendarContract.ExtendedProperties.EVENT_ID,
                        CalendarContract.ExtendedProperties.NAME,
                        CalendarContract.ExtendedProperties.VALUE
                    )

                    // 设置查询条件，筛选出特定的 EVENT_ID
                    val selectionProps = "${CalendarContract.ExtendedProperties.EVENT_ID} = ?"
                    val selectionArgsProps = arrayOf(eventId.toString())

                    // One extended-property query runs per event, filtered by EVENT_ID. An event
                    // with several calendar_info rows adds each value, so the list can hold
                    // repeats, and an event without one adds nothing.
                    context.contentResolver.query(extendedPropsUri,extendedPropsProjection,selectionProps,selectionArgsProps,null)?.use {
                        while (it.moveToNext()) {
                            val id = it.getLong(it.getColumnIndex(CalendarContract.ExtendedProperties._ID))
                            val extendedName = it.getString(it.getColumnIndex(CalendarContract.ExtendedProperties.NAME))
                            // VALUE is read as a long, matching how addCalendarEvent stored
                            // appUri. Its string form is what goes into the list; for example,
                            // 123456 becomes "123456".
                            val extendedValue = it.getLong(it.getColumnIndex(CalendarContract.ExtendedProperties.VALUE))
                            LoggerUtils.getLogger("queryCalendarData").logInfo("ID: $id, Name: $extendedName, Value: $extendedValue")
                            if (extendedName == "calendar_info") {
                                customAppList.add(extendedValue.toString())
                            }
                        }
                    }
                    
                    LoggerUtils.getLogger("queryCalendarData").logInfo("Event ID: $eventId, Title: $title, Description: $description, Start: $startTime, End: $endTime")
                }
            }
        }
        return customAppList
    }

    /**
     * @return eventId / null
     */
    fun findEventId(context: Context, appUri: Long) : Long?
    {
        // Scans the events of the current user's calendar in cursor order and returns the first
        // whose extended properties hold calendar_info equal to appUri. It returns null when no
        // event matches or no calendar id above zero is found.
        val projection = arrayOf(CalendarContract.Events._ID)
        calendarAccountName = "TMGM${UserInfoManager.getUserId()}"
        // As in the other entry points, this creates the user's calendar if it does not exist yet.
        val calendarId = getOrCreateCalendarId(context)
        if (calendarId > 0) {

            val selection = "${CalendarContract.Events.CALENDAR_ID} = ?"
            val selectionArgs = arrayOf("$calendarId")

            val cursor: Cursor? = context.contentResolver.query(
                CalendarContract.Events.CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                null
            )

            cursor?.use {
                while (it.moveToNext()) {
                    val eventId = it.getLong(it.getColumnIndexOrThrow(CalendarContract.Events._ID))
                    // matchEventExtendedProperty returns the same eventId on a match, so any
                    // non-null value ends the scan. Each event scanned costs one extra provider
                    // query.
                    val eventId2 = matchEventExtendedProperty(context, eventId, appUri)
                    if (eventId2 != null) {
                        return eventId2
                    }
                }
            }
        }
        return null
    }

    /**
     * Returns eventId when any of this event's extended-property rows is named calendar_info and
     * holds a value equal to appUri, otherwise null. Column indexes are checked because
     * getColumnIndex gives -1 for a column missing from the cursor, and such rows are skipped.
     */
    fun matchEventExtendedProperty(context: Context, eventId: Long, appUri: Long) : Long?
    {
        // 从扩展属性表中获取 calendar_info
        val extendedPropsUri = CalendarContract.ExtendedProperties.CONTENT_URI
        val extendedPropsProjection = arrayOf(
            CalendarContract.ExtendedProperties._ID,
            CalendarContract.ExtendedProperties.EVENT_ID,
            CalendarContract.ExtendedProperties.NAME,
            CalendarContract.ExtendedProperties.VALUE
        )

        // 设置查询条件，筛选出特定的 EVENT_ID
        val selectionProps = "${CalendarContract.ExtendedProperties.EVENT_ID} = ?"
        val selectionArgsProps = arrayOf(eventId.toString())

        context.contentResolver.query(extendedPropsUri,extendedPropsProjection,selectionProps,selectionArgsProps,null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val nameIndex = cursor.getColumnIndex(CalendarContract.ExtendedProperties.NAME)
                val valueIndex = cursor.getColumnIndex(CalendarContract.ExtendedProperties.VALUE)

                if (nameIndex>=0 && valueIndex>=0) {
                    val extendedName = cursor.getString(nameIndex)
                    val extendedValue = cursor.getLong(valueIndex)

                    // Both the name and the value must match, so a calendar_info row holding
                    // another appUri does not count.
                    if (extendedName == "calendar_info" && extendedValue == appUri) {
                        return eventId
                    }
                }
            }
        }
        return null
    }

    /**
     * 为事件添加一个提前提醒（提前时间视距开始的时间而定），和一个事件开始的时候的提醒
     *
     * @param context Context
     * @param eventId     事件id
     * @return           事件id，失败返回-1
     */
    fun addReminder(context: Context, eventId: Long, startMills: Long): Long {
        var values: ContentValues

        // 提前提醒
        val currMills = System.currentTimeMillis()
        // diff is how far ahead of now the event starts, in milliseconds; it is negative for a
        // start in the past.
        val diff = startMills - currMills

        // The lead time is chosen from diff. For example, 45 minutes ahead gives 20, 15 minutes
        // gives 10 and 7 minutes gives 5. A diff outside all three ranges, including a negative
        // one, gives -1, and then no lead reminder is added.
        val leadMinutes: Long = if(diff >= 30 * 60 * 1000){
            20
        } else if (diff >= 10 * 60 * 1000 && diff <= 20 * 60 * 1000){
            10
        } else if (diff in 5 * 60 * 1000..10 * 60 * 1000){
            5
        } else {
            -1
        }
        if (leadMinutes > 0) {
            values = ContentValues().apply {
                put(CalendarContract.Reminders.EVENT_ID, eventId)
                put(CalendarContract.Reminders.MINUTES, leadMinutes)
                put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
            }
            val uri = context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values)
            // A failed lead reminder is only logged. The method still adds the at-start reminder,
            // and only that second insert decides the result.
            if (uri == null) {
                // 插入提醒失败
                LoggerUtils.getLogger("CalendarReminderUtils").logInfo("插入提前提醒失败")
            }
        }

        // 事件提醒
        values = ContentValues().apply {
            put(CalendarContract.Reminders.EVENT_ID, eventId)
            // Zero minutes means the alert fires at the event's start time.
            put(CalendarContract.Reminders.MINUTES, 0)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        val uri = context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, values)
        // Returns eventId on success, and addCalendarEvent passes this on as its own result.
        return if (uri == null) -1 else eventId
    }
}
