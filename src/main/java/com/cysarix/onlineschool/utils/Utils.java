/*
 * Holds static helpers for list dividers, colours and the system calendar. setReminders parses the
 * lesson times and finds or creates a calendar through getCalendarId. It then inserts an event
 * into that calendar, followed by a 10-minute alert reminder tied to the new event's id. Both
 * calendar steps go through the ContentResolver and need the calendar permissions already granted.
 */
package com.cysarix.onlineschool.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {
    /**
     * Used as the name, display name, account name and owner of the local calendar created when
     * the device has none.
     */
    private static final String CALENDAR_ACCOUNT = "onlineschool";

    /**
     * A vertical divider drawn with the given drawable.
     */
    public static RecyclerView.ItemDecoration getRecyclerViewDivider(Context context, int drawableId) {
        DividerItemDecoration divider = new DividerItemDecoration(context, RecyclerView.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(context, drawableId));
        return divider;
    }

    /**
     * The colour with its alpha scaled by fraction (0 transparent, 1 as given).
     */
    public static int changeAlpha(int color, float fraction) {
        // The fraction is clamped to 0..1 first: alpha 200 with fraction 0.5 gives 100, and with
        // 1.5 it stays 200.
        int alpha = (int) (Color.alpha(color) * Math.min(1f, Math.max(0f, fraction)));
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * Writes the live lesson into the system calendar, with an alert 10 minutes before it
     * starts. The caller holds the calendar permissions. Returns false when nothing was written.
     */
    public static boolean setReminders(Context context, String timeStart, String timeEnd, String liveName) {
        long start = parseTime(timeStart);
        long end = parseTime(timeEnd);
        long calendarId = getCalendarId(context);
        // Only an unparseable start or a missing calendar stops the write; an end that fails to
        // parse gives -1 and is handled below.
        if (start < 0 || calendarId < 0) {
            return false;
        }
        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, liveName);
        event.put(CalendarContract.Events.DESCRIPTION, liveName);
        event.put(CalendarContract.Events.DTSTART, start);
        // An end before the start, including a failed parse, makes the event zero-length at the
        // start time.
        event.put(CalendarContract.Events.DTEND, end < start ? start : end);
        event.put(CalendarContract.Events.HAS_ALARM, 1);
        // The event is stored in the device's default zone, the same zone SimpleDateFormat uses in
        // parseTime.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri eventUri = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, event);
        if (eventUri == null) {
            return false;
        }
        ContentValues reminder = new ContentValues();
        // The event URI ends with the new row id, which the reminder must reference.
        reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(eventUri.getLastPathSegment()));
        reminder.put(CalendarContract.Reminders.MINUTES, 10);
        reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
        return context.getContentResolver().insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null;
    }

    private static long parseTime(String time) {
        // Tries the patterns from most to least detailed and returns the first match in epoch
        // milliseconds: a time with hours and minutes but no seconds fails the first and matches
        // the second, and a bare day matches the third at midnight.
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(time).getTime();
            } catch (Exception ignored) {
            }
        }
        // -1 marks a string no pattern accepts; a null string also ends here, since parse throws
        // and every exception is swallowed.
        return -1;
    }

    /**
     * The first calendar on the device, or a local one made for the app when there is none.
     */
    private static long getCalendarId(Context context) {
        // try-with-resources closes the cursor whether or not a row is returned.
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.NAME, CALENDAR_ACCOUNT);
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_ACCOUNT);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, CALENDAR_ACCOUNT);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        // Inserting a calendar means acting as a sync adapter for the account named in the query,
        // so both account parameters are added.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, CALENDAR_ACCOUNT)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri result = context.getContentResolver().insert(uri, values);
        return result == null ? -1 : Long.parseLong(result.getLastPathSegment());
    }
}
