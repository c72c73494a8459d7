/*
 * Prepares the eraser screen in two stages that share a BooleanRef. Mode 0 loads the bitmaps and
 * sizes the undo history, and mode 1 applies the result to the view. Mode 0 takes the original
 * from the oldest undoStack entry and the working bitmap from the newest. With an empty stack it
 * starts a new history from the cropped bitmap file. It then sets the repair paint's shader and
 * derives undoLimit from free storage. Mode 1 either shows both bitmaps and enables the controls,
 * or closes the activity when loading failed.
 */
package app.eraser.actions;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.os.StatFs;

import databinding.ActivityEraserBinding;
import app.ui.BitmapFileCache;
import com.ixdator.android.eraser.EraserActivity;
import kotlin.collections.CollectionsKt;
import views.ViewUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public final class EraserInitTask implements Function0 {

    public final int mode;
    public final Ref.BooleanRef loaded;
    public final EraserActivity activity;

    /**
     * The two constructors differ only in argument order, which picks the mode: the flag first
     * gives mode 1, the activity first gives mode 0.
     */
    public EraserInitTask(Ref.BooleanRef loaded, EraserActivity activity) {
        this.mode = 1;
        this.loaded = loaded;
        this.activity = activity;
    }

    public EraserInitTask(EraserActivity activity, Ref.BooleanRef loaded) {
        this.mode = 0;
        this.activity = activity;
        this.loaded = loaded;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        EraserActivity activity = this.activity;
        Ref.BooleanRef loaded = this.loaded;

        if (this.mode == 0) {
            // undoStack holds file names newest first, so its last entry is the original image.
            if (activity.undoStack.size() > 0) {
                // A null result leaves originalBitmap and the stored size as they were.
                Bitmap bitmap = BitmapFileCache.loadBitmap((String) CollectionsKt.last(activity.undoStack));
                if (bitmap != null) {
                    activity.originalBitmap = bitmap;
                    activity.bitmapWidth = bitmap.getWidth();
                    activity.bitmapHeight = bitmap.getHeight();
                }

                Object first = activity.undoStack.get(0);
                Intrinsics.checkNotNullExpressionValue(first, "get(...)");
                Bitmap latest = BitmapFileCache.loadBitmap((String) first);
                if (latest != null) {
                    // drawCanvas draws into workingBitmap, the bitmap returned by copyBitmap.
                    activity.workingBitmap = ViewUtils.copyBitmap(latest);
                    Bitmap working = activity.workingBitmap;
                    Intrinsics.checkNotNull(working);
                    activity.drawCanvas = new Canvas(working);
                }
            } else {
                Bitmap bitmap = BitmapFileCache.loadBitmap("cropped.bitmapbytes");
                if (bitmap != null) {
                    // The cropped file becomes the only entry, so it serves as both the original
                    // and the newest state.
                    activity.undoStack.add(0, "cropped.bitmapbytes");
                    activity.originalBitmap = bitmap;
                    activity.bitmapWidth = bitmap.getWidth();
                    activity.bitmapHeight = bitmap.getHeight();
                    activity.workingBitmap = ViewUtils.copyBitmap(bitmap);
                    Bitmap working = activity.workingBitmap;
                    Intrinsics.checkNotNull(working);
                    activity.drawCanvas = new Canvas(working);
                }
            }

            if (activity.originalBitmap != null && activity.workingBitmap != null) {
                Bitmap original = activity.originalBitmap;
                Intrinsics.checkNotNull(original);
                Shader.TileMode tileMode = Shader.TileMode.CLAMP;
                // CLAMP on both axes repeats edge pixels outside the bitmap, and the repair paint
                // fills from the original image.
                BitmapShader shader = new BitmapShader(original, tileMode, tileMode);
                activity.repairPaint.setShader(shader);
                Bitmap sized = activity.originalBitmap;
                Intrinsics.checkNotNull(sized);
                long byteCount = sized.getByteCount();
                long kilobyte = 1024;
                // For example, a 1080x1440 ARGB_8888 bitmap is 6,220,800 bytes, or 6,075 KB.
                // Results under 1 KB are raised to 1 so the later division never divides by zero.
                long bitmapKb = byteCount / kilobyte;
                if (bitmapKb < 1L) {
                    bitmapKb = 1L;
                }

                // If StatFs fails, free space counts as unlimited, which the clamp then turns into
                // the maximum of 30.
                long availableKb = Long.MAX_VALUE;
                try {
                    String filesPath = activity.getFilesDir().getAbsolutePath();
                    StatFs stats = new StatFs(filesPath);
                    availableKb = stats.getAvailableBlocksLong() * stats.getBlockSizeLong() / kilobyte;
                } catch (Throwable error) {
                }

                // Limit the undo history to a third of the free storage, between 5 and 30 entries
                activity.undoLimit = availableKb / bitmapKb / 3;
                // Example: 500,000 KB free and a 6,075 KB bitmap give 500000 / 6075 = 82, then / 3
                // = 27, which is inside the range. 50,000 KB free gives 8 / 3 = 2, which is raised
                // to 5.
                activity.undoLimit = RangesKt.coerceIn(activity.undoLimit, 5L, 30L);
                // Always true here, because the branch condition already checked both bitmaps.
                loaded.element = activity.originalBitmap != null && activity.workingBitmap != null;
            } else {
                // On failure loaded is left unchanged, and EraserActionRunnable mode 4 is posted
                // to the main handler.
                activity.mainHandler.post(new EraserActionRunnable(activity, 4));
            }
        } else {
            if (loaded.element) {
                // The counts are refreshed before the bitmaps are handed to the view.
                activity.updateUndoRedoCounts(true);
                ActivityEraserBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }

                binding.imageView.setCurrentBitmap(activity.workingBitmap);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }

                binding.imageView.setOriginalBitmap(activity.originalBitmap);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }

                binding.imageView.invalidate();
                // Without a stored crop, the controls are turned on only after the eraser view has
                // been laid out.
                if (activity.hasCroppedBitmap) {
                    activity.setControlsClickable(true);
                } else {
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("vb");
                        throw null;
                    }

                    ViewUtils.whenReady(binding.imageView, new UndoRedoTask(activity, 1));
                }
                // The saved tool is reapplied last, after the bitmaps are in place.
                activity.selectTool(activity.selectedToolId);
            } else {
                // When loading failed, the screen closes.
                activity.finish();
            }
        }

        return unit;
    }
}
