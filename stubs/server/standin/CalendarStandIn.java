package standin;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the device's calendar provider (authority com.android.calendar), which Robolectric
 * lacks: its tables (calendars, events, reminders...) are lists of rows kept in memory. Rows are
 * inserted, queried (selection "column = ?" joined by AND), updated and deleted by table, or by
 * table and id. Register it as Android would: Robolectric.setupContentProvider(CalendarStandIn.class,
 * CalendarContract.AUTHORITY).
 */
public class CalendarStandIn extends ContentProvider {

    public final Map<String, List<ContentValues>> tables = new HashMap<>();
    /**
     * One counter serves all tables, unlike the real provider, where each table numbers its own
     * rows.
     */
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The rows of a table ("calendars", "events", "reminders"), an empty list for a new one. */
    public List<ContentValues> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    private List<ContentValues> matching(Uri uri, String selection, String[] args) {
        List<ContentValues> found = new ArrayList<>();
        String id = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : null;
        // Only "column = ?" conditions joined by AND are understood, and they are matched as text;
        // the real provider runs any SQL selection.
        String[] conditions = selection == null || selection.trim().isEmpty() ? new String[0] : selection.split("(?i)\\s+AND\\s+");
        for (ContentValues row : rows(uri.getPathSegments().get(0))) {
            boolean ok = id == null || id.equals(row.getAsString("_id"));
            for (int i = 0; ok && i < conditions.length; i++) {
                String column = conditions[i].replaceAll("[()]", "").split("=")[0].trim();
                ok = String.valueOf(args[i]).equals(row.getAsString(column));
            }
            if (ok) found.add(row);
        }
        return found;
    }

    /**
     * sortOrder is ignored in this stub; the real provider sorts by it.
     */
    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<ContentValues> found = matching(uri, selection, selectionArgs);
        if (projection == null) {
            List<String> columns = new ArrayList<>();
            for (ContentValues row : found) {
                for (String key : row.keySet()) if (!columns.contains(key)) columns.add(key);
            }
            projection = columns.toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : found) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) values[i] = row.get(projection[i]);
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        long id = nextId++;
        row.put("_id", id);
        rows(uri.getPathSegments().get(0)).add(row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> found = matching(uri, selection, selectionArgs);
        for (ContentValues row : found) row.putAll(values);
        return found.size();
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        List<ContentValues> found = matching(uri, selection, selectionArgs);
        rows(uri.getPathSegments().get(0)).removeAll(found);
        return found.size();
    }

    @Override
    public String getType(Uri uri) {
        // This stub gives null, where the real provider gives each URI's MIME type.
        return null;
    }
}
