// Stand-in for the phone's media store (authority "media"), which Robolectric lacks. Images
// inserted under content://media/external/images/media are kept as rows of an in-memory SQLite
// table and as files under the app's files dir (media-store/<relative_path>/<_display_name>);
// queries are answered from those rows, with the caller's selection and arguments. Columns: _id,
// _display_name, mime_type, relative_path, bucket_id, bucket_display_name, date_added (seconds),
// _data. Registered by a run or test:
//   Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

public final class MediaStoreProvider extends ContentProvider {
    private static final String TABLE = "images";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        this.db = SQLiteDatabase.create(null);
        this.db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " _display_name TEXT, mime_type TEXT, relative_path TEXT, bucket_id INTEGER,"
                + " bucket_display_name TEXT, date_added INTEGER, _data TEXT)");
        return true;
    }

    /** The image id of an item uri (…/media/<id>), or -1 for the collection. */
    private static long itemId(Uri uri) {
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            return Long.parseLong(last);
        }
        return -1;
    }

    private static String withId(String selection, long id) {
        if (id < 0) {
            return selection;
        }
        return selection == null ? "_id=?" : "_id=? AND (" + selection + ")";
    }

    private static String[] withIdArgs(String[] selectionArgs, long id) {
        if (id < 0) {
            return selectionArgs;
        }
        int count = selectionArgs == null ? 0 : selectionArgs.length;
        String[] args = new String[count + 1];
        args[0] = String.valueOf(id);
        if (count > 0) {
            System.arraycopy(selectionArgs, 0, args, 1, count);
        }
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Only a trailing id in the uri counts, so every collection uri reaches this one images
        // table, unlike the phone's store, which keeps volumes and media kinds apart.
        Cursor cursor = this.db.query(TABLE, projection, withId(selection, itemId(uri)),
                withIdArgs(selectionArgs, itemId(uri)), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        long id = itemId(uri);
        if (id < 0) {
            return "vnd.android.cursor.dir/image";
        }
        try (Cursor cursor = this.db.query(TABLE, new String[] {"mime_type"}, "_id=?", withIdArgs(null, id), null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Adds a row; the file of the image is written through openOutputStream on the returned uri. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String relativePath = row.getAsString("relative_path");
        if (relativePath == null) {
            relativePath = "Pictures";
        }
        if (relativePath.endsWith("/")) {
            relativePath = relativePath.substring(0, relativePath.length() - 1);
        }
        String name = row.getAsString("_display_name");
        if (name == null) {
            name = System.currentTimeMillis() + ".png";
        }
        File dir = new File(getContext().getFilesDir(), "media-store/" + relativePath);
        dir.mkdirs();
        File file = new File(dir, name);
        row.put("_display_name", name);
        row.put("relative_path", relativePath + "/");
        // As on a phone: the bucket is the folder, named by its last segment.
        row.put("bucket_id", ("/storage/emulated/0/" + relativePath).toLowerCase().hashCode());
        row.put("bucket_display_name", relativePath.substring(relativePath.lastIndexOf('/') + 1));
        if (!row.containsKey("date_added")) {
            row.put("date_added", System.currentTimeMillis() / 1000);
        }
        row.put("_data", file.getAbsolutePath());
        long id = this.db.insertOrThrow(TABLE, null, row);
        Uri itemUri = ContentUris.withAppendedId(uri, id);
        getContext().getContentResolver().notifyChange(itemUri, null);
        return itemUri;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Only the row changes: a new relative_path or _display_name moves no file and leaves
        // _data and the bucket columns as they were, unlike the phone's store.
        int count = this.db.update(TABLE, values, withId(selection, itemId(uri)), withIdArgs(selectionArgs, itemId(uri)));
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /** Removes the rows and their files. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String where = withId(selection, itemId(uri));
        String[] whereArgs = withIdArgs(selectionArgs, itemId(uri));
        try (Cursor cursor = this.db.query(TABLE, new String[] {"_data"}, where, whereArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                new File(cursor.getString(0)).delete();
            }
        }
        int count = this.db.delete(TABLE, where, whereArgs);
        if (count > 0) {
            getContext().getContentResolver().notifyChange(uri, null);
        }
        return count;
    }

    /** The image file of an item uri, opened in the given mode ("r", "w", "rw", …). */
    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = itemId(uri);
        String path = null;
        if (id >= 0) {
            try (Cursor cursor = this.db.query(TABLE, new String[] {"_data"}, "_id=?", withIdArgs(null, id), null, null, null)) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
            }
        }
        if (path == null) {
            throw new FileNotFoundException("No image for " + uri);
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }
}
