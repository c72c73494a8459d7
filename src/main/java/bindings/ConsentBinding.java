/*
 * Holds every view of the consent screen's layout in one object. The constructor fills it once,
 * and callers then read it field by field. The layout has four LinearLayoutCompat panels, for ad
 * type, non-personalized ads, partners and analytics, along with their buttons, the app icon and
 * name, and a bottom spacer. All the arguments after root are views in alphabetical id order, and
 * many are TextViews. Swapping two of them still compiles but binds the wrong button.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * The views of pls_consent_activity, looked up by PLsConsentActivity.onCreate. The arguments come
 * in the alphabetical order of their ids, after the root.
 */
public final class ConsentBinding {

  /**
   * The layout's root, which comes first and sits outside the alphabetical order of the rest.
   */
  public final LinearLayoutCompat root;
  /**
   * The first of the four panel containers. The others are analyticsLayout, nonPersonalizedLayout
   * and partnersLayout, which also appear in alphabetical order among the buttons.
   */
  public final LinearLayoutCompat adTypeSelectLayout;
  public final TextView adTypeSelectNonPersonalizedAdButton;
  public final TextView adTypeSelectPartnersButton;
  public final TextView adTypeSelectPersonalizedAdButton;
  public final TextView analyticsAllowButton;
  public final TextView analyticsDenyButton;
  public final LinearLayoutCompat analyticsLayout;
  public final TextView analyticsPrivacyPolicyButton;
  public final ImageView appIconImageView;
  public final TextView appNameTextView;
  /**
   * The only field typed as a plain View, so it carries no text or image.
   */
  public final View marginBottomView;
  public final LinearLayoutCompat nonPersonalizedLayout;
  public final TextView npaAgreeButton;
  public final TextView npaBackButton;
  public final TextView npaPrivacyPolicyButton;
  public final TextView partnersBackButton;
  public final LinearLayoutCompat partnersLayout;
  public final TextView partnersPrivacyPolicyButton;
  public final TextView partnersTextView;

  /**
   * Takes 20 views and stores each one unchanged, with no null checks, so a view that was not
   * found shows up only when its field is used.
   */
  public ConsentBinding(
      final LinearLayoutCompat root,
      final LinearLayoutCompat adTypeSelectLayout,
      final TextView adTypeSelectNonPersonalizedAdButton,
      final TextView adTypeSelectPartnersButton,
      final TextView adTypeSelectPersonalizedAdButton,
      final TextView analyticsAllowButton,
      final TextView analyticsDenyButton,
      final LinearLayoutCompat analyticsLayout,
      final TextView analyticsPrivacyPolicyButton,
      final ImageView appIconImageView,
      final TextView appNameTextView,
      final View marginBottomView,
      final LinearLayoutCompat nonPersonalizedLayout,
      final TextView npaAgreeButton,
      final TextView npaBackButton,
      final TextView npaPrivacyPolicyButton,
      final TextView partnersBackButton,
      final LinearLayoutCompat partnersLayout,
      final TextView partnersPrivacyPolicyButton,
      final TextView partnersTextView) {
    this.root = root;
    this.adTypeSelectLayout = adTypeSelectLayout;
    this.adTypeSelectNonPersonalizedAdButton = adTypeSelectNonPersonalizedAdButton;
    this.adTypeSelectPartnersButton = adTypeSelectPartnersButton;
    this.adTypeSelectPersonalizedAdButton = adTypeSelectPersonalizedAdButton;
    this.analyticsAllowButton = analyticsAllowButton;
    this.analyticsDenyButton = analyticsDenyButton;
    this.analyticsLayout = analyticsLayout;
    this.analyticsPrivacyPolicyButton = analyticsPrivacyPolicyButton;
    this.appIconImageView = appIconImageView;
    this.appNameTextView = appNameTextView;
    this.marginBottomView = marginBottomView;
    this.nonPersonalizedLayout = nonPersonalizedLayout;
    this.npaAgreeButton = npaAgreeButton;
    this.npaBackButton = npaBackButton;
    this.npaPrivacyPolicyButton = npaPrivacyPolicyButton;
    this.partnersBackButton = partnersBackButton;
    this.partnersLayout = partnersLayout;
    this.partnersPrivacyPolicyButton = partnersPrivacyPolicyButton;
    this.partnersTextView = partnersTextView;
  }
}
