/*
 * Completes a background eraser task on the UI side. It always hides the progress bar and
 * re-enables controls. Only when hasResult is true does it repaint the image view, call
 * saveSnapshot(false) and set canRelevel. If the binding is unset, the method throws before any
 * view changes.
 */
package app.eraser.actions;

import android.widget.ProgressBar;

import com.ixdator.android.eraser.EraserActivity;

import databinding.ActivityEraserBinding;
import views.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class EraserResultRunnable implements Runnable {
    public final EraserActivity activity;
    public final boolean hasResult;

    public EraserResultRunnable(EraserActivity activity, boolean hasResult) {
        this.activity = activity;
        this.hasResult = hasResult;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EraserActivity eraserActivity = this.activity;
        ActivityEraserBinding binding = eraserActivity.binding;
        // A null binding means the view binding was never set; the Intrinsics call throws, so the "throw null"
        // is never reached.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            throw null;
        }
        ProgressBar progressBar = binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        ViewUtils.hide(progressBar);
        eraserActivity.setControlsClickable(true);
        // When hasResult is false, the screen is only unlocked. No snapshot is saved and
        // canRelevel keeps its previous value.
        if (this.hasResult) {
            ActivityEraserBinding redrawBinding = eraserActivity.binding;
            if (redrawBinding != null) {
                redrawBinding.imageView.invalidate();
                // The snapshot is taken after invalidate is queued, and canRelevel becomes true
                // only once that snapshot exists.
                eraserActivity.saveSnapshot(false);
                eraserActivity.canRelevel = true;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
            }
        }
    }
}
