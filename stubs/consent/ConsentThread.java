// Stand-in for the User Messaging Platform's main-thread helpers.
package consent;

import android.os.Handler;
import android.os.Looper;

/**
 * assertMainThread throws IllegalStateException when called off the main looper.
 */
public final class ConsentThread {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private ConsentThread() {
    }

    public static void assertMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Call this on the main thread.");
        }
    }
}
