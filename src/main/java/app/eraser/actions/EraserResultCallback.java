/*
 * Handles two jobs on the eraser activity, picked by kind. Kind 0 is the back-press handler
 * registered through addCallback. Any other kind receives a bitmap result, which may be null, and
 * either draws it or shows the error text. Both paths return Unit and throw if the view binding is
 * unset. The result path always ends by re-enabling controls and hiding the progress bar, whether
 * or not a bitmap arrived, and this is what lets the kind 0 handler open the leave dialog again.
 */
package app.eraser.actions;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import kotlin.jvm.functions.Function1;

import com.ixdator.android.eraser.EraserActivity;

import databinding.ActivityEraserBinding;
import views.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class EraserResultCallback implements Function1 {
    public final int kind;
    public final EraserActivity activity;

    public EraserResultCallback(EraserActivity eraserActivity, int kind) {
        this.kind = kind;
        this.activity = eraserActivity;
    }

    @Override // Function1
    public final Object invoke(Object argument) {
        Unit unit = Unit.INSTANCE;
        EraserActivity eraserActivity = this.activity;
        switch (this.kind) {
            case 0:
                OnBackPressedCallback backCallback = (OnBackPressedCallback) argument;
                Intrinsics.checkNotNullParameter(backCallback, "$this$addCallback");
                eraserActivity.getComponentName().getShortClassName();
                ActivityEraserBinding backBinding = eraserActivity.binding;
                if (backBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }
                // While the progress bar is showing, back presses are ignored so the leave dialog
                // cannot open over a running task.
                if (!backBinding.progressBar.isShown()) {
                    eraserActivity.showLeaveDialog();
                }
                return unit;
            default:
                Bitmap bitmap = (Bitmap) argument;
                // hasAiError is set to true before the null check, so it is set on both the bitmap
                // branch and the error branch.
                eraserActivity.hasAiError = true;
                if (bitmap != null) {
                    Canvas canvas = eraserActivity.drawCanvas;
                    // drawCanvas must already exist when a bitmap arrives; the check throws on
                    // null.
                    Intrinsics.checkNotNull(canvas);
                    // The bitmap is painted onto drawCanvas. The view is then invalidated so the
                    // new pixels show, and saveSnapshot(true) records the state after the draw.
                    // aiResultBitmap keeps a reference to the same bitmap.
                    ViewUtils.drawBitmap(canvas, bitmap);
                    ActivityEraserBinding redrawBinding = eraserActivity.binding;
                    if (redrawBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        throw null;
                    }
                    redrawBinding.imageView.invalidate();
                    eraserActivity.saveSnapshot(true);
                    eraserActivity.aiResultBitmap = bitmap;
                } else {
                    // A null argument means no bitmap came back. The error text is made visible
                    // and aiResultBitmap is cleared, so an earlier result is not kept.
                    ActivityEraserBinding errorBinding = eraserActivity.binding;
                    if (errorBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        throw null;
                    }
                    TextView textView = errorBinding.aiErrorTextView;
                    Intrinsics.checkNotNullExpressionValue(textView, "aiErrorTextView");
                    ViewUtils.show(textView);
                    eraserActivity.aiResultBitmap = null;
                }
                // Runs after either branch. Re-enabling controls and hiding the progress bar here
                // undoes the locked state on success and on failure alike.
                eraserActivity.setControlsClickable(true);
                ActivityEraserBinding progressBinding = eraserActivity.binding;
                if (progressBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }
                ProgressBar progressBar = progressBinding.progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
                ViewUtils.hide(progressBar);
                return unit;
        }
    }
}
