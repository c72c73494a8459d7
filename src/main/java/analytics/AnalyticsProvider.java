package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdator.android.plslibrary.PLsApplication;

/**
 * The app's one FirebaseAnalytics accessor (Kotlin's Firebase.analytics). Events go through
 * FirebaseAnalytics.a(Bundle, String).
 */
public final class AnalyticsProvider {
    private AnalyticsProvider() {
    }

    public static FirebaseAnalytics get() {
        return FirebaseAnalytics.getInstance(PLsApplication.appContext);
    }
}
