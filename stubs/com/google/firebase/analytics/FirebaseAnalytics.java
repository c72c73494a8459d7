// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): no Firebase
// backend here. Each event and the collection flag are written to logcat (tag "FirebaseAnalytics");
// events are dropped while collection is disabled.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.measurement.k0;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    private static Context owner;

    /** The measurement client (obfuscated field a). */
    public final k0 a;

    private FirebaseAnalytics(k0 client) {
        this.a = client;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        // One instance per application (a new test run brings a new one).
        if (instance == null || owner != context) {
            owner = context;
            instance = new FirebaseAnalytics(new k0());
        }
        return instance;
    }

    /** logEvent(name, params), with the arguments in the obfuscated order. */
    public final void a(Bundle params, String name) {
        if (!this.a.collectionEnabled) {
            return;
        }
        Log.i("FirebaseAnalytics", "event " + name + (params == null ? "" : " " + params));
    }
}
