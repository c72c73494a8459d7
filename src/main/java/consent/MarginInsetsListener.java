package consent;

import android.view.View;
import android.view.WindowInsets;

import com.ixdator.android.plslibrary.PLsConsentActivity;

/** Sizes the bottom spacer of the consent screen to the bottom system-bar inset. */
public final class MarginInsetsListener implements View.OnApplyWindowInsetsListener {

  private final PLsConsentActivity activity;
  private final View marginBottomView;

  public MarginInsetsListener(final PLsConsentActivity activity, final View marginBottomView) {
    this.activity = activity;
    this.marginBottomView = marginBottomView;
  }

  @Override
  public final WindowInsets onApplyWindowInsets(final View view, final WindowInsets insets) {
    marginBottomView.getLayoutParams().height = insets.getSystemWindowInsetBottom();
    marginBottomView.requestLayout();
    // The insets are returned unconsumed.
    return insets;
  }
}
