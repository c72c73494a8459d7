// Stand-in for the User Messaging Platform's ConsentForm. No form is ever required here: showing
// one, or loading one "if required", ends at once with the dismissed listener.
package consent;

import android.app.Activity;

import results.ResultData;

public final class ConsentForm {
    /** OnConsentFormDismissedListener; error is null when the flow ended normally. */
    public interface OnConsentFormDismissedListener {
        void dispatch(ResultData error);
    }

    public void show(Activity activity, final OnConsentFormDismissedListener listener) {
        ConsentThread.handler.post(new Runnable() {
            @Override
            public void run() {
                listener.dispatch(null);
            }
        });
    }

    /** UserMessagingPlatform.loadAndShowConsentFormIfRequired: not required, so no form. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, OnConsentFormDismissedListener listener) {
        listener.dispatch(null);
    }
}
