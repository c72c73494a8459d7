package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import java.io.FileInputStream;

/**
 * Image file helpers: the EXIF rotation of a picture file, and a decode that keeps the picture
 * within a pixel budget.
 */
public final class ImageFiles {
    private ImageFiles() {
    }

    /**
     * Degrees the picture must be turned clockwise to stand upright, from its EXIF orientation;
     * 0 when it has none or the file cannot be read.
     */
    public static int readRotation(String path) {
        try {
            // A missing tag reads as ORIENTATION_NORMAL, which gives 0.
            int orientation = new ExifInterface(path).getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                // Mirrored and transposed orientations also give 0; only plain turns are handled.
                default:
                    return 0;
            }
        } catch (Throwable error) {
            return 0;
        }
    }

    /**
     * Decodes the file so that width times height is at most maxPixels: a power-of-two subsample
     * that stays at or above the budget, then an exact scale down to it. Null when the file cannot
     * be decoded.
     */
    public static Bitmap decodeWithinPixels(int maxPixels, String path) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // First pass: only the header is read for the size, and no pixels are allocated.
            bounds.inJustDecodeBounds = true;
            try (FileInputStream input = new FileInputStream(path)) {
                BitmapFactory.decodeStream(input, null, bounds);
            }
            // Held as long, so the pixel products below cannot overflow int for large pictures.
            long width = bounds.outWidth;
            long height = bounds.outHeight;
            // A size of 0 or less means the header could not be read, so null is returned before a
            // full decode.
            if (width <= 0 || height <= 0) {
                return null;
            }
            int sampleSize = 1;
            // maxPixels must be above 0. Example: 4000x3000 with budget 1,000,000: halved is
            // 3,000,000, at least the budget, so the sample becomes 2. Halved again is 750,000,
            // below it, so 2 is kept.
            while ((width / (sampleSize * 2)) * (height / (sampleSize * 2)) >= maxPixels) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The sample is already a power of two, so the decoder does not round it.
            options.inSampleSize = sampleSize;
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            Bitmap bitmap;
            try (FileInputStream input = new FileInputStream(path)) {
                bitmap = BitmapFactory.decodeStream(input, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            // The subsampled picture can still be over budget. In the example 2000x1500 is
            // 3,000,000 pixels.
            long pixels = (long) bitmap.getWidth() * bitmap.getHeight();
            if (pixels > maxPixels) {
                // scale = sqrt(1,000,000 / 3,000,000) ≈ 0.577, giving 1154x866 = 999,364 pixels.
                double scale = Math.sqrt((double) maxPixels / pixels);
                // Truncation keeps the product at or under the budget. Math.max keeps very thin
                // pictures at least one pixel wide or high.
                int scaledWidth = Math.max(1, (int) (bitmap.getWidth() * scale));
                int scaledHeight = Math.max(1, (int) (bitmap.getHeight() * scale));
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true);
                // createScaledBitmap may hand back the same object. Recycling it then would ruin
                // the result.
                if (scaled != bitmap) {
                    bitmap.recycle();
                }
                bitmap = scaled;
            }
            return bitmap;
        } catch (Throwable error) {
            return null;
        }
    }
}
