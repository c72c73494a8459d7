/*
 * Handles the crop screen's three buttons by kind. Back closes the screen with a left-to-right
 * slide, and help opens the help page for "crop". Next cuts the framed region out of the shown
 * picture and writes it to the file cache under cropped.bitmapbytes. The cut and save run as the
 * first function given to runTaskWithProgress, and a CropImageLoader of kind 2 then gets the
 * outcome through a shared BooleanRef. Next is ignored while the screen's cache clear is still
 * running.
 */
package app.eraser.actions;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import com.ixdator.android.eraser.CropActivity;
import com.ixdator.android.eraser.CropImageView;
import com.ixdator.android.eraser.R;

import app.ui.BitmapFileCache;

import navigation.ActivityLauncher;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;

/**
 * The crop screen's buttons by kind: 0 back, 1 help, 2 next (crop, save, go on to the eraser).
 */
public final class CropClickListener implements View.OnClickListener {
    public final CropActivity activity;
    public final int kind;

    public CropClickListener(CropActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        final CropActivity cropActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Making the button unclickable stops a second tap from calling finish again while
                // the exit slide runs.
                view.setClickable(false);
                cropActivity.finish();
                cropActivity.overridePendingTransition(R.anim.plslibrary_slide_in_left_activity, R.anim.plslibrary_slide_out_right_activity);
                return;
            case 1:
                ActivityLauncher.openHelpPage(cropActivity, "crop");
                return;
            default: {
                // The clear started by onResume deletes cropped.bitmapbytes, so a crop saved
                // before it ends could be lost.
                if (cropActivity.clearingCache) {
                    return;
                }
                CropImageView cropImageView = cropActivity.binding.imageView;
                // The picture and the frame are read here, before the task starts, so the task
                // body works only on these captured values.
                final Bitmap source = cropImageView.getBitmap();
                final RectF relative = cropImageView.getRelativeRectFtoCrop();
                // Written by the task and read by CropImageLoader; it starts false and stays false
                // unless saveBitmap returns true.
                final Ref.BooleanRef saved = new Ref.BooleanRef();
                cropActivity.runTaskWithProgress(() -> {
                    try {
                        // The frame, as fractions of the shown picture, becomes whole pixels of
                        // the picture: at least one pixel, never outside it.
                        int width = source.getWidth();
                        int height = source.getHeight();
                        int left = Math.min(Math.max(Math.round(relative.left * width), 0), width - 1);
                        int top = Math.min(Math.max(Math.round(relative.top * height), 0), height - 1);
                        // Right is kept at least one pixel past left. For example, with width
                        // 1000, left 0.25 and right 0.2, left becomes 250 and right rounds to 200,
                        // is raised to 251 and stays under 1000, so the crop is 1 pixel wide.
                        int right = Math.min(Math.max(Math.round(relative.right * width), left + 1), width);
                        int bottom = Math.min(Math.max(Math.round(relative.bottom * height), top + 1), height);
                        Bitmap cropped = Bitmap.createBitmap(source, left, top, right - left, bottom - top);
                        saved.element = BitmapFileCache.saveBitmap("cropped.bitmapbytes", cropped);
                    } catch (Throwable error) {
                        // Any Throwable, including an out-of-memory error while copying, is
                        // reported as not saved instead of ending the app.
                        saved.element = false;
                    }
                    return Unit.INSTANCE;
                }, new CropImageLoader(saved, cropActivity, 2));
                return;
            }
        }
    }
}
