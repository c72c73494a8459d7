package media;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.ui.AlbumInfo;
import app.ui.GalleryItem;

import java.util.List;

/**
 * Album queries against the media store, and the album list AlbumListActivity loaded last.
 */
public final class MediaAlbums {
    public static long cacheTime;
    public static List<GalleryItem> cachedAlbums;

    private MediaAlbums() {
    }

    /**
     * Counts the images of one bucket (all images when bucketId is null) and gives the newest one's
     * id as the cover; null when there are none or the query fails.
     */
    public static AlbumInfo loadAlbumInfo(Context context, Long bucketId) {
        // A null bucket leaves the selection null, which matches every image.
        String selection = bucketId == null ? null : MediaStore.Images.Media.BUCKET_ID + "=?";
        // The id is passed as a selection argument, not joined into the selection text.
        String[] selectionArgs = bucketId == null ? null : new String[] { String.valueOf(bucketId) };
        // Runtime failures, such as a denied read permission, give null just like an empty bucket.
        try (Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                selection, selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // The DATE_ADDED DESC order puts the newest image first; column 0 is its id, the only
            // column projected.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            // The count covers the whole result; 12 images give AlbumInfo(12, newest id).
            return new AlbumInfo(cursor.getCount(), cursor.getLong(0));
        } catch (RuntimeException e) {
            return null;
        }
    }
}
