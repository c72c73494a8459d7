/*
 * Serves the background smoothing flow of the feather screen. Kind 0 repaints the image view and
 * unlocks the controls, kind 1 only unlocks them, and any other kind runs smoothImage.
 * FeatherModeClickListener hands a kind 2 instance to runInBackground as the work and a kind 0
 * instance as the follow-up.
 */
package app.eraser.actions;

import com.ixdator.android.eraser.FeatherActivity;

import databinding.FeatherActivityBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FeatherCallback implements Function0 {
    public final int kind;
    public final FeatherActivity activity;

    public FeatherCallback(FeatherActivity featherActivity, int kind) {
        this.kind = kind;
        this.activity = featherActivity;
    }

    @Override // Function0
    public final Object invoke() {
        FeatherActivity featherActivity = this.activity;
        switch (this.kind) {
            case 0:
                FeatherActivityBinding featherActivityBinding = featherActivity.binding;
                if (featherActivityBinding != null) {
                    featherActivityBinding.imageView.invalidate();
                    // Unlocking here pairs with the setControlsClickable(false) made before the
                    // smoothing started.
                    featherActivity.setControlsClickable(true);
                    return Unit.INSTANCE;
                }
                // As elsewhere, the Intrinsics call throws, so "throw null" is unreachable.
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
            case 1:
                // Kind 1 unlocks the controls without repainting.
                featherActivity.setControlsClickable(true);
                return Unit.INSTANCE;
            default:
                featherActivity.smoothImage();
                return Unit.INSTANCE;
        }
    }
}
