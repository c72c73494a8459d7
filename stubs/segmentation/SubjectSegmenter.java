// Stand-in for the on-device subject segmentation model the AI erase uses (an ML model that finds
// the picture's subject); no served package provides one here. It computes the subject from the
// picture by a plain rule: the background is the border colour, spreading inwards from the border
// over pixels close to that colour; everything else is the subject.
package segmentation;

import android.graphics.Bitmap;

public final class SubjectSegmenter {
    /** Largest channel difference from the border colour that still counts as background. */
    public static final int TOLERANCE = 48;

    private SubjectSegmenter() {
    }

    /**
     * Returns one foreground confidence per pixel (row-major, 1 subject, 0 background), or null
     * when the picture has no subject (all background) or is empty.
     */
    public static float[] foregroundConfidenceMask(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        if (width < 1 || height < 1) {
            return null;
        }
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);

        // The border colour is the mean of the opaque border pixels.
        long r = 0, g = 0, b = 0, n = 0;
        for (int i = 0; i < pixels.length; i++) {
            int x = i % width, y = i / width;
            if (x != 0 && y != 0 && x != width - 1 && y != height - 1) {
                continue;
            }
            int p = pixels[i];
            if ((p >>> 24) == 0) {
                continue;
            }
            r += (p >> 16) & 0xff;
            g += (p >> 8) & 0xff;
            b += p & 0xff;
            n++;
        }

        // Confidences here are only 0 or 1; the model gives values in between.
        float[] mask = new float[pixels.length];
        java.util.Arrays.fill(mask, 1f);
        int[] stack = new int[pixels.length];
        int top = 0;
        for (int i = 0; i < pixels.length; i++) {
            int x = i % width, y = i / width;
            boolean border = x == 0 || y == 0 || x == width - 1 || y == height - 1;
            if (border && isBackground(pixels[i], r, g, b, n)) {
                mask[i] = 0f;
                stack[top++] = i;
            }
        }
        while (top > 0) {
            int i = stack[--top];
            int x = i % width, y = i / width;
            int[] next = {x > 0 ? i - 1 : -1, x < width - 1 ? i + 1 : -1, y > 0 ? i - width : -1, y < height - 1 ? i + width : -1};
            for (int k : next) {
                if (k >= 0 && mask[k] != 0f && isBackground(pixels[k], r, g, b, n)) {
                    mask[k] = 0f;
                    stack[top++] = k;
                }
            }
        }

        for (float confidence : mask) {
            if (confidence > 0f) {
                return mask;
            }
        }
        return null;
    }

    private static boolean isBackground(int p, long r, long g, long b, long n) {
        if ((p >>> 24) == 0) {
            return true;
        }
        if (n == 0) {
            return false;
        }
        int dr = Math.abs(((p >> 16) & 0xff) - (int) (r / n));
        int dg = Math.abs(((p >> 8) & 0xff) - (int) (g / n));
        int db = Math.abs((p & 0xff) - (int) (b / n));
        return Math.max(dr, Math.max(dg, db)) <= TOLERANCE;
    }
}
