package util;

import android.graphics.Rect;

import java.util.Arrays;
import java.util.List;

/**
 * Turns the crop view's gesture exclusion rects into the list setSystemGestureExclusionRects takes.
 */
public final class ExclusionRects {
    private ExclusionRects() {
    }

    public static List<Rect> toList(Rect[] rects) {
        // The list is a fixed-size view backed by the array. Writes to the array show in the list,
        // and add or remove throw.
        return Arrays.asList(rects);
    }
}
