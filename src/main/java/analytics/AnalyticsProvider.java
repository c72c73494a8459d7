package analytics;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdator.android.plslibrary.PLsApplication;

/**
 * The app's one FirebaseAnalytics accessor (Kotlin's Firebase.analytics; old names
 * tracking.AnalyticsProvider.getAnalytics, w2.a_2.a, tracking./analytics.Analytics.getInstance,
 * analytics.EventLogger.getInstance). Events go through FirebaseAnalytics.a(Bundle, String).
 */
public final class AnalyticsProvider {
    private AnalyticsProvider() {
    }

    public static FirebaseAnalytics get() {
        return FirebaseAnalytics.getInstance(PLsApplication.appContext);
    }
}
