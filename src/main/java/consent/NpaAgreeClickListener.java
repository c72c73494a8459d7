/*
 * Records the non-personalized ad choice, then moves the consent flow on from the non-personalized
 * panel to the analytics panel through the activity's shared screen state and its slide helper.
 */
package consent;

import android.view.View;
import com.ixdator.android.plslibrary.PLsConsentActivity;
import com.ixdator.android.plslibrary.PLsConsentActivity.Companion.ConsentScreen;

/**
 * Non-personalized panel, agree button: stores NonPersonalized and slides in the analytics panel.
 */
public final class NpaAgreeClickListener implements View.OnClickListener {

  private final PLsConsentActivity activity;

  public NpaAgreeClickListener(final PLsConsentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    AdmobStatus.save(AdmobStatus.NonPersonalized);
    // The screen state is changed before the slide starts, and navigateForward receives the panel
    // to show first and the panel to leave second.
    activity.currentScreen = ConsentScreen.Analytics;
    activity.navigateForward(activity.binding.analyticsLayout, activity.binding.nonPersonalizedLayout);
  }
}
