package R1;

import android.app.Activity;
import android.graphics.Point;

/**
 * Screen size helper: the size of the activity's display in pixels.
 */
public final class a_2 {
    private a_2() {
    }

    public static Point h(Activity activity) {
        Point size = new Point();
        activity.getWindowManager().getDefaultDisplay().getRealSize(size);
        return size;
    }
}
