// Stand-in for Google Mobile Ads' MobileAds: no ad network here. initialize marks the SDK ready and
// tells the listener on the main thread; every ad request then gets no fill.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    private static volatile InitializationStatus status;

    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        status = new InitializationStatus();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(status);
            }
        });
    }

    /** Throws until initialize has been called. */
    public static InitializationStatus getInitializationStatus() {
        InitializationStatus current = status;
        if (current == null) {
            throw new IllegalStateException("No initialization status before initialize() is called.");
        }
        return current;
    }
}
