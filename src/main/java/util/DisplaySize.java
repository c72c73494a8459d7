package util;

import android.app.Activity;
import android.graphics.Point;

/**
 * Screen size helper: the size of the activity's display in pixels.
 */
public final class DisplaySize {
    private DisplaySize() {
    }

    public static Point getRealSize(Activity activity) {
        Point size = new Point();
        // getRealSize includes the system bars, so this is the whole display, not only the app's
        // area.
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return size;
    }
}
