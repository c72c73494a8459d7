package com.ixdator.android.plslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.ixdator.android.eraser.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PLsConsentActivityTest {

  /** Starts the screen with the intent Companion.launch sends from a host activity. */
  private ActivityController<PLsConsentActivity> launch(final int nameRes, final int iconRes) {
    final AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    final ActivityResultLauncher<Intent> launcher =
        host.getActivityResultRegistry()
            .register("consent", new ActivityResultContracts.StartActivityForResult(), r -> {});
    PLsConsentActivity.Companion.launch(host, nameRes, iconRes, launcher);
    final Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
    return Robolectric.buildActivity(PLsConsentActivity.class, intent).setup();
  }

  private static void click(final View button) {
    button.performClick();
    // Lets the 200 ms slide run to its end.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
  }

  private static void pressBack(final Activity activity) {
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    assertFalse(activity.isFinishing());
  }

  /** Asserts that of the four panels only the given one shows. */
  private static void assertOnly(final PLsConsentActivity activity, final View panel) {
    for (final View each :
        new View[] {
          activity.binding.adTypeSelectLayout, activity.binding.partnersLayout,
          activity.binding.nonPersonalizedLayout, activity.binding.analyticsLayout
        }) {
      assertEquals(each == panel ? View.VISIBLE : View.GONE, each.getVisibility());
    }
  }

  private static SharedPreferences consentPrefs() {
    return RuntimeEnvironment.getApplication()
        .getSharedPreferences("consent", Context.MODE_PRIVATE);
  }

  @Test
  public void showsTheGivenNameAndIconOnTheAdTypePanel() {
    final PLsConsentActivity activity =
        launch(R.string.width_label_manual, R.drawable.ic_brightness_dark).get();
    assertOnly(activity, activity.binding.adTypeSelectLayout);
    assertEquals("Eraser size", activity.binding.appNameTextView.getText().toString());
    final BitmapDrawable expected =
        (BitmapDrawable) activity.getDrawable(R.drawable.ic_brightness_dark);
    final BitmapDrawable shown = (BitmapDrawable) activity.binding.appIconImageView.getDrawable();
    assertTrue(expected.getBitmap().sameAs(shown.getBitmap()));
  }

  @Test
  public void personalizedLeadsToAnalyticsAndBackToTheAdTypePanel() {
    final PLsConsentActivity activity = launch(0, 0).get();
    click(activity.binding.adTypeSelectPersonalizedAdButton);
    assertOnly(activity, activity.binding.analyticsLayout);
    assertEquals("Personalized", consentPrefs().getString("admob_status", null));
    pressBack(activity);
    assertOnly(activity, activity.binding.adTypeSelectLayout);
  }

  @Test
  public void nonPersonalizedAgreeLeadsToAnalyticsAndBackToItsPanel() {
    final PLsConsentActivity activity = launch(0, 0).get();
    click(activity.binding.adTypeSelectNonPersonalizedAdButton);
    assertOnly(activity, activity.binding.nonPersonalizedLayout);
    click(activity.binding.npaAgreeButton);
    assertOnly(activity, activity.binding.analyticsLayout);
    assertEquals("NonPersonalized", consentPrefs().getString("admob_status", null));
    pressBack(activity);
    assertOnly(activity, activity.binding.nonPersonalizedLayout);
    click(activity.binding.npaBackButton);
    assertOnly(activity, activity.binding.adTypeSelectLayout);
  }

  @Test
  public void allowAndDenyStoreTheChoiceAndFinishWithAResult() {
    for (final boolean allow : new boolean[] {true, false}) {
      final PLsConsentActivity activity = launch(0, 0).get();
      click(activity.binding.adTypeSelectPersonalizedAdButton);
      click(allow ? activity.binding.analyticsAllowButton : activity.binding.analyticsDenyButton);
      assertEquals(allow, consentPrefs().getBoolean("analytics_enabled", !allow));
      assertTrue(activity.isFinishing());
      assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
  }

  @Test
  public void partnersPanelIsFilledKeptOverARestartAndLeftByBack() throws Exception {
    final ActivityController<PLsConsentActivity> controller = launch(0, 0);
    controller.windowFocusChanged(true);
    click(controller.get().binding.adTypeSelectPartnersButton);
    assertOnly(controller.get(), controller.get().binding.partnersLayout);
    // The partners text is built on a worker thread and posted back.
    for (int i = 0; i < 200 && controller.get().binding.partnersTextView.length() == 0; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(controller.get().binding.partnersTextView.getText().toString().contains("AdMob"));

    controller.recreate();
    final PLsConsentActivity activity = controller.get();
    assertOnly(activity, activity.binding.partnersLayout);
    pressBack(activity);
    assertOnly(activity, activity.binding.adTypeSelectLayout);
    pressBack(activity);
    assertOnly(activity, activity.binding.adTypeSelectLayout);
  }
}
