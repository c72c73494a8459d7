package clicks;

import android.app.Activity;
import android.view.View;

import com.ixdator.android.plslibrary.PLsApplication;
import com.ixdator.android.plslibrary.PLsConsentActivity;

/**
 * Analytics panel, deny button: stores the choice and finishes with RESULT_OK. The kind is the tag
 * the caller passes; this listener has one action.
 */
public final class AnalyticsDenyClickListener implements View.OnClickListener {

  private final PLsConsentActivity activity;

  /**
   * kind is accepted but not stored; every instance does the same thing.
   */
  public AnalyticsDenyClickListener(final PLsConsentActivity activity, final int kind) {
    this.activity = activity;
  }

  @Override
  public final void onClick(final View view) {
    PLsApplication.appContext.getSharedPreferences("consent", 0).edit()
        .putBoolean("analytics_enabled", false).apply();
    activity.setResult(Activity.RESULT_OK);
    activity.finish();
  }
}
