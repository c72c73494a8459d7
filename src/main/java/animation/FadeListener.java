package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.ixdator.android.eraser.CropActivity;

/**
 * Animator end steps by kind: 1 ends the crop screen's status-text fade.
 */
public final class FadeListener extends AnimatorListenerAdapter {

    public final int kind;
    public final Object target;

    public FadeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Other kinds do nothing.
        switch (this.kind) {
            case 1: {
                // The message is fully shown; only Back stays usable, so the user can leave.
                CropActivity cropActivity = (CropActivity) this.target;
                // onAnimationEnd also runs after a cancel, so the text is forced fully opaque
                // however far the fade got.
                cropActivity.binding.messageText.setAlpha(1.0F);
                cropActivity.binding.backButton.setEnabled(true);
                return;
            }
            default:
                return;
        }
    }
}
