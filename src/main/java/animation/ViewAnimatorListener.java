package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Animator end steps by kind: 2 enables the eraser view again after its snap-back, which disabled
 * it while running.
 */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public final Object target;

    public ViewAnimatorListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            // End also fires on cancel, so the view is enabled again even when the snap-back is
            // cut short.
            case 2:
                ((View) this.target).setEnabled(true);
                return;
            // Other kinds leave the view as it is.
            default:
                return;
        }
    }
}
