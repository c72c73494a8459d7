package logging;

import com.google.android.gms.internal.measurement.C1_2;

/**
 * The app's one error reporter (old name CrashReporterPackage.CrashReporter.logError): records a
 * non-fatal with its tag through Crashlytics; a failure to report is swallowed.
 */
public final class ErrorReporter {
    private ErrorReporter() {
    }

    public static void report(String tag, Throwable error) {
        try {
            C1_2.h().log(tag);
            C1_2.h().recordException(error);
        } catch (Throwable ignored) {
        }
    }
}
