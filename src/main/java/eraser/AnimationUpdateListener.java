/*
 * Dispatches animator frames by an integer kind. Kind 1 copies three named animated values into an
 * EraserImageView and redraws it; any other kind does nothing.
 */
package eraser;

import android.animation.ValueAnimator;

import com.ixdator.android.eraser.EraserImageView;

/**
 * Animator update steps by kind: 1 moves the eraser view through its snap-back (scale and offsets).
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;
    public final int kind;

    public AnimationUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.kind) {
            case 1: {
                EraserImageView view = (EraserImageView) this.target;
                // Reads three property holders named scale, offsetX and offsetY, which the
                // animator must define with Float values for these casts to succeed. invalidate
                // then redraws the view with the new values.
                view.scale = (Float) animator.getAnimatedValue("scale");
                view.offsetX = (Float) animator.getAnimatedValue("offsetX");
                view.offsetY = (Float) animator.getAnimatedValue("offsetY");
                view.invalidate();
                return;
            }
            default:
                return;
        }
    }
}
