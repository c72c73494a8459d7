package consent;

import android.view.View;

/** Moves the entering panel from -distance to 0 while the other leaves to +distance. */
public final class SlideForwardUpdateListener extends SlideBackUpdateListener {

  public SlideForwardUpdateListener(
      final View enteringView, final float slideDistance, final View leavingView) {
    super(enteringView, -slideDistance, leavingView);
  }
}
