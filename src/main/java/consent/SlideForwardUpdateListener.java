/*
 * Drives a horizontal two-panel slide from a ValueAnimator. On each frame the entering panel's
 * offset shrinks toward zero while the leaving panel's offset grows by the same amount in the
 * other direction.
 */
package consent;

import android.animation.ValueAnimator;
import android.view.View;

/** Moves the entering panel from +distance to 0 while the other leaves to -distance. */
public class SlideForwardUpdateListener implements ValueAnimator.AnimatorUpdateListener {

  private final View enteringView;
  private final float slideDistance;
  private final View leavingView;

  public SlideForwardUpdateListener(
      final View enteringView, final float slideDistance, final View leavingView) {
    this.enteringView = enteringView;
    this.slideDistance = slideDistance;
    this.leavingView = leavingView;
  }

  @Override
  public final void onAnimationUpdate(final ValueAnimator animation) {
    final var fraction = animation.getAnimatedFraction();
    // With distance 400 at fraction 0.25, the entering panel sits at 300 and the leaving one at
    // -100. The negative distance passed by SlideBackUpdateListener mirrors both.
    enteringView.setTranslationX(slideDistance * (1f - fraction));
    leavingView.setTranslationX(-slideDistance * fraction);
  }
}
