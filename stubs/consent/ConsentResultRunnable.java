// Stand-in for the User Messaging Platform's privacy-options results, posted to the dismissed
// listener by kind: 0 no consent information, 1 no update answered yet, 2 form not required,
// 3 form still loading.
package consent;

import com.google.android.ump.FormError;
import com.google.android.ump.ConsentForm;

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
                this.listener.onConsentFormDismissed(new FormError(1, "The consent information is missing."));
                return;
            case 1:
                this.listener.onConsentFormDismissed(new FormError(3, "No consent update has answered yet."));
                return;
            case 2:
                this.listener.onConsentFormDismissed(new FormError(3, "No privacy options form is needed."));
                return;
            default:
                this.listener.onConsentFormDismissed(new FormError(3, "The privacy options form is still loading; ask again later."));
                return;
        }
    }
}
