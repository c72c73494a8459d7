/*
 * Opens a policy web page from the consent screen in whichever app handles ACTION_VIEW. The URL
 * string resource is picked by kind.
 */
package clicks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixdator.android.eraser.R;
import com.ixdator.android.plslibrary.PLsConsentActivity;

/** Opens a policy page: kind 1 the app's privacy policy, kind 2 the ad partners' policy. */
public final class PolicyClickListener implements View.OnClickListener {

  private final PLsConsentActivity activity;
  private final int kind;

  public PolicyClickListener(final PLsConsentActivity activity, final int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override
  public final void onClick(final View view) {
    final var url = activity.getString(
        kind == 2 ? R.string.consent_partners_policy_url : R.string.consent_privacy_policy_url);
    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }
}
