// Stand-in for the User Messaging Platform's ConsentForm. No form is ever required here: showing
// one ends at once with the dismissed listener.
package com.google.android.ump;

import android.app.Activity;

import consent.ConsentThread;

public final class ConsentForm {
    /** The error is null when the flow ended normally. */
    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }

    public void show(Activity activity, final OnConsentFormDismissedListener listener) {
        // Shows nothing, unlike the UMP form; the listener hears null at once.
        ConsentThread.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onConsentFormDismissed(null);
            }
        });
    }
}
