// Stand-in for Firebase Analytics' measurement client inside FirebaseAnalytics: runs the queued
// calls at once and keeps the collection flag.
package com.google.android.gms.internal.measurement;

public final class k0 {
    public volatile boolean collectionEnabled = true;

    /** Enqueues a measurement call. */
    public final void a(Runnable call) {
        call.run();
    }
}
