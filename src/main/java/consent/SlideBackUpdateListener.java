package consent;

import android.view.View;

/** Moves the entering panel from -distance to 0 while the other leaves to +distance. */
public final class SlideBackUpdateListener extends SlideForwardUpdateListener {

  public SlideBackUpdateListener(
      final View enteringView, final float slideDistance, final View leavingView) {
    // Negating the distance reverses both moves: the entering panel starts at -d and the leaving
    // one ends at +d.
    super(enteringView, -slideDistance, leavingView);
  }
}
