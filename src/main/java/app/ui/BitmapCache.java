/*
 * LRU memory cache of bitmaps keyed by file name, with capacity measured in bytes because each
 * entry is weighed by its bitmap's byte count.
 */
package app.ui;

import android.graphics.Bitmap;
import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapCache extends LruCache {
    @Override // android.util.LruCache
    public final int sizeOf(Object key, Object value) {
        String fileName = (String) key;
        Bitmap bitmap = (Bitmap) value;
        Intrinsics.checkNotNullParameter(fileName, "key");
        Intrinsics.checkNotNullParameter(bitmap, "value");
        return bitmap.getByteCount();
    }

    /**
     * maxBytes is the byte budget; least-recently-used entries are evicted once the summed byte
     * counts exceed it.
     */
    public BitmapCache(int maxBytes) {
        super(maxBytes);
    }
}
