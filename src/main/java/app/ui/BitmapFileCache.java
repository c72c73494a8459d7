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

/**
 * Stores bitmaps in private app files as an 8-byte header (width, height) followed by 4 bytes per
 * pixel, with an LRU memory cache in front of them.
 */
public abstract class BitmapFileCache {
    public static final BitmapCache bitmapCache;
    public static final ArrayList fileNames;

    static {
        // Free heap = max - (total - free). For example, max 256 MB with 56 MB used gives a 50 MB
        // cache.
        long totalMemory = Runtime.getRuntime().totalMemory();
        // A quarter of the memory still available to the heap
        int cacheSize = (int) ((Runtime.getRuntime().maxMemory() - (totalMemory - Runtime.getRuntime().freeMemory())) / 4);
        bitmapCache = new BitmapCache(cacheSize);
        fileNames = new ArrayList<>();
    }

    /**
     * Returns null when the file is missing or unreadable, shorter than 8 bytes, or its length
     * does not equal 8 + 4*width*height. Only successful decodes are cached.
     */
    public static Bitmap loadBitmap(String str) {
        Intrinsics.checkNotNullParameter(str, "fileName");
        BitmapCache bitmapCache2 = bitmapCache;
        Bitmap bitmap = (Bitmap) bitmapCache2.get(str);
        if (bitmap == null) {
            Context context = PLsApplication.appContext;
            Intrinsics.checkNotNull(context);
            byte[] bArr;
            FileInputStream openFileInput = null;
            try {
                System.currentTimeMillis();
                openFileInput = context.openFileInput(str);
                // available() is taken as the file's full size, and a single read fills the array.
                bArr = new byte[openFileInput.available()];
                openFileInput.read(bArr);
                openFileInput.close();
                System.currentTimeMillis();
            } catch (Throwable unused) {
                ViewUtils.closeQuietly(openFileInput, unused);
                bArr = null;
            }
            if (bArr != null) {
                System.currentTimeMillis();
                if (bArr.length < 8) {
                    bitmap = null;
                } else {
                    // Header: width and height as big-endian ints, followed by ARGB pixels
                    int i = (bArr[3] & 255) | ((bArr[0] << 24) & -16777216) | ((bArr[1] << 16) & 16711680) | ((bArr[2] << 8) & 65280);
                    int i2 = (bArr[7] & 255) | ((bArr[4] << 24) & -16777216) | ((bArr[5] << 16) & 16711680) | ((bArr[6] << 8) & 65280);
                    int i3 = i * i2;
                    // The exact-length check rejects truncated or padded files. For example, 2x3
                    // needs 32 bytes.
                    if (bArr.length == (i3 * 4) + 8) {
                        int[] iArr = new int[i3];
                        for (int i4 = 0; i4 < i3; i4++) {
                            iArr[i4] = (bArr[(i4 * 4) + 11] & 255) | ((bArr[(i4 * 4) + 8] << 24) & -16777216) | ((bArr[(i4 * 4) + 9] << 16) & 16711680) | ((bArr[(i4 * 4) + 10] << 8) & 65280);
                        }
                        bitmap = Bitmap.createBitmap(i, i2, Bitmap.Config.ARGB_8888);
                        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
                        // The stride equals the width, so rows are tightly packed, as saveBitmap
                        // writes them.
                        bitmap.setPixels(iArr, 0, i, 0, 0, i, i2);
                        System.currentTimeMillis();
                    } else {
                        bitmap = null;
                    }
                }
            } else {
                bitmap = null;
            }
            if (bitmap != null) {
                bitmapCache2.put(str, bitmap);
            }
        }
        return bitmap;
    }

    public static Bitmap getCachedBitmap(String str) {
        Intrinsics.checkNotNullParameter(str, "fileName");
        return (Bitmap) bitmapCache.get(str);
    }

    /**
     * Caches first, so the bitmap is in memory even when the write fails and false comes back; the
     * file is overwritten in MODE_PRIVATE.
     */
    public static boolean saveBitmap(String str, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(str, "fileName");
        bitmapCache.put(str, bitmap);
        System.currentTimeMillis();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int i = width * height;
        int[] iArr = new int[i];
        byte[] bArr = new byte[(i * 4) + 8];
        bitmap.getPixels(iArr, 0, width, 0, 0, width, height);
        System.currentTimeMillis();
        bArr[0] = (byte) ((width >> 24) & 255);
        bArr[1] = (byte) ((width >> 16) & 255);
        bArr[2] = (byte) ((width >> 8) & 255);
        bArr[3] = (byte) (width & 255);
        bArr[4] = (byte) ((height >> 24) & 255);
        bArr[5] = (byte) ((height >> 16) & 255);
        bArr[6] = (byte) ((height >> 8) & 255);
        bArr[7] = (byte) (height & 255);
        for (int i2 = 0; i2 < i; i2++) {
            bArr[(i2 * 4) + 8] = (byte) ((iArr[i2] >> 24) & 255);
            bArr[(i2 * 4) + 9] = (byte) ((iArr[i2] >> 16) & 255);
            bArr[(i2 * 4) + 10] = (byte) ((iArr[i2] >> 8) & 255);
            bArr[(i2 * 4) + 11] = (byte) (iArr[i2] & 255);
        }
        System.currentTimeMillis();
        Context context = PLsApplication.appContext;
        Intrinsics.checkNotNull(context);
        FileOutputStream openFileOutput = null;
        try {
            System.currentTimeMillis();
            openFileOutput = context.openFileOutput(str, 0);
            openFileOutput.write(bArr);
            openFileOutput.flush();
            openFileOutput.close();
            System.currentTimeMillis();
            return true;
        } catch (Throwable unused) {
            ViewUtils.closeQuietly(openFileOutput, unused);
            return false;
        }
    }

    /**
     * Clears the memory entry even if deleting the file fails.
     */
    public static void deleteBitmap(String str) {
        bitmapCache.remove(str);
        try {
            Context context = PLsApplication.appContext;
            Intrinsics.checkNotNull(context);
            context.deleteFile(str);
        } catch (Throwable unused) {
        }
    }

    /**
     * Deletes every file starting with "UndoRedo-" and reports failures instead of throwing.
     */
    public static void clearUndoFiles() {
        try {
            Context context = PLsApplication.appContext;
            Intrinsics.checkNotNull(context);
            String[] fileList = context.fileList();
            Intrinsics.checkNotNull(fileList);
            for (String str : fileList) {
                Intrinsics.checkNotNull(str);
                if (str.startsWith("UndoRedo-")) {
                    deleteBitmap(str);
                }
            }
        } catch (Throwable th) {
            ErrorReporter.report("bc_r_b_pf", th);
        }
    }
}
