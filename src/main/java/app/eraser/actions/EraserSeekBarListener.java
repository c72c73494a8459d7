/*
 * One listener class serves four sliders of the eraser screen, told apart by kind: 0 sets the
 * cursor offset, 1 the cursor size, 2 updates the autoSeekBarValue label, and any other kind sets
 * the magic brush size. onProgressChanged mirrors each value into a label and/or the image view
 * and invalidates the view, so changes show while dragging. onStopTrackingTouch acts only for kind
 * 2, where releasing the slider starts the region erase. Every binding access rereads the activity
 * field and throws if it is unset.
 */
package app.eraser.actions;

import android.widget.SeekBar;

import com.ixdator.android.eraser.EraserActivity;

import databinding.ActivityEraserBinding;
import kotlin.jvm.internal.Intrinsics;

public final class EraserSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final EraserActivity activity;

    public EraserSeekBarListener(EraserActivity eraserActivity, int kind) {
        this.kind = kind;
        this.activity = eraserActivity;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        EraserActivity eraserActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Kind 0 passes the raw progress straight through as the cursor offset in dip,
                // with no label, then repaints.
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                ActivityEraserBinding offsetBinding = eraserActivity.binding;
                if (offsetBinding != null) {
                    offsetBinding.imageView.setCursorOffsetDip(progress);
                    ActivityEraserBinding offsetRedrawBinding = eraserActivity.binding;
                    if (offsetRedrawBinding != null) {
                        offsetRedrawBinding.imageView.invalidate();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
            case 1:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                ActivityEraserBinding sizeLabelBinding = eraserActivity.binding;
                if (sizeLabelBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }
                // Progress starts at 0, so the shown size is progress + 1 and is never 0. For
                // example, progress 19 shows 20.
                int cursorSize = progress + 1;
                sizeLabelBinding.widthSeekBarValue.setText(String.valueOf(cursorSize));
                ActivityEraserBinding sizeBinding = eraserActivity.binding;
                if (sizeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }
                // The radius is half the shown size in float, so odd sizes keep their half. For
                // example, size 21 gives a radius of 10.5 dip.
                sizeBinding.imageView.setCursorRadiusDip(cursorSize / 2.0f);
                ActivityEraserBinding sizeRedrawBinding = eraserActivity.binding;
                if (sizeRedrawBinding != null) {
                    sizeRedrawBinding.imageView.invalidate();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }
            case 2:
                // Kind 2 only updates its label while dragging. The erase itself runs in
                // onStopTrackingTouch, once per release rather than once per progress step.
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                ActivityEraserBinding levelLabelBinding = eraserActivity.binding;
                if (levelLabelBinding != null) {
                    levelLabelBinding.autoSeekBarValue.setText(String.valueOf(progress));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                ActivityEraserBinding magicLabelBinding = eraserActivity.binding;
                if (magicLabelBinding != null) {
                    // The magic size is offset by 30, so progress 0 shows 30. Progress 20 shows 50
                    // and sets a radius of 25.0 dip.
                    int magicSize = progress + 30;
                    magicLabelBinding.magicSeekBarValue.setText(String.valueOf(magicSize));
                    ActivityEraserBinding magicBinding = eraserActivity.binding;
                    if (magicBinding != null) {
                        magicBinding.imageView.setMagicRadiusDip(magicSize / 2.0f);
                        ActivityEraserBinding magicRedrawBinding = eraserActivity.binding;
                        if (magicRedrawBinding != null) {
                            magicRedrawBinding.imageView.invalidate();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("vb");
                            throw null;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // For every kind, a drag starting only checks that seekBar is non-null. No state changes
        // here.
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 1:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
            case 1:
                // Kinds 0 and 1 already applied their value while dragging, so releasing the
                // slider does nothing more.
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                EraserActivity eraserActivity = this.activity;
                // Called once each time the kind 2 slider is let go.
                eraserActivity.startRegionErase(true);
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }
}
