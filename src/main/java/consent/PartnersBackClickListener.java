package consent;

import android.view.View;
import com.ixdator.android.plslibrary.PLsConsentActivity;

/** Partners panel, back button: the same as the back key there. */
public final class PartnersBackClickListener implements View.OnClickListener {

  private final PLsConsentActivity activity;

  public PartnersBackClickListener(final PLsConsentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    // Delegates to the back-key handler so both leave the partners panel the same way.
    activity.backFromPartners();
  }
}
