/*
 * Persists bitmaps as files in the app's private storage in a raw format that saveBitmap writes
 * and loadBitmap reads. Decoded bitmaps are also kept in one shared in-memory LRU cache keyed by
 * file name. loadBitmap checks the cache before reading and decoding the file, and caches the
 * result. saveBitmap caches before writing, and deleteBitmap removes both the entry and the file.
 * clearUndoFiles deletes every stored file whose name starts with "UndoRedo-".
 */
package app.ui;

import logging.ErrorReporter;

import android.content.Context;
import android.graphics.Bitmap;

import com.ixdator.android.plslibrary.PLsApplication;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import views.ViewUtils;

public abstract class BitmapFileCache {
    /**
     * Shared by every method here; its byte budget is computed once, when the class is first
     * loaded.
     */
    public static final BitmapCache bitmapCache;
    public static final ArrayList fileNames;

    static {
        // Used heap is totalMemory minus freeMemory. With a 256 MB maximum and 64 MB in use, the
        // cache gets (256 - 64) / 4 = 48 MB.
        long totalMemory = Runtime.getRuntime().totalMemory();
        // A quarter of the memory still available to the heap
        int cacheSize = (int) ((Runtime.getRuntime().maxMemory() - (totalMemory - Runtime.getRuntime().freeMemory())) / 4);
        bitmapCache = new BitmapCache(cacheSize);
        fileNames = new ArrayList<>();
    }

    /**
     * Returns the cached bitmap if present, otherwise reads, decodes and caches the file. Returns
     * null when the file cannot be read, is shorter than the 8-byte header, or its length does not
     * match the header's dimensions. Null results are not cached, so the next call reads the file
     * again.
     */
    public static Bitmap loadBitmap(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Bitmap bitmap = (Bitmap) bitmapCache.get(fileName);
        if (bitmap == null) {
            Context context = PLsApplication.appContext;
            Intrinsics.checkNotNull(context);
            byte[] data;
            FileInputStream input = null;
            try {
                System.currentTimeMillis();
                input = context.openFileInput(fileName);
                // The buffer is sized from the stream's available() count and filled with a single
                // read call.
                data = new byte[input.available()];
                input.read(data);
                input.close();
                System.currentTimeMillis();
            } catch (Throwable error) {
                // Any read failure, including a missing file, leaves data null and so a null
                // result.
                ViewUtils.closeQuietly(input, error);
                data = null;
            }
            if (data != null) {
                System.currentTimeMillis();
                if (data.length < 8) {
                    bitmap = null;
                } else {
                    // Header: width and height as big-endian ints, followed by ARGB pixels
                    int width = (data[3] & 255) | ((data[0] << 24) & -16777216) | ((data[1] << 16) & 16711680) | ((data[2] << 8) & 65280);
                    // Each byte is masked after shifting, so a negative byte's sign extension
                    // cannot spill into higher bits; header bytes 00 00 01 2C decode to 300.
                    int height = (data[7] & 255) | ((data[4] << 24) & -16777216) | ((data[5] << 16) & 16711680) | ((data[6] << 8) & 65280);
                    int pixelCount = width * height;
                    // Requires an exact size: a 2 x 3 image must be 2 * 3 * 4 + 8 = 32 bytes, so
                    // truncated or padded files give null.
                    if (data.length == (pixelCount * 4) + 8) {
                        int[] pixels = new int[pixelCount];
                        for (int index = 0; index < pixelCount; index++) {
                            // Pixel i occupies bytes 8 + 4i to 11 + 4i, joined high byte first
                            // into one int.
                            pixels[index] = (data[(index * 4) + 11] & 255) | ((data[(index * 4) + 8] << 24) & -16777216) | ((data[(index * 4) + 9] << 16) & 16711680) | ((data[(index * 4) + 10] << 8) & 65280);
                        }
                        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                        // Stride equals width because the pixel array holds rows back to back with
                        // no padding.
                        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
                        System.currentTimeMillis();
                    } else {
                        bitmap = null;
                    }
                }
            } else {
                bitmap = null;
            }
            if (bitmap != null) {
                // Only successfully decoded bitmaps are cached.
                bitmapCache.put(fileName, bitmap);
            }
        }
        return bitmap;
    }

    /**
     * Looks only in memory and never reads the file, so it returns null after eviction even if the
     * file still exists.
     */
    public static Bitmap getCachedBitmap(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        return (Bitmap) bitmapCache.get(fileName);
    }

    /**
     * Caches the bitmap, serialises it into the layout loadBitmap decodes, writes it to private
     * storage and returns whether the write succeeded. The cache entry stays even when the write
     * fails.
     */
    public static boolean saveBitmap(String fileName, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        bitmapCache.put(fileName, bitmap);
        System.currentTimeMillis();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        // One 8-byte header plus 4 bytes per pixel; a 100 x 50 bitmap needs 100 * 50 * 4 + 8 =
        // 20008 bytes.
        byte[] data = new byte[(pixelCount * 4) + 8];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        System.currentTimeMillis();
        // Width and then height are written most significant byte first, mirroring the decoding in
        // loadBitmap.
        data[0] = (byte) ((width >> 24) & 255);
        data[1] = (byte) ((width >> 16) & 255);
        data[2] = (byte) ((width >> 8) & 255);
        data[3] = (byte) (width & 255);
        data[4] = (byte) ((height >> 24) & 255);
        data[5] = (byte) ((height >> 16) & 255);
        data[6] = (byte) ((height >> 8) & 255);
        data[7] = (byte) (height & 255);
        // Each pixel int is split into four bytes, high byte first, at offset 8 + 4i.
        for (int index = 0; index < pixelCount; index++) {
            data[(index * 4) + 8] = (byte) ((pixels[index] >> 24) & 255);
            data[(index * 4) + 9] = (byte) ((pixels[index] >> 16) & 255);
            data[(index * 4) + 10] = (byte) ((pixels[index] >> 8) & 255);
            data[(index * 4) + 11] = (byte) (pixels[index] & 255);
        }
        System.currentTimeMillis();
        Context context = PLsApplication.appContext;
        Intrinsics.checkNotNull(context);
        FileOutputStream output = null;
        try {
            System.currentTimeMillis();
            // Mode 0 is private mode, so an existing file with the same name is replaced rather
            // than appended to.
            output = context.openFileOutput(fileName, 0);
            output.write(data);
            output.flush();
            output.close();
            System.currentTimeMillis();
            return true;
        } catch (Throwable error) {
            ViewUtils.closeQuietly(output, error);
            return false;
        }
    }

    /**
     * Removes the memory entry first, then the file; errors from deleting the file are ignored.
     */
    public static void deleteBitmap(String fileName) {
        bitmapCache.remove(fileName);
        try {
            Context context = PLsApplication.appContext;
            Intrinsics.checkNotNull(context);
            context.deleteFile(fileName);
        } catch (Throwable unused) {
        }
    }

    /**
     * Scans the app's private file list and removes each "UndoRedo-" file from both the cache and
     * storage through deleteBitmap.
     */
    public static void clearUndoFiles() {
        try {
            Context context = PLsApplication.appContext;
            Intrinsics.checkNotNull(context);
            String[] fileList = context.fileList();
            Intrinsics.checkNotNull(fileList);
            for (String fileName : fileList) {
                Intrinsics.checkNotNull(fileName);
                if (fileName.startsWith("UndoRedo-")) {
                    deleteBitmap(fileName);
                }
            }
        } catch (Throwable th) {
            // A failure while listing files is passed to ErrorReporter with a fixed tag rather
            // than thrown.
            ErrorReporter.report("bc_r_b_pf", th);
        }
    }
}
