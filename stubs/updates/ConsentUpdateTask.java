// Stand-in for the User Messaging Platform's retry-success listener: the retry is over.
package updates;

import com.google.android.ump.ConsentInformation;

public final class ConsentUpdateTask implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    private final ConsentInformation info;

    public ConsentUpdateTask(int tag, ConsentInformation info) {
        this.info = info;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        synchronized (this.info.formLock) {
            this.info.formLoadStarted = false;
        }
    }
}
