// Stand-in for the User Messaging Platform's retry-failure listener: the retry is over.
package errors;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

public final class ConsentErrorTask implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    private final ConsentInformation info;

    public ConsentErrorTask(int tag, ConsentInformation info) {
        this.info = info;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        synchronized (this.info.formLock) {
            this.info.formLoadStarted = false;
        }
    }
}
