/*
 * Keeps rows in an in-memory SQLite database, so they last only as long as the provider, unlike
 * the device's media store, which keeps them.
 */
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the device's media store, which Robolectric lacks: the videos of both volumes and
 * their thumbnails in an in-memory SQLite database. Registered under MediaStore.AUTHORITY.
 */
public class MediaStoreProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, volume TEXT, _display_name TEXT,"
                + " _data TEXT, title TEXT, mini_thumb_magic INTEGER, duration TEXT)");
        db.execSQL("CREATE TABLE thumbnail (video_id INTEGER, _data TEXT)");
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (uri.getPathSegments().get(2).equals("thumbnails")) {
            db.insert("thumbnail", null, values);
            return uri;
        }
        values.put("volume", uri.getPathSegments().get(0));
        return ContentUris.withAppendedId(uri, db.insert("video", null, values));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        String[] volume = {uri.getPathSegments().get(0)};
        return db.query("video", projection, DatabaseUtils.concatenateWhere("volume = ?", selection),
                args == null ? volume : DatabaseUtils.appendSelectionArgs(volume, args), null, null, sortOrder);
    }

    /** Opens the thumbnail of the video that the uri names. */
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeType, Bundle opts) throws FileNotFoundException {
        try (Cursor cursor = db.rawQuery("SELECT _data FROM thumbnail WHERE video_id = ?",
                new String[] {uri.getLastPathSegment()})) {
            if (!cursor.moveToFirst()) {
                throw new FileNotFoundException(uri.toString());
            }
            return new AssetFileDescriptor(ParcelFileDescriptor.open(new File(cursor.getString(0)),
                    ParcelFileDescriptor.MODE_READ_ONLY), 0, AssetFileDescriptor.UNKNOWN_LENGTH);
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Delete and update change nothing and report 0 rows, where the device's media store acts on
     * the matching rows.
     */
    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
