// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): no Firebase
// backend here. Each event and the collection flag are written to logcat (tag "FirebaseAnalytics");
// events are dropped while collection is disabled.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private static Context owner;

    private volatile boolean collectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        // One instance per application (a new test run brings a new one).
        if (instance == null || owner != context) {
            owner = context;
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public final void logEvent(String name, Bundle params) {
        if (!this.collectionEnabled) {
            return;
        }
        Log.i("FirebaseAnalytics", "event " + name + (params == null ? "" : " " + params));
    }

    public final void setAnalyticsCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
        Log.i("FirebaseAnalytics", "analytics collection enabled: " + enabled);
    }
}
