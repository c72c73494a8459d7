package requests;

import android.app.Activity;

import com.google.android.ump.UserMessagingPlatform;
import com.google.android.ump.ConsentInformation;
import kotlin.jvm.functions.Function0;

/**
 * MainActivity's consent-update success listener (merged lambda, kind 5): shows the consent form if
 * one is required, then runs the task whether or not a form was shown.
 */
public final class ConsentUpdateSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;
    public final int kind;
    public final Function0 task;

    public ConsentUpdateSuccessListener(Activity activity, int kind, Function0 task) {
        this.activity = activity;
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // The form error is ignored. The task runs after the form closes, after a failed load, or
        // at once when no form is needed, so startup goes on in every case.
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(this.activity, error -> this.task.invoke());
    }
}
