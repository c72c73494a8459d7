package consent;

import android.view.View;
import com.ixdator.android.plslibrary.PLsConsentActivity;

/** Non-personalized panel, back button: the same as the back key there. */
public final class NpaBackClickListener implements View.OnClickListener {

  private final PLsConsentActivity activity;

  public NpaBackClickListener(final PLsConsentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    // Shares the back-key path so the button and the key cannot drift apart.
    activity.backFromNonPersonalized();
  }
}
