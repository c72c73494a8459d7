// Stand-in for the User Messaging Platform's consent-info update request (run on its executor).
// There is no consent server: the answer is always "no consent form required" (status 2), and the
// success listener hears it on the main thread.
package runners;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import consent.ConsentInfoProvider;
import consent.ConsentManager;
import consent.ConsentThread;

public final class ConsentInfoUpdateTask implements Runnable {
    private final ConsentManager manager;
    private final ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess;

    public ConsentInfoUpdateTask(ConsentManager manager, Activity activity, ConsentRequestParameters parameters,
            ConsentInformation.OnConsentInfoUpdateSuccessListener onSuccess,
            ConsentInformation.OnConsentInfoUpdateFailureListener onFailure, int tag, boolean retry) {
        this.manager = manager;
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        ConsentInformation info = (ConsentInformation) ((ConsentInfoProvider) this.manager.consentInformation).get();
        info.setConsentStatus(2);
        ConsentThread.handler.post(new Runnable() {
            @Override
            public void run() {
                onSuccess.onConsentInfoUpdateSuccess();
            }
        });
    }
}
