/*
 * Runs a consent flow of four full-size panels (ad type choice, partners, non-personalized,
 * analytics) inside one activity, showing one at a time and sliding between them. The companion's
 * launch starts it with app name and icon resource ids as extras. onCreate looks up every view
 * into a ConsentBinding, restores the shown panel from saved state and attaches click listeners.
 * navigateForward and navigateBack animate two panels together and lock every button until an end
 * listener hides the leaving panel. currentScreen is the shared state: it picks the panel after
 * recreation, is written in onSaveInstanceState and decides what the back key does.
 */
package com.ixdator.android.plslibrary;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.appcompat.app.AppCompatActivity;

import bindings.ConsentBinding;

import clicks.AnalyticsDenyClickListener;
import clicks.PolicyClickListener;

import com.ixdator.android.eraser.R;
import com.ixdator.android.plslibrary.PLsConsentActivity.Companion.ConsentScreen;

import consent.AdmobStatus;
import consent.AnalyticsAllowClickListener;
import consent.PartnersTextLoadTask;
import consent.MarginInsetsListener;
import consent.NonPersonalizedClickListener;
import consent.NpaAgreeClickListener;
import consent.NpaBackClickListener;
import consent.PartnersBackClickListener;
import consent.PartnersClickListener;
import consent.PersonalizedClickListener;
import consent.SlideBackUpdateListener;
import consent.SlideForwardUpdateListener;

import androidx.core.content.ContextCompat;

import enums.EnumOrdinals;

import finder.ViewLookup;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlin.jvm.internal.Ref;

public final class PLsConsentActivity extends AppCompatActivity {

  public static final class Companion {

    /**
     * Identifies the visible panel; it is put in the instance-state bundle as a Serializable, and
     * an enum deserializes to the same constant, so the restored value can be switched on
     * directly.
     */
    public enum ConsentScreen {
      AdTypeSelect,
      Partners,
      NonPersonalized,
      Analytics,
    }

    /**
     * Builds an explicit intent whose extra keys must match the getIntExtra calls in onCreate;
     * passing 0 for either id leaves the layout's own name or icon in place. Going through the
     * caller's launcher sends any result to the callback registered with it.
     */
    public final void launch(
        final AppCompatActivity activity,
        final int appNameResId,
        final int appIconResId,
        final ActivityResultLauncher<Intent> activityResultLauncher) {
      final var intent =
          new Intent(
                  activity,
                  PLsConsentActivity.class)
              .putExtra("app_name_res", appNameResId)
              .putExtra("app_icon_res", appIconResId);
      activityResultLauncher.launch(intent);
    }
  }

  public static final PLsConsentActivity.Companion Companion =
      new PLsConsentActivity.Companion();
  /**
   * Null until onCreate assigns it; the back methods set it before their animation starts, so a
   * state save during the 200 ms slide already records the target panel.
   */
  public ConsentScreen currentScreen;
  public ConsentBinding binding;
  /**
   * Makes the partners text load start once per activity instance; it is not saved, so a recreated
   * activity loads again.
   */
  public boolean focusHandled = false;

  /**
   * Both panels are forced opaque and visible first because the end listener of the previous slide
   * left the hidden panel at alpha 0 and hidden.
   */
  public final void navigateBack(
      final View enteringView,
      final View leavingView) {
    // Locks every button so a second tap cannot start an overlapping slide; SlideBackEndListener
    // unlocks them when the animator ends.
    setButtonsClickable(false);
    enteringView.setAlpha(1f);
    enteringView.setVisibility(View.VISIBLE);
    leavingView.setAlpha(1f);
    leavingView.setVisibility(View.VISIBLE);
    // The offset is the leaving panel's measured width. Before layout that width is 0 and the panels
    // don't move. Example: width 1080 puts the entering panel at -1080 to start.
    final var slideDistance = (float) leavingView.getWidth();
    enteringView.setTranslationX(-slideDistance);
    leavingView.setTranslationX(0f);
    // The animator runs a fraction from 0 to 1 over 200 ms with acceleration; the update listener
    // gets both views and the slide distance to move them as it advances.
    final var animator = ValueAnimator.ofFloat(0f, 1f);
    animator.setInterpolator(new AccelerateInterpolator());
    animator.setDuration(200);
    animator.addUpdateListener(
        new SlideBackUpdateListener(enteringView, slideDistance, leavingView));
    animator.addListener(
        new SlideBackEndListener(leavingView, this));
    animator.start();
  }

