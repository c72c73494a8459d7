// Stand-in for the User Messaging Platform's ConsentInformation. There is no consent server: an
// update answers that no consent form is required (privacy-options status 2, NOT_REQUIRED), after
// which ads may be requested. Status values: 1 UNKNOWN, 2 NOT_REQUIRED, 3 REQUIRED.
package com.google.android.ump;

import consent.ConsentFormLoader;
import consent.ConsentManager;

public final class ConsentInformation {
    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }

    public final Object requestLock = new Object();
    /** Whether an info update has been requested. */
    public boolean requestInProgress;
    public ConsentRequestParameters requestParameters;
    public final ConsentManager manager;
    /** The store of loaded form resources (none here). */
    public final ConsentFormLoader formStore;
    public final Object formLock = new Object();
    /** Whether a retry request is running. */
    public boolean formLoadStarted;
    private volatile int status = 1;

    public ConsentInformation(ConsentManager manager, ConsentFormLoader formStore) {
        this.manager = manager;
        this.formStore = formStore;
    }

    /** Called by the update runnable with the server's answer. */
    public void setConsentStatus(int status) {
        this.status = status;
    }

    /** The privacy-options requirement status (1, 2 or 3). */
    public int getConsentStatus() {
        return this.status;
    }

    public boolean canRequestAds() {
        return this.status == 2;
    }

    /** Whether consentInfoUpdate has been called. */
    public boolean isConsentFormAvailable() {
        // UMP answers whether a form is available; this stub answers only whether an update was
        // requested.
        synchronized (this.requestLock) {
            return this.requestInProgress;
        }
    }
}
