/*
 * Records in the "consent" preferences that the user allowed analytics, then closes the consent
 * screen with RESULT_OK for its caller.
 */
package consent;

import android.app.Activity;
import android.view.View;
import com.ixdator.android.plslibrary.PLsApplication;
import com.ixdator.android.plslibrary.PLsConsentActivity;

/** Analytics panel, allow button: stores the choice and finishes with RESULT_OK. */
public final class AnalyticsAllowClickListener implements View.OnClickListener {

  private final PLsConsentActivity activity;

  public AnalyticsAllowClickListener(final PLsConsentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    // apply updates the in-memory preferences at once and writes to disk later, so the flag is
    // readable before finish runs.
    PLsApplication.appContext.getSharedPreferences("consent", 0).edit()
        .putBoolean("analytics_enabled", true).apply();
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
