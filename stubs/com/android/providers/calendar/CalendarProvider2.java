/* Stand-in for the phone's calendar provider (com.android.calendar; Robolectric has none): calendars, events, their
 * extended properties and reminders in an SQLite database of its own. As on a phone, only a sync adapter
 * (caller_is_syncadapter=true) may add calendars and extended properties; an event's account_name is its calendar's. */
package com.android.providers.calendar;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.CalendarContract;

public class CalendarProvider2 extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        // A null name makes SQLiteOpenHelper keep the database in memory, so unlike the phone's
        // provider, every row is gone when the provider's process ends.
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase d) {
                d.execSQL("CREATE TABLE Calendars (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, account_name TEXT, account_type TEXT,"
                        + " calendar_displayName TEXT, visible INTEGER, calendar_color INTEGER, calendar_access_level INTEGER,"
                        + " sync_events INTEGER, calendar_timezone TEXT, ownerAccount TEXT, canOrganizerRespond INTEGER)");
                d.execSQL("CREATE TABLE EventsRaw (_id INTEGER PRIMARY KEY AUTOINCREMENT, calendar_id INTEGER NOT NULL, title TEXT,"
                        + " description TEXT, eventStatus INTEGER, hasExtendedProperties INTEGER, dtstart INTEGER, dtend INTEGER,"
                        + " customAppUri TEXT, eventTimezone TEXT)");
                d.execSQL("CREATE VIEW Events AS SELECT EventsRaw.*, Calendars.account_name AS account_name"
                        + " FROM EventsRaw JOIN Calendars ON EventsRaw.calendar_id = Calendars._id");
                d.execSQL("CREATE TABLE ExtendedProperties (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER NOT NULL, name TEXT, value TEXT)");
                d.execSQL("CREATE TABLE Reminders (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER NOT NULL, minutes INTEGER, method INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase d, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    /** The table a URI names (calendars, events, extendedproperties, reminders), for writing; null for any other. */
    private static String table(Uri uri) {
        switch (uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0)) {
            case "calendars": return "Calendars";
            case "events": return "EventsRaw";
            case "extendedproperties": return "ExtendedProperties";
            case "reminders": return "Reminders";
            // The phone's provider throws IllegalArgumentException for a URI it does not know;
            // here query and insert give null, and update and delete give 0.
            default: return null;
        }
    }

    private static boolean bySyncAdapter(Uri uri) {
        return "true".equals(uri.getQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER));
    }

    /** Selection narrowed to the row a URI ends with (content://com.android.calendar/events/7). */
    private static String where(Uri uri, String selection) {
        if (uri.getPathSegments().size() < 2) return selection;
        String byId = "_id = " + ContentUris.parseId(uri);
        return selection == null ? byId : "(" + selection + ") AND " + byId;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        if (table == null) return null;
        return db.query("EventsRaw".equals(table) ? "Events" : table, projection, where(uri, selection), selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        String table = table(uri);
        if (table == null || (("Calendars".equals(table) || "ExtendedProperties".equals(table)) && !bySyncAdapter(uri))) return null;
        long id = db.insert(table, null, values);
        return id < 0 ? null : ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String table = table(uri);
        if (table == null) return 0;
        String w = where(uri, selection);
        if ("EventsRaw".equals(table)) { // an event's properties and reminders go with it
            try (Cursor c = db.query(table, new String[]{"_id"}, w, selectionArgs, null, null, null)) {
                while (c.moveToNext()) {
                    String[] id = {String.valueOf(c.getLong(0))};
                    db.delete("ExtendedProperties", "event_id = ?", id);
                    db.delete("Reminders", "event_id = ?", id);
                }
            }
        }
        return db.delete(table, w, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String table = table(uri);
        return table == null ? 0 : db.update(table, values, where(uri, selection), selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // The phone's provider answers a MIME type such as vnd.android.cursor.dir/event; this stub
        // answers null for every URI.
        return null;
    }
}
