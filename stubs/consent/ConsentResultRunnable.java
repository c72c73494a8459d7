// Stand-in for the User Messaging Platform's privacy-options results, posted to the dismissed
// listener by kind: 0 no consent information, 1 no valid response yet, 2 form not required,
// 3 form still loading.
package consent;

import results.ResultData;

public final class ConsentResultRunnable implements Runnable {
    private final ConsentForm.OnConsentFormDismissedListener listener;
    private final int kind;

    public ConsentResultRunnable(ConsentForm.OnConsentFormDismissedListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                this.listener.dispatch(new ResultData(1, "No consentInformation."));
                return;
            case 1:
                this.listener.dispatch(new ResultData(3, "No valid response received yet."));
                return;
            case 2:
                this.listener.dispatch(new ResultData(3, "Privacy options form is not required."));
                return;
            default:
                this.listener.dispatch(new ResultData(3, "Privacy options form is being loading. Please try again later."));
                return;
        }
    }
}
