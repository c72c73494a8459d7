/*
 * Starts ad SDK initialization at most once per process through the shared initStarted flag. The
 * flag is set before initialization is attempted. Later callers instead check that the SDK can
 * report its status and then run their callback directly.
 */
package app.ui;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.ixdator.android.plslibrary.PLsApplication;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public abstract class AdsInitializer {
    public static final AtomicBoolean initStarted = new AtomicBoolean(false);

    /**
     * Any throwable is swallowed, so the callback runs only if the SDK completes and
     * AdInitListener invokes it.
     */
    public static void initialize(Function0 callback) {
        try {
            long startTime = System.currentTimeMillis();
            Context context = PLsApplication.appContext;
            Intrinsics.checkNotNull(context);
            MobileAds.initialize(context, new AdInitListener(startTime, callback));
            MobileAds.getInitializationStatus();
        } catch (Throwable ignored) {
        }
    }

    public static void initializeDefault() {
        initializeOnce(new NoOpCallback());
    }

    public static void initializeOnce(Function0 callback) {
        initStarted.get();
        // getAndSet lets exactly one caller start initialization, even when calls race.
        if (!initStarted.getAndSet(true)) {
            initialize(callback);
            return;
        }
        try {
            // If asking for the status throws, initialization is started again with this callback
            // instead of invoking it directly.
            MobileAds.getInitializationStatus();
            callback.invoke();
        } catch (Throwable ignored) {
            initialize(callback);
        }
    }
}
