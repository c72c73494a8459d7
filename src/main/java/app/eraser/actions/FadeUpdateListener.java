/*
 * Fades in the crop screen's message text. On each animator frame, kind 0 copies the animated
 * value into the text's alpha; other kinds do nothing.
 */
package app.eraser.actions;

import android.animation.ValueAnimator;

import com.ixdator.android.eraser.CropActivity;

/**
 * Animator update steps by kind: 0 fades the crop screen's message text in.
 */
public final class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final Object target;
    public final int kind;

    public FadeUpdateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (this.kind) {
            case 0: {
                CropActivity cropActivity = (CropActivity) this.target;
                // The animator must produce Float values, because the value is cast to Float. The
                // range it runs over is the range the alpha takes.
                cropActivity.binding.messageText.setAlpha((Float) animator.getAnimatedValue());
                return;
            }
            default:
                return;
        }
    }
}
