/*
 * Stand-in for the phone's media database (MediaStore's provider). Robolectric's own acts like
 * Android 10+ and refuses this app's calls, so this one keeps audio rows in one in-memory SQLite
 * table and runs the caller's own projection, selection and sort on them, as the phone's
 * provider did before Android 10.
 */
package phone;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MediaStoreStandIn extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY AUTOINCREMENT, volume TEXT,"
                + " _data TEXT, title TEXT, title_key TEXT, mime_type TEXT, artist TEXT,"
                + " is_ringtone INTEGER, is_notification INTEGER, is_alarm INTEGER, is_music INTEGER)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        row.put("volume", volume(uri));
        row.put(MediaStore.Audio.Media.TITLE_KEY, MediaStore.Audio.keyFor(values.getAsString(MediaStore.MediaColumns.TITLE)));
        long id = db.insert("audio", null, row);
        return ContentUris.withAppendedId(MediaStore.Audio.Media.getContentUri(volume(uri)), id);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = new ArrayList<>();
        return db.query("audio", projection, where(uri, selection, selectionArgs, args),
                args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        return db.delete("audio", where(uri, selection, selectionArgs, args), args.toArray(new String[0]));
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = new ArrayList<>();
        return db.update("audio", values, where(uri, selection, selectionArgs, args), args.toArray(new String[0]));
    }

    /** The mime type of the row that the Uri names by its id. */
    @Override
    public String getType(Uri uri) {
        // A Uri with no trailing id gives null in this provider, whereas the phone's provider
        // answers with the audio directory type.
        if (!TextUtils.isDigitsOnly(uri.getLastPathSegment())) {
            return null;
        }
        try (Cursor c = query(uri, new String[] {MediaStore.MediaColumns.MIME_TYPE}, null, null, null)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static String volume(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    /** The Uri's volume, and its id when it ends in one, before the caller's own selection. */
    private static String where(Uri uri, String selection, String[] selectionArgs, List<String> args) {
        // Only the volume and a trailing id are read, so any path under the authority, images
        // included, reaches this one audio table, while the phone's provider routes by the full
        // path.
        String where = "volume = ?";
        args.add(volume(uri));
        String last = uri.getLastPathSegment();
        if (TextUtils.isDigitsOnly(last)) {
            where += " AND _id = ?";
            args.add(last);
        }
        if (!TextUtils.isEmpty(selection)) {
            where += " AND (" + selection + ")";
        }
        if (selectionArgs != null) {
            args.addAll(Arrays.asList(selectionArgs));
        }
        return where;
    }
}
