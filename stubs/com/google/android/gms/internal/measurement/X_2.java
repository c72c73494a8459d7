// Stand-in for Firebase Analytics' queued setAnalyticsCollectionEnabled call: stores the flag on the
// measurement client and writes it to logcat.
package com.google.android.gms.internal.measurement;

import android.util.Log;

public final class X_2 implements Runnable {
    private final k0 client;
    private final Boolean enabled;

    public X_2(k0 client, Boolean enabled) {
        this.client = client;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        this.client.collectionEnabled = this.enabled == null || this.enabled;
        Log.i("FirebaseAnalytics", "analytics collection enabled: " + this.client.collectionEnabled);
    }
}
