package app.eraser.actions;

import android.graphics.Bitmap;

import app.ui.BitmapFileCache;

import com.ixdator.android.eraser.FeatherActivity;

import databinding.FeatherActivityBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import views.ViewUtils;

/**
 * The feather screen's first load. Kind 0 (worker) reads the snapshot, smooths a copy of it at the
 * current level and leaves the result in ref; kind 1 (UI) shows the result and unlocks the
 * controls, or closes the screen when the snapshot could not be read.
 */
public final class FeatherLoadTask implements Function0 {
    public final Ref.ObjectRef ref;
    public final FeatherActivity activity;
    public final int kind;

    public FeatherLoadTask(Ref.ObjectRef ref, FeatherActivity activity, int kind) {
        this.ref = ref;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        FeatherActivity activity = this.activity;
        // Kind 0 runs off the main thread and touches no views; every other kind is the UI step.
        if (this.kind == 0) {
            Bitmap bitmap = BitmapFileCache.loadBitmap(activity.imageFileName);
            if (bitmap != null) {
                activity.sourceBitmap = bitmap;
                // The cached snapshot is also the eraser's undo state, so the result is a copy.
                activity.resultBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                activity.smoothImage();
            }
            // Set even when the read failed: resultBitmap then keeps its earlier value, and only
            // null makes the UI step close the screen.
            this.ref.element = activity.resultBitmap;
            return Unit.INSTANCE;
        }
        if (this.ref.element == null) {
            // No bitmap means nothing to feather, so the screen closes.
            activity.finish();
            return Unit.INSTANCE;
        }
        FeatherActivityBinding binding = activity.binding;
        binding.imageView.setCurrentBitmap((Bitmap) this.ref.element);
        // Redraws at once with the smoothed bitmap before the controls unlock.
        binding.imageView.invalidate();
        // A snapshot already shown by onCreate leaves the view laid out; otherwise the controls
        // wait for the view's layout.
        if (activity.hasImageLoaded) {
            activity.setControlsClickable(true);
        } else {
            ViewUtils.whenReady(binding.imageView, new FeatherCallback(activity, 1));
        }
        return Unit.INSTANCE;
    }
}