  /**
   * Returns from analytics to the ad type panel; onKeyDown calls it when the stored status ordinal
   * is 0 or 1.
   */
  public final void backFromAnalytics() {
    currentScreen = ConsentScreen.AdTypeSelect;
    final var adTypeSelectLayout = (LinearLayoutCompat) binding.adTypeSelectLayout;
    final var analyticsLayout = (LinearLayoutCompat) binding.analyticsLayout;
    navigateBack(adTypeSelectLayout, analyticsLayout);
  }

  /**
   * Returns from the non-personalized panel to the ad type panel, setting currentScreen first as
   * the other back methods do.
   */
  public final void backFromNonPersonalized() {
    currentScreen = ConsentScreen.AdTypeSelect;
    final var adTypeSelectLayout = (LinearLayoutCompat) binding.adTypeSelectLayout;
    final var nonPersonalizedLayout = (LinearLayoutCompat) binding.nonPersonalizedLayout;
    navigateBack(adTypeSelectLayout, nonPersonalizedLayout);
  }

  /**
   * Returns from the partners panel to the ad type panel; onKeyDown calls it on back while
   * partners is shown.
   */
  public final void backFromPartners() {
    currentScreen = ConsentScreen.AdTypeSelect;
    final var adTypeSelectLayout = (LinearLayoutCompat) binding.adTypeSelectLayout;
    final var partnersLayout = (LinearLayoutCompat) binding.partnersLayout;
    navigateBack(adTypeSelectLayout, partnersLayout);
  }

  /**
   * Mirror of navigateBack, with the entering panel starting at +width instead of -width.
   * Example: width 1080 puts it at 1080.
   */
  public final void navigateForward(
      final View enteringView,
      final View leavingView) {
    setButtonsClickable(false);
    enteringView.setAlpha(1f);
    enteringView.setVisibility(View.VISIBLE);
    leavingView.setAlpha(1f);
    leavingView.setVisibility(View.VISIBLE);
    final var slideDistance = (float) leavingView.getWidth();
    enteringView.setTranslationX(slideDistance);
    leavingView.setTranslationX(0f);
    final var animator = ValueAnimator.ofFloat(0f, 1f);
    animator.setInterpolator(new AccelerateInterpolator());
    animator.setDuration(200);
    animator.addUpdateListener(
        new SlideForwardUpdateListener(enteringView, slideDistance, leavingView));
    // SlideForwardEndListener hides the leaving panel and unlocks the buttons, so the animator
    // must reach its end for the buttons to work again.
    animator.addListener(
        new SlideForwardEndListener(leavingView, this));
    animator.start();
  }

  /**
   * Covers all eleven buttons on every panel, not only the visible one; only clickability changes
   * and listeners stay attached. A button added to the layout must be added here too or it stays
   * tappable during slides.
   */
  public final void setButtonsClickable(final boolean clickable) {
    ((TextView) binding.adTypeSelectPartnersButton).setClickable(clickable);
    ((TextView) binding.adTypeSelectPersonalizedAdButton).setClickable(clickable);
    ((TextView) binding.adTypeSelectNonPersonalizedAdButton).setClickable(clickable);
    ((TextView) binding.partnersPrivacyPolicyButton).setClickable(clickable);
    ((TextView) binding.partnersBackButton).setClickable(clickable);
    ((TextView) binding.npaPrivacyPolicyButton).setClickable(clickable);
    ((TextView) binding.npaBackButton).setClickable(clickable);
    ((TextView) binding.npaAgreeButton).setClickable(clickable);
    ((TextView) binding.analyticsPrivacyPolicyButton).setClickable(clickable);
    ((TextView) binding.analyticsAllowButton).setClickable(clickable);
    ((TextView) binding.analyticsDenyButton).setClickable(clickable);
  }

