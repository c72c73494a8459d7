/*
 * Applies the crop screen's view state once the load outcome is known; it runs as a Kotlin
 * function passed to the view-ready helper. Mode 0 sets up the failed-load state: the message is
 * fully opaque, back is enabled, and help and next are hidden. Any other mode marks the image as
 * loaded and enables the controls.
 */
package app.eraser.actions;


import databinding.ActivityCropBinding;
import com.ixdator.android.eraser.CropActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CropViewUpdater implements Function0 {

    public final int mode;
    public final CropActivity activity;

    public CropViewUpdater(CropActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                CropActivity cropActivity = this.activity;
                ActivityCropBinding binding = cropActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }

                // Every step re-reads binding and requires it to be set, otherwise Kotlin's
                // uninitialized-property exception is thrown.
                binding.messageText.setAlpha(1.0F);
                binding = cropActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }

                binding.backButton.setEnabled(true);
                binding = cropActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }

                // 8 is View.GONE, so help and next also stop taking space in the layout.
                binding.helpButton.setVisibility(8);
                binding = cropActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }

                binding.nextButton.setVisibility(8);
                return Unit.INSTANCE;
            }
            default: {
                CropActivity cropActivity = this.activity;
                cropActivity.imageLoaded = true;
                cropActivity.setControlsEnabled(true);
                return Unit.INSTANCE;
            }
        }
    }
}
