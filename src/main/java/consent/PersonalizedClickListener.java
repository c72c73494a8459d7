/*
 * Records the personalized ad choice and goes straight from the ad-type panel to the analytics
 * panel, skipping the non-personalized panel that the other button leads to.
 */
package consent;

import android.view.View;
import com.ixdator.android.plslibrary.PLsConsentActivity;
import com.ixdator.android.plslibrary.PLsConsentActivity.Companion.ConsentScreen;

/** Ad-type panel, personalized button: stores Personalized and slides in the analytics panel. */
public final class PersonalizedClickListener implements View.OnClickListener {

  private final PLsConsentActivity activity;

  public PersonalizedClickListener(final PLsConsentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    // Follows the same order as the non-personalized agree button: save first, then update the
    // screen state, then slide.
    AdmobStatus.save(AdmobStatus.Personalized);
    activity.currentScreen = ConsentScreen.Analytics;
    activity.navigateForward(activity.binding.analyticsLayout, activity.binding.adTypeSelectLayout);
  }
}
