// Stand-in for the User Messaging Platform's retry-failure listener: the retry is over.
package errors;

import consent.ConsentInformation;
import results.ResultData;

public final class ConsentErrorTask implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    private final ConsentInformation info;

    public ConsentErrorTask(int tag, ConsentInformation info) {
        this.info = info;
    }

    @Override
    public void onConsentInfoUpdateFailure(ResultData error) {
        synchronized (this.info.formLock) {
            this.info.formLoadStarted = false;
        }
    }
}
