package consent;

import android.os.Handler;

import com.ixdator.android.eraser.R;
import com.ixdator.android.plslibrary.PLsConsentActivity;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Ref;

/**
 * Runs on a worker thread: builds the ad partners text, one partner a line, then posts it to the
 * partners panel on the UI thread.
 */
public final class PartnersTextLoadTask implements Runnable {

  private final PLsConsentActivity activity;
  private final ObjectRef partnersText;
  private final Handler uiHandler;

  public PartnersTextLoadTask(
      final PLsConsentActivity activity,
      final ObjectRef partnersText,
      final Handler uiHandler) {
    this.activity = activity;
    this.partnersText = partnersText;
    this.uiHandler = uiHandler;
  }

  @Override
  public final void run() {
    final var partners = activity.getResources().getStringArray(R.array.consent_ad_partners);
    // Two partners A and B give "A\nB"; an empty array gives an empty text.
    partnersText.element = String.join("\n", partners);
    // Views must be touched on the UI thread, hence the post; the ref is read again there.
    uiHandler.post(() -> activity.binding.partnersTextView.setText((String) partnersText.element));
  }
}
