/*
 * Finishes a backward slide: when the animator ends, the leaving panel goes transparent and is
 * hidden, then every consent button is unlocked. An animator also calls onAnimationEnd after a
 * cancel, so buttons are not left locked.
 */
package com.ixdator.android.plslibrary;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import views.ViewUtils;

public final class SlideBackEndListener extends AnimatorListenerAdapter {

  private final View view;
  private final PLsConsentActivity activity;

  public SlideBackEndListener(final View view, final PLsConsentActivity activity) {
    this.view = view;
    this.activity = activity;
  }

  @Override
  public final void onAnimationEnd(final Animator animation) {
    final var panel = view;
    panel.setAlpha(0f);
    ViewUtils.hide(panel);
    activity.setButtonsClickable(true);
  }
}
