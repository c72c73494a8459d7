package logging;

import com.google.firebase.crashlytics.FirebaseCrashlytics;


/**
 * The app's one error reporter: records a non-fatal with its tag through Crashlytics; a failure to
 * report is swallowed.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String tag, Throwable error) {
        // Catches Throwable, so a reporting failure never reaches the caller.
        try {
            // The tag is logged first so that it rides along with the exception recorded next.
            FirebaseCrashlytics.getInstance().log(tag);
            FirebaseCrashlytics.getInstance().recordException(error);
        } catch (Throwable ignored) {
        }
    }
}
