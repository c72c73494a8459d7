/*
 * Opens the ad partners list from the ad-type panel. It marks Partners as the current consent
 * screen and slides the partners panel in over the ad-type panel, storing no choice.
 */
package consent;

import android.view.View;
import com.ixdator.android.plslibrary.PLsConsentActivity;
import com.ixdator.android.plslibrary.PLsConsentActivity.Companion.ConsentScreen;

/** Ad-type panel, partners button: slides in the partners panel. */
public final class PartnersClickListener implements View.OnClickListener {

  private final PLsConsentActivity activity;

  public PartnersClickListener(final PLsConsentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    activity.currentScreen = ConsentScreen.Partners;
    activity.navigateForward(activity.binding.partnersLayout, activity.binding.adTypeSelectLayout);
  }
}
