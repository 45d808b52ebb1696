package standin;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

/**
 * Stand-in for the device's contacts provider (authority com.android.contacts), which Robolectric
 * lacks: the calendar stand-in's tables kept in memory, with the contacts' addresses laid onto
 * them. A picked entry is a row of "data" (data/<id>); data/phones, data/emails and data/postals
 * are the tables "phones", "emails" and "postals"; a contact's photo (contacts/<id>/photo) is the
 * column data15 of its row in "contacts". Register it as Android would:
 * Robolectric.setupContentProvider(ContactsStandIn.class, ContactsContract.AUTHORITY).
 */
public class ContactsStandIn extends CalendarStandIn {

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> path = uri.getPathSegments();
        if (path.size() == 2 && path.get(0).equals("data") && !TextUtils.isDigitsOnly(path.get(1))) {
            uri = uri.buildUpon().path(path.get(1)).build();
        } else if (path.size() == 3 && path.get(2).equals("photo")) {
            uri = uri.buildUpon().path(path.get(0) + "/" + path.get(1)).build();
        }
        return super.query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
