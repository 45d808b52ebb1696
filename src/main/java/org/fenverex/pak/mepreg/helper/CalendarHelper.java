/*
 * Wraps the Android calendar provider with a permission check and request for read and write
 * access, a scan of the device calendars keyed by account, and the insert of one event with an
 * optional alert reminder. After the insert, the calling screen is closed with a result. The
 * reminder offset is parsed from a text label. The provider throws a SecurityException when these
 * permissions have not been granted first.
 */
package org.fenverex.pak.mepreg.helper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.Hashtable;
import java.util.TimeZone;

import org.fenverex.pak.mepreg.model.ApiResponse;

/**
 * Reads the device calendars and writes appointment events with their reminder into the first
 * one the caller picks. Permission requests use code 99.
 */
public class CalendarHelper {

    private static final String[] calendarPermissions = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    /**
     * Both permissions must be granted; a user who grants only one of them gets false here.
     */
    public static boolean hasCalendarPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The answer arrives in the activity's onRequestPermissionsResult with the same request code.
     */
    public static void requestCalendarPermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, calendarPermissions, 99);
    }

    /**
     * Account name to calendar id (as a numeric string), or null when no calendar is found.
     */
    public static Hashtable<String, String> getCalendars(Context context) {
        // Column order matters: _ID is read at index 0 and ACCOUNT_NAME at index 1.
        String[] projection = {CalendarContract.Calendars._ID, CalendarContract.Calendars.ACCOUNT_NAME};
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        Hashtable<String, String> calendars = new Hashtable<>();
        try {
            while (cursor.moveToNext()) {
                // The map is keyed by account name, so an account with two calendars keeps the id
                // of the later row. An id of 3 is stored as "3".
                calendars.put(cursor.getString(1), String.valueOf(cursor.getLong(0)));
            }
        } finally {
            cursor.close();
        }
        // An empty table also yields null, so callers have a single no-calendar case to handle.
        return calendars.isEmpty() ? null : calendars;
    }

    /**
     * Writes the event, and its reminder when hasAlarm is set, then ends the screen with the
     * server's message as its result.
     */
    public static void addCalendarEvent(ApiResponse response, Activity activity, String title, String description,
                                        String location, long startMillis, long endMillis, boolean allDay,
                                        boolean hasAlarm, int calendarId, String remindMe) {
        ContentResolver resolver = activity.getContentResolver();

        ContentValues event = new ContentValues();
        event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        event.put(CalendarContract.Events.TITLE, title);
        event.put(CalendarContract.Events.DESCRIPTION, description);
        event.put(CalendarContract.Events.EVENT_LOCATION, location);
        event.put(CalendarContract.Events.DTSTART, startMillis);
        event.put(CalendarContract.Events.DTEND, endMillis);
        event.put(CalendarContract.Events.ALL_DAY, allDay ? 1 : 0);
        event.put(CalendarContract.Events.HAS_ALARM, hasAlarm ? 1 : 0);
        // The provider requires a time zone on inserted events; the device's default zone is used.
        event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        // insert returns null when the provider stores nothing; the reminder is then skipped, but
        // the screen still closes with a result.
        Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);

        int minutes = reminderMinutes(remindMe);
        if (eventUri != null && hasAlarm && minutes > 0) {
            ContentValues reminder = new ContentValues();
            // The new event's id is the last path segment of the returned uri.
            reminder.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri));
            reminder.put(CalendarContract.Reminders.MINUTES, minutes);
            reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
            resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
        }

        Intent data = new Intent();
        // A null response puts a null message extra.
        data.putExtra("message", response != null ? response.getMessage() : null);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    /**
     * The reminder labels of the form ("10 mins.", "1 hour", "2 day", "1 week") in minutes, 0 when
     * the text is none of them.
     */
    private static int reminderMinutes(String remindMe) {
        // The text needs digits, then a space, then a unit: "10mins", "" or null all give 0.
        if (remindMe == null || !remindMe.trim().matches("\\d+ .*")) {
            return 0;
        }
        // The limit of 2 keeps the unit whole: "10 mins." splits into "10" and "mins.".
        String[] parts = remindMe.trim().split(" ", 2);
        int count = Integer.parseInt(parts[0]);
        // Prefix tests let plural and abbreviated units match: "2 hours" gives 120, and "2 day"
        // gives 2 * 60 * 24 = 2880.
        if (parts[1].startsWith("min")) {
            return count;
        } else if (parts[1].startsWith("hour")) {
            return count * 60;
        } else if (parts[1].startsWith("day")) {
            return count * 60 * 24;
        } else if (parts[1].startsWith("week")) {
            return count * 60 * 24 * 7;
        }
        // An unknown unit such as "3 months" gives 0, so addCalendarEvent adds no reminder.
        return 0;
    }
}