  @Override
  public final void onCreate(final Bundle savedInstanceState) {
    // Fallback panel for a fresh start and for a saved value that is missing or of the wrong type.
    final var defaultScreenType = ConsentScreen.AdTypeSelect;
    super.onCreate(savedInstanceState);
    // The root is cast to LinearLayoutCompat when the binding is built, so the layout's top
    // element must be one.
    final var rootView =
        getLayoutInflater().inflate(R.layout.pls_consent_activity, null, false);
    // Stays null if any lookup fails, which selects the throw below.
    ConsentBinding foundBinding = null;
    // Id of the view currently looked up; reported if it is missing from the layout.
    int missingId = R.id.adTypeSelectLayout;
    // Each step sets missingId before its lookup, so a break leaves it naming the first absent
    // view. Example: if only npaBackButton is missing, missingId is R.id.npaBackButton and the
    // exception names that resource.
    lookup:
    {
      final var adTypeSelectLayout =
          (LinearLayoutCompat) ViewLookup.findChildView(rootView, R.id.adTypeSelectLayout);
      if (adTypeSelectLayout == null) break lookup;
      missingId = R.id.adTypeSelectNonPersonalizedAdButton;
      final var nonPersonalizedAdButton =
          (TextView) ViewLookup.findChildView(rootView, R.id.adTypeSelectNonPersonalizedAdButton);
      if (nonPersonalizedAdButton == null) break lookup;
      missingId = R.id.adTypeSelectPartnersButton;
      final var partnersButton =
          (TextView) ViewLookup.findChildView(rootView, R.id.adTypeSelectPartnersButton);
      if (partnersButton == null) break lookup;
      missingId = R.id.adTypeSelectPersonalizedAdButton;
      final var personalizedAdButton =
          (TextView) ViewLookup.findChildView(rootView, R.id.adTypeSelectPersonalizedAdButton);
      if (personalizedAdButton == null) break lookup;
      missingId = R.id.analyticsAllowButton;
      final var analyticsAllowButton =
          (TextView) ViewLookup.findChildView(rootView, R.id.analyticsAllowButton);
      if (analyticsAllowButton == null) break lookup;
      missingId = R.id.analyticsDenyButton;
      final var analyticsDenyButton =
          (TextView) ViewLookup.findChildView(rootView, R.id.analyticsDenyButton);
      if (analyticsDenyButton == null) break lookup;
      missingId = R.id.analyticsLayout;
      final var analyticsLayout =
          (LinearLayoutCompat) ViewLookup.findChildView(rootView, R.id.analyticsLayout);
      if (analyticsLayout == null) break lookup;
      missingId = R.id.analyticsPrivacyPolicyButton;
      final var analyticsPrivacyPolicyButton =
          (TextView) ViewLookup.findChildView(rootView, R.id.analyticsPrivacyPolicyButton);
      if (analyticsPrivacyPolicyButton == null) break lookup;
      missingId = R.id.appIconImageView;
      final var appIconImageView =
          (ImageView) ViewLookup.findChildView(rootView, R.id.appIconImageView);
      if (appIconImageView == null) break lookup;
      missingId = R.id.appNameTextView;
      final var appNameTextView =
          (TextView) ViewLookup.findChildView(rootView, R.id.appNameTextView);
      if (appNameTextView == null) break lookup;
      missingId = R.id.marginBottomView;
      // Not cast, so this view may be of any View type in the layout.
      final var marginBottomView = ViewLookup.findChildView(rootView, R.id.marginBottomView);
      if (marginBottomView == null) break lookup;
      missingId = R.id.nonPersonalizedLayout;
      final var nonPersonalizedLayout =
          (LinearLayoutCompat) ViewLookup.findChildView(rootView, R.id.nonPersonalizedLayout);
      if (nonPersonalizedLayout == null) break lookup;
      missingId = R.id.npaAgreeButton;
      final var npaAgreeButton =
          (TextView) ViewLookup.findChildView(rootView, R.id.npaAgreeButton);
      if (npaAgreeButton == null) break lookup;
      missingId = R.id.npaBackButton;
      final var npaBackButton =
          (TextView) ViewLookup.findChildView(rootView, R.id.npaBackButton);
      if (npaBackButton == null) break lookup;
      missingId = R.id.npaPrivacyPolicyButton;
      final var npaPrivacyPolicyButton =
          (TextView) ViewLookup.findChildView(rootView, R.id.npaPrivacyPolicyButton);
      if (npaPrivacyPolicyButton == null) break lookup;
      missingId = R.id.partnersBackButton;
      final var partnersBackButton =
          (TextView) ViewLookup.findChildView(rootView, R.id.partnersBackButton);
      if (partnersBackButton == null) break lookup;
      missingId = R.id.partnersLayout;
      final var partnersLayout =
          (LinearLayoutCompat) ViewLookup.findChildView(rootView, R.id.partnersLayout);
      if (partnersLayout == null) break lookup;
      missingId = R.id.partnersPrivacyPolicyButton;
      final var partnersPrivacyPolicyButton =
          (TextView) ViewLookup.findChildView(rootView, R.id.partnersPrivacyPolicyButton);
      if (partnersPrivacyPolicyButton == null) break lookup;
      missingId = R.id.partnersTextView;
      final var partnersTextView =
          (TextView) ViewLookup.findChildView(rootView, R.id.partnersTextView);
      if (partnersTextView == null) break lookup;
      // Argument order must match the ConsentBinding constructor; swapping two views of the same
      // type would compile and bind the wrong widget.
      foundBinding =
          new ConsentBinding(
              (LinearLayoutCompat) rootView,
              adTypeSelectLayout,
              nonPersonalizedAdButton,
              partnersButton,
              personalizedAdButton,
              analyticsAllowButton,
              analyticsDenyButton,
              analyticsLayout,
              analyticsPrivacyPolicyButton,
              appIconImageView,
              appNameTextView,
              marginBottomView,
              nonPersonalizedLayout,
              npaAgreeButton,
              npaBackButton,
              npaPrivacyPolicyButton,
              partnersBackButton,
              partnersLayout,
              partnersPrivacyPolicyButton,
              partnersTextView);
    }
    // Fails at startup with the resource name instead of failing later at first use of a missing
    // view.
    if (foundBinding == null) {
      final var resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    binding = foundBinding;
    final var contentView = (LinearLayoutCompat) binding.root;
    setContentView(contentView);
    final var decorView = getWindow().getDecorView();
    final var marginBottomView = (View) binding.marginBottomView;
    // The insets listener is only attached on API 29 and up; below that the bottom margin view
    // keeps its layout size.
    if (Build.VERSION.SDK_INT >= 29) {
      decorView.setOnApplyWindowInsetsListener(
          new MarginInsetsListener(this, marginBottomView));
    }
    final var savedState =
        savedInstanceState;
    {
      // On a fresh start the bundle is null, this block is skipped and currentScreen stays null
      // until the check below.
      if (savedState != null) {
        final var savedScreen = savedState.getSerializable("current_screen");
        ConsentScreen consentScreen;
        // A missing key yields null and a value of another type is rejected here, and both cases
        // fall back to the default panel.
        if (savedScreen instanceof ConsentScreen) {
          consentScreen = (ConsentScreen) savedScreen;
        } else {
          consentScreen = null;
        }
        currentScreen =
            consentScreen != null ? consentScreen : defaultScreenType;
      }
    }
    // Covers the fresh start, where no saved state assigned currentScreen.
    if (currentScreen == null) {
      currentScreen = defaultScreenType;
    }
    // Only the panel for currentScreen is made opaque, visible and centred at translation 0; the
    // other panels are left as the layout declares them.
    switch (currentScreen) {
      case AdTypeSelect -> {
        final var layout = (LinearLayoutCompat) binding.adTypeSelectLayout;
        layout.setAlpha(1f);
        layout.setVisibility(View.VISIBLE);
        layout.setTranslationX(0f);
      }
      case NonPersonalized -> {
        final var layout = (LinearLayoutCompat) binding.nonPersonalizedLayout;
        layout.setAlpha(1f);
        layout.setVisibility(View.VISIBLE);
        layout.setTranslationX(0f);
      }
      case Partners -> {
        final var layout = (LinearLayoutCompat) binding.partnersLayout;
        layout.setAlpha(1f);
        layout.setVisibility(View.VISIBLE);
        layout.setTranslationX(0f);
      }
      case Analytics -> {
        final var layout = (LinearLayoutCompat) binding.analyticsLayout;
        layout.setAlpha(1f);
        layout.setVisibility(View.VISIBLE);
        layout.setTranslationX(0f);
      }
    }
    ((TextView) binding.partnersPrivacyPolicyButton).setOnClickListener(
        new PolicyClickListener(this, 2));
    ((TextView) binding.npaPrivacyPolicyButton).setOnClickListener(
        new PolicyClickListener(this, 1));
    ((TextView) binding.analyticsPrivacyPolicyButton).setOnClickListener(
        new PolicyClickListener(this, 1));
    // 0 is the default when the extra is absent, and then the layout's text stays; a non-zero id
    // must name a string resource or getString throws.
    final var appNameResId = getIntent().getIntExtra("app_name_res", 0);
    {
      if (appNameResId != 0) {
        final var appName = getString(appNameResId);
        ((TextView) binding.appNameTextView).setText(appName);
      }
    }
    // Same rule for the icon: 0 keeps the layout's image, otherwise the id must name a drawable.
    final var appIconResId = getIntent().getIntExtra("app_icon_res", 0);
    {
      if (appIconResId != 0) {
        final var icon = ContextCompat.getDrawable(this, appIconResId);
        ((ImageView) binding.appIconImageView).setImageDrawable(icon);
      }
    }
    ((TextView) binding.adTypeSelectPartnersButton).setOnClickListener(
        new PartnersClickListener(this));
    ((TextView) binding.adTypeSelectPersonalizedAdButton).setOnClickListener(
        new PersonalizedClickListener(this));
    ((TextView) binding.adTypeSelectNonPersonalizedAdButton).setOnClickListener(
        new NonPersonalizedClickListener(this));
    ((TextView) binding.partnersBackButton).setOnClickListener(
        new PartnersBackClickListener(this));
    ((TextView) binding.npaBackButton).setOnClickListener(
        new NpaBackClickListener(this));
    ((TextView) binding.npaAgreeButton).setOnClickListener(
        new NpaAgreeClickListener(this));
    ((TextView) binding.analyticsAllowButton).setOnClickListener(
        new AnalyticsAllowClickListener(this));
    ((TextView) binding.analyticsDenyButton).setOnClickListener(
        new AnalyticsDenyClickListener(this, 2));
  }

  /**
   * Only delegates; the background text load started in onWindowFocusChanged is not stopped here.
   */
  @Override
  public final void onDestroy() {
    super.onDestroy();
  }

  @Override
  public final boolean onKeyDown(final int keyCode, final KeyEvent event) {
    // Code 4 is the back key. Returning true consumes it on every screen, so back never closes
    // this activity: on the ad type panel, and on analytics with an unmatched status, nothing
    // happens.
    if (keyCode == 4) {
      switch (currentScreen) {
        case AdTypeSelect -> {
          // The back key is consumed on the first screen.
        }
        case Partners -> backFromPartners();
        case NonPersonalized -> backFromNonPersonalized();
        case Analytics -> {
          // Reads the stored status from the "consent" preferences in private mode (0), defaulting
          // to "Unknown" when unset; the null check covers a stored null value.
          final var context = PLsApplication.appContext;
          final var preferences = context.getSharedPreferences("consent", 0);
          final var storedStatus = preferences.getString("admob_status", "Unknown");
          final var statusName = storedStatus != null ? storedStatus : "Unknown";
          // Starts at 1 and stays 1 if fromName throws for an unrecognised name.
          int status = 1;
          try {
            status = AdmobStatus.fromName(statusName);
          } catch (final Throwable ignored) {
          }
          final var statusOrdinal = EnumOrdinals.ordinal(status);
          // Ordinals 0 and 1 lead back to the ad type panel and 2 leads back to the
          // non-personalized panel; any other ordinal leaves the screen unchanged.
          if (statusOrdinal == 0 || statusOrdinal == 1) {
            backFromAnalytics();
          } else if (statusOrdinal == 2) {
            // Here the back step goes to the non-personalized panel rather than the ad type panel,
            // so currentScreen must be set to match.
            currentScreen = ConsentScreen.NonPersonalized;
            final var nonPersonalizedLayout = (LinearLayoutCompat) binding.nonPersonalizedLayout;
            final var analyticsLayout = (LinearLayoutCompat) binding.analyticsLayout;
            navigateBack(nonPersonalizedLayout, analyticsLayout);
          }
        }
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  /**
   * Exceptions from storing the screen are swallowed so the base class still saves view state;
   * super runs after the put.
   */
  @Override
  public final void onSaveInstanceState(final Bundle outState) {
    try {
      outState.putSerializable("current_screen", currentScreen);
    } catch (final Throwable ignored) {
    }
    super.onSaveInstanceState(outState);
  }

  @Override
  public final void onWindowFocusChanged(final boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Focus changes fire repeatedly, for dialogs and returning from other apps; the flag limits
    // the load to the first gain.
    if (hasFocus && !focusHandled) {
      focusHandled = true;
      final var uiHandler = new Handler(Looper.getMainLooper());
      // A shared holder starting as an empty string is handed to a background thread together with
      // a main-looper Handler, so the text work runs off the UI thread.
      final var partnersText = new ObjectRef();
      partnersText.element = "";
      new Thread(new PartnersTextLoadTask(this, partnersText, uiHandler)).start();
    }
  }
}
