package app.eraser.actions;

import android.widget.SeekBar;

import com.ixdator.android.eraser.EraserActivity;

import databinding.ActivityEraserBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 sets cursor offset, 1 cursor size, 2 level, any other kind the magic size.
 */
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
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                ActivityEraserBinding eraserActivityBinding4 = eraserActivity.binding;
                if (eraserActivityBinding4 != null) {
                    // Progress is passed straight through as the offset in dip, unscaled.
                    eraserActivityBinding4.imageView.setCursorOffsetDip(progress);
                    ActivityEraserBinding eraserActivityBinding5 = eraserActivity.binding;
                    if (eraserActivityBinding5 != null) {
                        eraserActivityBinding5.imageView.invalidate();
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
                ActivityEraserBinding eraserActivityBinding6 = eraserActivity.binding;
                if (eraserActivityBinding6 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }
                // Adding one keeps the size at least 1 when the bar is at 0; the view gets a
                // radius of half that, e.g. progress 19 shows 20 and sets radius 10.
                int cursorSize = progress + 1;
                eraserActivityBinding6.widthSeekBarValue.setText(String.valueOf(cursorSize));
                ActivityEraserBinding eraserActivityBinding7 = eraserActivity.binding;
                if (eraserActivityBinding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }
                eraserActivityBinding7.imageView.setCursorRadiusDip(cursorSize / 2.0f);
                ActivityEraserBinding eraserActivityBinding8 = eraserActivity.binding;
                if (eraserActivityBinding8 != null) {
                    eraserActivityBinding8.imageView.invalidate();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }
            case 2:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                ActivityEraserBinding eraserActivityBinding9 = eraserActivity.binding;
                if (eraserActivityBinding9 != null) {
                    // Level only updates its label while dragging; the erase runs when the drag
                    // ends.
                    eraserActivityBinding9.autoSeekBarValue.setText(String.valueOf(progress));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                ActivityEraserBinding eraserActivityBinding10 = eraserActivity.binding;
                if (eraserActivityBinding10 != null) {
                    // Magic size starts at 30, e.g. progress 0 shows 30 and sets radius 15.
                    int magicSize = progress + 30;
                    eraserActivityBinding10.magicSeekBarValue.setText(String.valueOf(magicSize));
                    ActivityEraserBinding eraserActivityBinding11 = eraserActivity.binding;
                    if (eraserActivityBinding11 != null) {
                        eraserActivityBinding11.imageView.setMagicRadiusDip(magicSize / 2.0f);
                        ActivityEraserBinding eraserActivityBinding12 = eraserActivity.binding;
                        if (eraserActivityBinding12 != null) {
                            eraserActivityBinding12.imageView.invalidate();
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
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
            case 2:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                EraserActivity eraserActivity2 = this.activity;
                int i = EraserActivity.INITIAL_FLAG;
                // Starting the region erase on release, not on each change, runs it once per drag.
                eraserActivity2.startRegionErase(true);
                return;
            default:
                Intrinsics.checkNotNullParameter(seekBar, "seekBar");
                return;
        }
    }
}
