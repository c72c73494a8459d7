package analytics;

/**
 * The consent flag for analytics (true when the user allowed it) and a one-line event logger that
 * never throws.
 */
public final class AnalyticsUtil {
    public static boolean analyticsEnabled;

    private AnalyticsUtil() {
    }

    /**
     * Logs an event with no parameters; any failure is swallowed so callers never crash.
     */
    public static void logEvent(String name) {
        try {
            AnalyticsProvider.get().logEvent(name, null);
        } catch (Throwable ignored) {
        }
    }
}
