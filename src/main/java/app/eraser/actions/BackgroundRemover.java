package app.eraser.actions;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import segmentation.SubjectSegmenter;

/**
 * The AI erase: keeps the subject the segmenter finds and makes the rest of the picture
 * transparent. maskPaint keeps the destination only where the mask is opaque.
 */
public final class BackgroundRemover {
    public static final Paint maskPaint;

    static {
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        maskPaint = paint;
    }

    private BackgroundRemover() {
    }

    /**
     * Returns a copy of the picture with the background transparent, or null when the segmenter
     * finds no subject.
     */
    public static Bitmap removeBackground(Bitmap picture) {
        // A null mask, meaning no subject, is passed on as a null result.
        float[] confidence = SubjectSegmenter.foregroundConfidenceMask(picture);
        if (confidence == null) {
            return null;
        }
        int width = picture.getWidth();
        int height = picture.getHeight();
        // One entry per pixel; confidence is read at the same index, so it must hold at least
        // width*height values.
        int[] maskPixels = new int[width * height];
        for (int i = 0; i < maskPixels.length; i++) {
            // Only the alpha byte is set: confidence 0.5 gives round(127.5) = 128, so 0x80000000,
            // with colour bits 0.
            maskPixels[i] = Math.round(confidence[i] * 255f) << 24;
        }
        Bitmap mask = Bitmap.createBitmap(maskPixels, width, height, Bitmap.Config.ARGB_8888);
        // A mutable ARGB copy, so the input bitmap is left untouched.
        Bitmap result = picture.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(mask, 0f, 0f, maskPaint);
        return result;
    }
}
