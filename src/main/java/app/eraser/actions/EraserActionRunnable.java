/*
 * Runs one of several deferred actions on the eraser activity, picked by the kind fixed at
 * construction. Kinds 0 and 2 call updateUndoRedoCounts(true), kind 1 calls it with false, kind 3
 * repaints the image view, and any other kind finishes the activity.
 */
package app.eraser.actions;

import com.ixdator.android.eraser.EraserActivity;

import databinding.ActivityEraserBinding;
import kotlin.jvm.internal.Intrinsics;

public final class EraserActionRunnable implements Runnable {
    public final int kind;
    public final EraserActivity activity;

    public EraserActionRunnable(EraserActivity eraserActivity, int kind) {
        this.kind = kind;
        this.activity = eraserActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EraserActivity eraserActivity = this.activity;
        switch (this.kind) {
            case 0:
                eraserActivity.updateUndoRedoCounts(true);
                return;
            case 1:
                eraserActivity.updateUndoRedoCounts(false);
                return;
            case 2:
                eraserActivity.updateUndoRedoCounts(true);
                return;
            case 3:
                // A null binding goes to the Intrinsics call, which throws, so the trailing "throw
                // null" is never reached.
                ActivityEraserBinding eraserActivityBinding = eraserActivity.binding;
                if (eraserActivityBinding != null) {
                    eraserActivityBinding.imageView.invalidate();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }
            // Every value outside 0 to 3, negatives included, lands here and closes the activity.
            default:
                eraserActivity.finish();
                return;
        }
    }
}
