package views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.view.View;

import java.io.Closeable;

import kotlin.io.CloseableKt;

import kotlin.jvm.functions.Function0;

/**
 * The app's view and bitmap helpers.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** The progress overlays are shown like any other view. */
    public static void showProgress(View view) {
        show(view);
    }

    public static void hide(View view) {
        // GONE, not INVISIBLE: the view also gives up its space in the layout.
        view.setVisibility(View.GONE);
    }

    /** A mutable copy in the bitmap's own config. */
    public static Bitmap copyBitmap(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        // getConfig can be null, in which case ARGB_8888 is used. The copy is mutable so a Canvas
        // can draw on it.
        return bitmap.copy(config != null ? config : Bitmap.Config.ARGB_8888, true);
    }

    /** Replaces the canvas content with the bitmap, drawn at the origin. */
    public static void drawBitmap(Canvas canvas, Bitmap bitmap) {
        // Clearing first matters. Transparent pixels in the bitmap would otherwise let the old
        // content show through.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
    }

    /**
     * Runs action once the view is laid out: at once if it already is, else after its next layout
     * (Kotlin's doOnLayout).
     */
    public static void whenReady(View view, final Function0<?> action) {
        // Being laid out is not enough when another layout is pending, since that may change the
        // size. The action then waits for it.
        if (view.isLaidOut() && !view.isLayoutRequested()) {
            action.invoke();
            return;
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself first, so the action runs only once even if layouts
                // repeat.
                v.removeOnLayoutChangeListener(this);
                action.invoke();
            }
        });
    }

    /**
     * Closes the stream after a failure in its use; a failure while closing is added to the
     * original one (Kotlin's closeFinally).
     */
    public static void closeQuietly(Closeable closeable, Throwable cause) {
        CloseableKt.closeFinally(closeable, cause);
    }
}
