// Stand-in for Firebase Crashlytics: no crash server here. It keeps the
// collection setting in its preferences ("com.google.firebase.crashlytics"), writes non-fatals to
// logcat (tag "FirebaseCrashlytics") while collection is on, and never reports a crash on the
// previous run.
package com.google.firebase.crashlytics;

import android.content.Context;
import android.util.Log;

import com.ixdator.android.plslibrary.PLsApplication;

import crashlytics.CrashlyticsCore;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;
    private static Context owner;

    public final CrashlyticsCore core;

    private FirebaseCrashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        // One instance per application (a new test run brings a new one).
        if (instance == null || owner != PLsApplication.appContext) {
            owner = PLsApplication.appContext;
            instance = new FirebaseCrashlytics(new CrashlyticsCore(owner));
        }
        return instance;
    }

    public void log(String message) {
        if (this.core.settings.isCollectionEnabled()) {
            Log.i("FirebaseCrashlytics", message);
        }
    }

    public void recordException(Throwable error) {
        if (this.core.settings.isCollectionEnabled()) {
            Log.w("FirebaseCrashlytics", "non-fatal", error);
        }
    }
}
