package consent;

import android.view.View;
import com.ixdator.android.plslibrary.PLsConsentActivity;
import com.ixdator.android.plslibrary.PLsConsentActivity.Companion.ConsentScreen;

/**
 * Ad-type panel, non-personalized button: slides in the non-personalized panel. Its agree button
 * stores the choice.
 */
public final class NonPersonalizedClickListener implements View.OnClickListener {

  private final PLsConsentActivity activity;

  public NonPersonalizedClickListener(final PLsConsentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    // No ad choice is stored here; the agree button on the entering panel stores it.
    activity.currentScreen = ConsentScreen.NonPersonalized;
    // The entering panel comes first and the leaving panel second, as in the other forward
    // buttons.
    activity.navigateForward(
        activity.binding.nonPersonalizedLayout, activity.binding.adTypeSelectLayout);
  }
}
