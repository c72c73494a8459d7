package requests;

import android.app.Activity;

import consent.ConsentForm;
import consent.ConsentInformation;
import providers.ValueProvider;

/**
 * MainActivity's consent-update success listener (merged lambda, kind 5): shows the consent form if
 * one is required, then runs the task whether or not a form was shown.
 */
public final class ConsentRequest implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Activity activity;
    public final int kind;
    public final ValueProvider task;

    public ConsentRequest(Activity activity, int kind, ValueProvider task) {
        this.activity = activity;
        this.kind = kind;
        this.task = task;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        ConsentForm.loadAndShowConsentFormIfRequired(this.activity, error -> this.task.provideValue());
    }
}
