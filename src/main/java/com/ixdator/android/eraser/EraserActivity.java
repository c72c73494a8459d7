/*
 * Runs an image-editing screen where the user removes parts of a picture with one of several tools
 * and can undo and redo each change. Touches on the image view reach onTouch, which filters
 * two-finger gestures and then dispatches on the view's mode ordinal to a region erase, a native
 * magic erase around the finger, or stroke drawing with a clearing or a repainting paint on
 * drawCanvas. After each edit, saveSnapshot queues an UndoRedoTask on taskQueue; undoStack and
 * redoStack hold the names of cached snapshot files, with the newest at index 0. Slow work such as
 * the region erase, the AI request, bitmap loads and the first-focus setup runs on plain threads.
 * Results come back through mainHandler or callbacks, and controls stay unclickable while that
 * work is pending.
 */
package com.ixdator.android.eraser;

import app.eraser.actions.BitmapLoadTask;
import app.eraser.actions.DialogClickListener;
import app.eraser.actions.EraserClickListener;
import app.eraser.actions.EraserDeferredCall;
import app.eraser.actions.EraserInitTask;
import eraser.EraserMode;
import app.eraser.actions.EraserResultCallback;
import app.eraser.actions.EraserResultRunnable;
import app.eraser.actions.EraserSeekBarListener;
import app.eraser.actions.EraserState;
import app.eraser.actions.EraserActionRunnable;
import app.eraser.actions.UndoRedoTask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;

import tasks.BackgroundTask;

import androidx.activity.OnBackPressedDispatcher;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import backpress.BackCallback;

import com.ixdator.android.plslibrary.PLsAdaptiveBannerLayout;

import app.ui.AdsInitializer;
import app.ui.BitmapFileCache;
import app.ui.NavBarInsetsListener;

import databinding.ActivityEraserBinding;

import app.dispatch.DispatchRunnable;

import errors.UnmatchedModeException;

import insets.InsetsListener;

import java.util.ArrayList;

import queue.TaskQueue;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewCompat;

import views.ViewUtils;
import kotlin.jvm.internal.Ref;
import finder.ViewLookup;

/**
 * Listens both for clicks on the tool, undo and redo buttons and for touches on the image view;
 * onCreate registers this instance for all of them. Almost every method reads the binding, so none
 * of them may run before onCreate has assigned it, or they throw.
 */
public final class EraserActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    public static final int INITIAL_FLAG;
    /**
     * Shared queue for snapshot work. Both saveSnapshot and the undo and redo paths in onClick
     * enqueue UndoRedoTask instances here, each with a boolean deferred flag.
     */
    public final TaskQueue taskQueue;
    /**
     * Bound to the main looper so that the static erase helpers, which can run on a worker thread,
     * post their UI follow-up back to the UI thread.
     */
    public final Handler mainHandler;
    /**
     * Becomes true on the first window focus and is never reset in this class. It stops the init
     * task from starting twice, and onResume re-enables controls only once it is set.
     */
    public boolean windowFocusHandled;
    /**
     * Set in onCreate when a cropped bitmap is found in the file cache under its fixed name and
     * handed to the image view.
     */
    public boolean hasCroppedBitmap;
    /**
     * Reference pixels for the magic erase, which reads the same window from here as from
     * workingBitmap. It is also the input for the AI request, which onClick starts only when this
     * is non-null.
     */
    public Bitmap originalBitmap;
    public Canvas drawCanvas;
    /**
     * The bitmap whose pixels the auto and magic erases read and rewrite in rectangular windows
     * through getPixels and setPixels; redoAutoErase also copies it into a new snapshot.
     */
    public Bitmap workingBitmap;
    /**
     * Once set, a click on the AI tool draws this result onto the canvas and saves a snapshot
     * instead of starting a new request.
     */
    public Bitmap aiResultBitmap;
    /**
     * When true and no AI result exists, a click on the AI tool only shows the error text and does
     * not retry.
     */
    public boolean hasAiError;
    /**
     * View id of the tool to restore. It comes from the saved state when there is one and
     * otherwise defaults to the manual tool, and in onCreate it decides which slider group and
     * label are shown.
     */
    public int selectedToolId;
    /**
     * File names of the snapshots, newest first; index 0 is the current image. Undo needs at least
     * two entries, and the undo button shows size minus one as its count.
     */
    public ArrayList<String> undoStack;
    /**
     * Names of the snapshots that were undone, with index 0 the next one to redo; the redo button
     * shows its full size.
     */
    public ArrayList<String> redoStack;
    /**
     * Chooses which of two drawables updateToolIcon puts behind the image and on the background
     * button; the value is saved and restored with the instance state.
     */
    public boolean lightIcons;
    /**
     * Millisecond time of the last counted action. Touch-down sets it, and saveSnapshotIfIdle
     * compares against it and moves it forward when it saves.
     */
    public long lastActionTime;
    /**
     * True when onCreate received a saved bundle, that is, when the activity is being recreated.
     */
    public boolean restoringState;
    /**
     * Cleared by every tool click and every image touch. startRegionErase takes its other thread
     * constructor only when this flag and its own relevel argument are both true.
     */
    public boolean canRelevel;
    public ActivityEraserBinding binding;
    public AlertDialog leaveDialog;
    /**
     * Together with bitmapWidth, used as the image bounds when the magic erase clamps its window;
     * the entry check itself uses the working bitmap's own size.
     */
    public float bitmapHeight;
    public float bitmapWidth;
    /**
     * Paint for the manual eraser. Its CLEAR transfer mode sets every covered pixel to fully
     * transparent, whatever the paint colour, and round caps and joins make consecutive segments
     * meet without gaps.
     */
    public final Paint eraserPaint;
    /**
     * Stroke diameter in image pixels. It is set at touch-down from the cursor radius, and
     * single-point taps draw a circle of half this value.
     */
    public float strokeWidth;
    /**
     * lastX and lastY hold the previous image-space touch point, so that each move event draws a
     * segment starting where the last one ended.
     */
    public float lastX;
    public float lastY;
    /**
     * Counts move events since the last touch-down. It decides whether a stroke that is
     * interrupted by a second finger is undone or kept.
     */
    public int moveCount;
    /**
     * Set when a second pointer appears and cleared on the final finger-up. While it is set,
     * single-pointer events are swallowed so that a leftover finger does not draw.
     */
    public boolean multiTouch;
    /**
     * Paint for the repair stroke. SRC mode writes the paint's pixels over the target unblended,
     * replacing alpha too, so transparent areas become opaque again.
     */
    public final Paint repairPaint;
    public long undoLimit;

    /**
     * Native auto erase over a packed window of ARGB pixels, which it edits in place. The callers
     * copy the array back into the bitmap only when it returns true.
     */
    private final native boolean nativeAuto(int[] pixels, int width, int height, int targetX, int targetY, int threshold);

    /**
     * Native magic erase that receives the same window from the original and from the working
     * bitmap, with the touch point relative to the window. The caller writes the working array
     * back only when it returns true.
     */
    private final native boolean nativeMagic(int[] originalPixels, int[] pixels, int width, int height, int targetX, int targetY, int radius);

    static {
        INITIAL_FLAG = 0;
        // Loads the native library that backs nativeAuto and nativeMagic. It runs when the class
        // is initialised, before either native method can be called.
        System.loadLibrary("eraser");
    }

    public EraserActivity() {
        // The queue is created once per activity instance and is shared by all snapshot saves,
        // undos and redos.
        this.taskQueue = new TaskQueue(8);
        this.mainHandler = new Handler(Looper.getMainLooper());

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.CLEAR));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStyle(Paint.Style.FILL);
        this.eraserPaint = paint;

        Paint repair = new Paint();
        repair.setAntiAlias(true);
        repair.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC));
        repair.setColor(Color.WHITE);
        repair.setStrokeCap(Paint.Cap.ROUND);
        repair.setStrokeJoin(Paint.Join.ROUND);
        repair.setStyle(Paint.Style.FILL);
        this.repairPaint = repair;

        this.undoLimit = 10L;
        this.undoStack = new ArrayList<>();
        this.redoStack = new ArrayList<>();
        this.lightIcons = true;
        // Starting the clock at construction means that the first idle check measures from
        // activity creation, not from epoch zero.
        this.lastActionTime = System.currentTimeMillis();
    }

    /**
     * Edits one window of workingBitmap with the auto tool and reports the outcome. It reads
     * regionWidth by regionHeight pixels starting at originX,originY, passes the centre relative
     * to that window and the current auto slider value as threshold, and writes back only when the
     * native call reports a change. Because the result goes out through mainHandler, this can run
     * off the UI thread; workingBitmap and the binding must already be set.
     */
    public static void autoEraseRegion(int regionWidth, int regionHeight, EraserActivity self, int originX, int originY, int centerX, int centerY) {
        // The stride equals the window width, so rows are packed back to back. For example, a 300
        // by 200 window needs 60000 ints, with row r starting at index r times 300.
        int[] pixels = new int[regionWidth * regionHeight];
        Bitmap bmp = self.workingBitmap;
        Intrinsics.checkNotNull(bmp);
        bmp.getPixels(pixels, 0, regionWidth, originX, originY, regionWidth, regionHeight);

        ActivityEraserBinding binding = self.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            throw null;
        }
        // The threshold is the auto slider's progress, which onCreate limits to the range 0 to 50.
        boolean changed = self.nativeAuto(pixels, regionWidth, regionHeight, centerX, centerY, binding.autoSeekBar.getProgress());
        if (changed) {
            Bitmap workBmp = self.workingBitmap;
            Intrinsics.checkNotNull(workBmp);
            workBmp.setPixels(pixels, 0, regionWidth, originX, originY, regionWidth, regionHeight);
        }
        // Posted whether or not anything changed, so the UI side always receives the outcome and
        // can, for example, hide progress that startRegionErase showed.
        self.mainHandler.post(new EraserResultRunnable(self, changed));
    }

    // Runs the auto eraser on the previous snapshot and stores the result as the newest snapshot
    public static void redoAutoErase(int regionWidth, int regionHeight, EraserActivity self, int originX, int originY, int centerX, int centerY) {
        // Holds the native result for the runnable posted at the end; it stays false when there is
        // no earlier snapshot, when loading it fails, or when the native call changes nothing.
        Ref.BooleanRef result = new Ref.BooleanRef();
        int size = self.undoStack.size();
        Handler handler = self.mainHandler;
        // Index 1 is the snapshot just before the current one; with one entry or none there is no
        // earlier state to start from.
        if (size > 1) {
            String path = self.undoStack.get(1);
            Intrinsics.checkNotNullExpressionValue(path, "get(...)");
            Bitmap bmp = BitmapFileCache.loadBitmap(path);
            if (bmp != null) {
                int[] pixels = new int[regionWidth * regionHeight];
                // The window is read from the earlier snapshot, not from workingBitmap, so the
                // current slider threshold is applied to the image as it was before the latest
                // auto erase.
                bmp.getPixels(pixels, 0, regionWidth, originX, originY, regionWidth, regionHeight);
                ActivityEraserBinding binding = self.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    throw null;
                }
                result.element = self.nativeAuto(pixels, regionWidth, regionHeight, centerX, centerY, binding.autoSeekBar.getProgress());
                if (result.element) {
                    Bitmap workBmp = self.workingBitmap;
                    Intrinsics.checkNotNull(workBmp);
                    workBmp.setPixels(pixels, 0, regionWidth, originX, originY, regionWidth, regionHeight);
                    // The UI follow-up is posted as soon as workingBitmap holds the new pixels,
                    // before the snapshot files are rewritten below.
                    handler.post(new EraserActionRunnable(self, 3));
                    // The newest entry is replaced rather than a new one pushed, so the stack
                    // keeps its size. For example, [B, A] becomes [C, A]: B's file is deleted and
                    // C holds a copy of the updated bitmap.
                    String removed = self.undoStack.remove(0);
                    Intrinsics.checkNotNullExpressionValue(removed, "removeAt(...)");
                    BitmapFileCache.deleteBitmap(removed);
                    Bitmap current = self.workingBitmap;
                    Intrinsics.checkNotNull(current);
                    Bitmap copy = ViewUtils.copyBitmap(current);
                    // The name is built from the current millisecond time and is used both as the
                    // stack entry and as the cache file key.
                    String name = "UndoRedo-" + System.currentTimeMillis() + ".bitmapbytes";
                    self.undoStack.add(0, name);
                    BitmapFileCache.saveBitmap(name, copy);
                }
            }
        }
        // Always posted, on every path through this method, so the UI learns the result, false
        // included.
        handler.post(new DispatchRunnable(self, 14, result));
    }

    /**
     * Starts saving the current image as a new snapshot. Undo and redo stop being clickable first,
     * so the stacks cannot be changed by a click while the task is waiting in the queue; this
     * method never makes them clickable again. The deferred flag is passed through to the queue
     * unchanged.
     */
    public final void saveSnapshot(boolean deferred) {
        ActivityEraserBinding binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.undoButton.setClickable(false);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.redoButton.setClickable(false);

        UndoRedoTask task = new UndoRedoTask(EraserActivity.this, 2);
        taskQueue.enqueue(deferred, task);
    }

    /**
     * Saves during a long gesture at most once every three seconds. For example, after a
     * touch-down at t=0, a move at 2500 ms saves nothing, a move at 3100 ms saves and moves the
     * clock to 3100, and the next save needs a move after 6100 ms. The comparison is strict, so
     * exactly 3000 ms does not save.
     */
    public final void saveSnapshotIfIdle() {
        long now = System.currentTimeMillis();
        if (now - lastActionTime > 3000L) {
            saveSnapshot(false);
            lastActionTime = now;
        }
    }

    /**
     * Starts the auto erase for the current target point on a worker thread. It reads the target
     * point and the visible rectangle in image coordinates, rejects empty rectangles and points on
     * or outside their edge, and converts the point into coordinates relative to the rectangle.
     * Controls are disabled and progress is shown before the thread starts, so something posted
     * later has to restore them.
     */
    public final void startRegionErase(boolean relevel) {
        ActivityEraserBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            throw null;
        }
        int touchX = (int) binding.imageView.getTargetPointXonImage();

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            throw null;
        }
        int touchY = (int) binding.imageView.getTargetPointYonImage();

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            throw null;
        }
        Rect visibleRect = binding.imageView.getVisibleRectOnImage();
        // With no visible rectangle the method returns before anything is disabled, so the UI is
        // left as it was.
        if (visibleRect == null) { return; }

        int left = visibleRect.left;
        int top = visibleRect.top;
        int right = visibleRect.right;
        int bottom = visibleRect.bottom;
        int regionWidth = right - left;
        int regionHeight = bottom - top;
        // A rectangle of zero or negative width or height is ignored, because it would give an
        // empty pixel window.
        if (regionWidth >= 1 && regionHeight >= 1) {
            // The point must lie at least one pixel inside the rectangle. For example, with
            // left=100 and right=400, touchX must be in the range 101 to 399; this check and the
            // next one return without starting anything.
            if (touchX < left + 1 || touchY < top + 1) { return; }
            if (touchX > right - 1 || touchY > bottom - 1) { return; }

            // The centre is relative to the window. For example, touchX=250 with left=100 gives
            // centerX=150 within a window 300 pixels wide.
            int centerX = touchX - left;
            int centerY = touchY - top;

            // The relevel path needs both the argument and canRelevel, and the only shown caller
            // passes false while clicks and touches keep clearing the flag.
            if (relevel && canRelevel) {
                setControlsClickable(false);
                ActivityEraserBinding progressBinding = this.binding;
                if (progressBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                ViewUtils.showProgress(progressBinding.progressBar);
                // This variant puts the activity first in the argument list; the other branch uses
                // the same values with the activity third.
                Thread eraseThread = new Thread(new EraserDeferredCall(EraserActivity.this, regionWidth, regionHeight, left, top, centerX, centerY));
                eraseThread.start();
            } else {
                setControlsClickable(false);
                ActivityEraserBinding progressBinding = this.binding;
                if (progressBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                ViewUtils.showProgress(progressBinding.progressBar);
                Thread eraseThread = new Thread(new EraserDeferredCall(regionWidth, regionHeight, EraserActivity.this, left, top, centerX, centerY));
                eraseThread.start();
            }
        } else {
            return;
        }
    }

    /**
     * Draws one eraser step with the CLEAR paint on drawCanvas, which must already exist. When
     * both points are the same, as on a touch-down, it draws a filled circle of radius
     * strokeWidth/2, which matches the width of the round-capped line used for real movement.
     */
    public final void drawEraserStroke(float prevX, float prevY, float curX, float curY) {
        Paint paint = this.eraserPaint;
        if (prevX == curX && prevY == curY) {
            Canvas canvas = this.drawCanvas;
            Intrinsics.checkNotNull(canvas);
            canvas.drawCircle(prevX, prevY, this.strokeWidth / 2, paint);
        } else {
            Canvas canvas = this.drawCanvas;
            Intrinsics.checkNotNull(canvas);
            canvas.drawLine(prevX, prevY, curX, curY, paint);
        }
    }

    /**
     * Runs the native magic erase in a square window around the touch point and redraws. The point
     * is in image pixels; it is truncated to an int and ignored when it lies outside workingBitmap
     * or when no bitmap is loaded. The window goes up to the slider radius on every side and is
     * clamped to the image. Both bitmaps are read with the same geometry, and the result is
     * written back and the view invalidated only when the native call reports a change.
     */
    public final void applyMagicErase(float touchX, float touchY) {
        long startMs = System.currentTimeMillis();
        Bitmap bmp = this.workingBitmap;
        // Without a working bitmap, for example before the initial load has finished, touches in
        // magic mode do nothing.
        if (bmp != null) {
            Intrinsics.checkNotNull(bmp);
            int bmpW = bmp.getWidth();

            bmp = this.workingBitmap;
            Intrinsics.checkNotNull(bmp);
            int bmpH = bmp.getHeight();

            int pixelX = (int) touchX;
            int pixelY = (int) touchY;
            // The point must lie inside the working bitmap's real size; negative coordinates or
            // coordinates at or beyond the width or height skip the whole erase.
            if (pixelX >= 0 && pixelY >= 0) {
                if (pixelX < bmpW && pixelY < bmpH) {
                    ActivityEraserBinding binding = this.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                    // The radius comes from the image view already converted into image pixels, so
                    // the window size follows the current zoom.
                    int magicRadius = binding.imageView.getMagicRadiusOnImageCompensated();

                    // The window is clamped to the image. For example, with pixelX=5, radius 20 and
                    // width 100, x runs from 0 to 25, so windowWidth is 26.
                    int left = Math.max(0, pixelX - magicRadius);
                    int top = Math.max(0, pixelY - magicRadius);
                    int right = Math.min((int) this.bitmapWidth - 1, pixelX + magicRadius);
                    int bottom = Math.min((int) this.bitmapHeight - 1, pixelY + magicRadius);
                    int windowWidth = right - left + 1;
                    int windowHeight = bottom - top + 1;
                    // A radius of 20 gives a window of at most 41 by 41, that is 1681 pixels, and
                    // fewer when it is clamped at an edge.
                    int windowSize = windowWidth * windowHeight;

                    // This is the touch position inside the clamped window. When the window is cut
                    // at the left or top edge it equals pixelX or pixelY, and otherwise it equals the
                    // radius. In the example above relX is 5.
                    int relX = pixelX > magicRadius ? magicRadius : pixelX;
                    int relY = pixelY > magicRadius ? magicRadius : pixelY;

                    // Both arrays use windowWidth as their stride, so index i covers the same
                    // image pixel in the original and in the working copy.
                    int[] origPixels = new int[windowSize];
                    Bitmap origBmp = this.originalBitmap;
                    Intrinsics.checkNotNull(origBmp);
                    origBmp.getPixels(origPixels, 0, windowWidth, left, top, windowWidth, windowHeight);

                    int[] workingPixels = new int[windowSize];
                    Bitmap currBmp = this.workingBitmap;
                    Intrinsics.checkNotNull(currBmp);
                    currBmp.getPixels(workingPixels, 0, windowWidth, left, top, windowWidth, windowHeight);

                    // When the native call changes nothing, the method returns before writing back
                    // or invalidating, so nothing is redrawn.
                    if (!this.nativeMagic(origPixels, workingPixels, windowWidth, windowHeight, relX, relY, magicRadius)) {
                        return;
                    }
                    Bitmap updBmp = this.workingBitmap;
                    Intrinsics.checkNotNull(updBmp);
                    updBmp.setPixels(workingPixels, 0, windowWidth, left, top, windowWidth, windowHeight);
                    binding = this.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                    binding.imageView.invalidate();
                }
            }
        }
    }

    /**
     * Same as the erase stroke, except that the repair paint uses SRC mode with a shader of the
     * original, so the covered pixels get the original's colours back.
     */
    public final void drawRepairStroke(float prevX, float prevY, float curX, float curY) {
        // Takes the stroke width from the same strokeWidth field as the eraser; onTouch sets it on
        // the repair paint at touch-down.
        Paint paint = this.repairPaint;
        if (prevX == curX && prevY == curY) {
            Canvas canvas = this.drawCanvas;
            Intrinsics.checkNotNull(canvas);
            canvas.drawCircle(prevX, prevY, strokeWidth / 2, paint);
        } else {
            Canvas canvas = this.drawCanvas;
            Intrinsics.checkNotNull(canvas);
            canvas.drawLine(prevX, prevY, curX, curY, paint);
        }
    }

    /**
     * Sets the enabled state of the width, auto, magic and offset sliders together with their
     * labels and value texts; the offset slider has no value text. It changes only the enabled
     * state, not visibility, which selectTool handles separately.
     */
    public final void setToolsEnabled(boolean enabled) {
        ActivityEraserBinding binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.widthSeekBarLabel.setEnabled(enabled);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.widthSeekBarValue.setEnabled(enabled);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.widthSeekBar.setEnabled(enabled);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.autoSeekBarLabel.setEnabled(enabled);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.autoSeekBarValue.setEnabled(enabled);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.autoSeekBar.setEnabled(enabled);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.magicSeekBarLabel.setEnabled(enabled);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.magicSeekBarValue.setEnabled(enabled);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.magicSeekBar.setEnabled(enabled);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.offsetSeekBarLabel.setEnabled(enabled);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.offsetSeekBar.setEnabled(enabled);
    }

    /**
     * Sets both the background behind the image and the top icon of the background button from
     * lightIcons, picking one of two fixed drawable pairs. Keeping the two in one method keeps
     * them matched whenever the flag changes.
     */
    public final void updateToolIcon() {
        if (this.lightIcons) {
            ActivityEraserBinding binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            Drawable background = ContextCompat.getDrawable(this, 2131165467);
            binding.imageBackground.setBackground(background);

            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            binding.backgroundButton.setCompoundDrawablesWithIntrinsicBounds(0, 2131165451, 0, 0);
        } else {
            ActivityEraserBinding binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            Drawable background = ContextCompat.getDrawable(this, 2131165468);
            binding.imageBackground.setBackground(background);

            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            binding.backgroundButton.setCompoundDrawablesWithIntrinsicBounds(0, 2131165450, 0, 0);
        }
    }

    /**
     * Turns every button and tool off or on as a group while background work runs. The image view
     * is enabled or disabled rather than made unclickable.
     */
    public final void setControlsClickable(boolean clickable) {
        ActivityEraserBinding binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.backButton.setClickable(clickable);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.helpButton.setClickable(clickable);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.nextButton.setClickable(clickable);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.aiTool.setClickable(clickable);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.autoTool.setClickable(clickable);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.magicTool.setClickable(clickable);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.manualTool.setClickable(clickable);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.repairTool.setClickable(clickable);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.zoomTool.setClickable(clickable);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.imageView.setEnabled(clickable);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.undoButton.setClickable(clickable);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.redoButton.setClickable(clickable);

        // The sliders are enabled only when controls are being turned on and neither the zoom nor
        // the AI tool is selected. For example, clickable=true with zoom selected still leaves all
        // four sliders disabled, which matches setToolsEnabled(false) for those two modes.
        boolean seekable = false;
        if (clickable) {
            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            if (!binding.zoomTool.isSelected()) {
                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                if (!binding.aiTool.isSelected()) {
                    seekable = true;
                }
            }
        }

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.offsetSeekBar.setEnabled(seekable);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.widthSeekBar.setEnabled(seekable);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.autoSeekBar.setEnabled(seekable);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.magicSeekBar.setEnabled(seekable);
    }

    /**
     * Builds and shows the confirmation dialog for leaving the screen. The positive button
     * delegates to a DialogClickListener, the negative one has no listener and only closes the
     * dialog, and the dialog is kept so that onDestroy can dismiss it.
     */
    public final void showLeaveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(EraserActivity.this);
        builder.setTitle(2131689547);
        builder.setMessage(2131689546);

        DialogClickListener dialogClickListener = new DialogClickListener(EraserActivity.this, 2);
        builder.setPositiveButton(2131689545, dialogClickListener);

        builder.setNegativeButton(2131689544, null);

        AlertDialog dialog = builder.create();
        dialog.show();
        leaveDialog = dialog;
    }

    /**
     * Redraws the newest snapshot over the canvas, throwing away whatever was drawn since it was
     * saved. The file is loaded on the calling thread; with an empty stack or a failed load
     * nothing happens.
     */
    public final void applyLastSnapshot() {
        if (this.undoStack.size() > 0) {
            String path = this.undoStack.get(0);
            Intrinsics.checkNotNullExpressionValue(path, "get(...)");
            Bitmap bmp = BitmapFileCache.loadBitmap(path);
            if (bmp != null) {
                Canvas canvas = this.drawCanvas;
                Intrinsics.checkNotNull(canvas);
                ViewUtils.drawBitmap(canvas, bmp);
                ActivityEraserBinding binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                binding.imageView.invalidate();
            }
        }
    }

    /**
     * Refreshes both history buttons from the stack sizes. Undo shows size minus one because index
     * 0 is the current image: a stack of 4 shows 3, and a stack of one or none disables the button
     * and shows a fixed string. Redo shows its full size. Clickability is set afterwards from the
     * argument, independently of enabled, so onClick can lock the buttons during a swap and unlock
     * them afterwards.
     */
    public final void updateUndoRedoCounts(boolean controlsClickable) {
        ActivityEraserBinding binding;
        if (this.undoStack.size() > 1) {
            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            binding.undoButton.setEnabled(true);

            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            String text = String.valueOf(this.undoStack.size() - 1);
            binding.undoButton.setText(text);
        } else {
            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            binding.undoButton.setEnabled(false);

            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            String text = getString(2131689666);
            binding.undoButton.setText(text);
        }
        if (this.redoStack.size() > 0) {
            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            binding.redoButton.setEnabled(true);

            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            String text = String.valueOf(this.redoStack.size());
            binding.redoButton.setText(text);
        } else {
            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            binding.redoButton.setEnabled(false);

            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            String text = getString(2131689648);
            binding.redoButton.setText(text);
        }
        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.undoButton.setClickable(controlsClickable);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.redoButton.setClickable(controlsClickable);
    }

    /**
     * Switches the active tool by view id. It always hides the AI error text first and invalidates
     * the image view at the end. A known id marks exactly that tool as selected, sets the matching
     * mode on the image view and, for the slider tools, shows only their slider group. An id that
     * matches no tool changes no selection or mode.
     */
    public final void selectTool(int id) {
        ActivityEraserBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            throw null;
        }
        TextView errorView = binding.aiErrorTextView;
        Intrinsics.checkNotNullExpressionValue(errorView, "aiErrorTextView");
        ViewUtils.hide(errorView);

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }

        // The AI tool disables the sliders but leaves the group visibility as it was, so the group
        // of the previous tool stays visible in its disabled state.
        if (id == binding.aiTool.getId()) {
            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            binding.aiTool.setSelected(true);

            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            binding.autoTool.setSelected(false);

            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            binding.magicTool.setSelected(false);

            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            binding.manualTool.setSelected(false);

            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            binding.repairTool.setSelected(false);

            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            binding.zoomTool.setSelected(false);

            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            binding.imageView.setMode(EraserMode.ERASER_AI);
            setToolsEnabled(false);
        } else {
            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }

            // The auto tool shows only the threshold slider group; its value is read by both auto
            // erase helpers.
            if (id == binding.autoTool.getId()) {
                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                binding.aiTool.setSelected(false);

                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                binding.autoTool.setSelected(true);

                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                binding.magicTool.setSelected(false);

                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                binding.manualTool.setSelected(false);

                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                binding.repairTool.setSelected(false);

                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                binding.zoomTool.setSelected(false);

                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                androidx.constraintlayout.widget.Group group = binding.widthSeekBarLayout;
                Intrinsics.checkNotNullExpressionValue(group, "widthSeekBarLayout");
                ViewUtils.hide(group);

                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                group = binding.autoSeekBarLayout;
                Intrinsics.checkNotNullExpressionValue(group, "autoSeekBarLayout");
                ViewUtils.show(group);

                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                group = binding.magicSeekBarLayout;
                Intrinsics.checkNotNullExpressionValue(group, "magicSeekBarLayout");
                ViewUtils.hide(group);

                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                binding.imageView.setMode(EraserMode.ERASER_AUTO);
                setToolsEnabled(true);
            } else {
                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }

                // The magic tool shows only the radius slider group, whose value reaches
                // applyMagicErase through the image view.
                if (id == binding.magicTool.getId()) {
                    binding = this.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                    binding.aiTool.setSelected(false);

                    binding = this.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                    binding.autoTool.setSelected(false);

                    binding = this.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                    binding.magicTool.setSelected(true);

                    binding = this.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                    binding.manualTool.setSelected(false);

                    binding = this.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                    binding.repairTool.setSelected(false);

                    binding = this.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                    binding.zoomTool.setSelected(false);

                    binding = this.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                    androidx.constraintlayout.widget.Group group = binding.widthSeekBarLayout;
                    Intrinsics.checkNotNullExpressionValue(group, "widthSeekBarLayout");
                    ViewUtils.hide(group);

                    binding = this.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                    group = binding.autoSeekBarLayout;
                    Intrinsics.checkNotNullExpressionValue(group, "autoSeekBarLayout");
                    ViewUtils.hide(group);

                    binding = this.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                    group = binding.magicSeekBarLayout;
                    Intrinsics.checkNotNullExpressionValue(group, "magicSeekBarLayout");
                    ViewUtils.show(group);

                    binding = this.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                    binding.imageView.setMode(EraserMode.ERASER_MAGIC);
                    setToolsEnabled(true);
                } else {
                    binding = this.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }

                    // The manual and repair tools share the width slider group and differ only in
                    // the label text and the image view mode.
                    if (id == binding.manualTool.getId()) {
                        binding = this.binding;
                        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                        binding.aiTool.setSelected(false);

                        binding = this.binding;
                        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                        binding.autoTool.setSelected(false);

                        binding = this.binding;
                        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                        binding.magicTool.setSelected(false);

                        binding = this.binding;
                        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                        binding.manualTool.setSelected(true);

                        binding = this.binding;
                        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                        binding.repairTool.setSelected(false);

                        binding = this.binding;
                        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                        binding.zoomTool.setSelected(false);

                        binding = this.binding;
                        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                        androidx.constraintlayout.widget.Group group = binding.widthSeekBarLayout;
                        Intrinsics.checkNotNullExpressionValue(group, "widthSeekBarLayout");
                        ViewUtils.show(group);

                        binding = this.binding;
                        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                        group = binding.autoSeekBarLayout;
                        Intrinsics.checkNotNullExpressionValue(group, "autoSeekBarLayout");
                        ViewUtils.hide(group);

                        binding = this.binding;
                        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                        group = binding.magicSeekBarLayout;
                        Intrinsics.checkNotNullExpressionValue(group, "magicSeekBarLayout");
                        ViewUtils.hide(group);

                        binding = this.binding;
                        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                        String label = getString(2131689570);
                        binding.widthSeekBarLabel.setText(label);

                        binding = this.binding;
                        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                        binding.imageView.setMode(EraserMode.ERASER_MANUAL);
                        setToolsEnabled(true);
                    } else {
                        binding = this.binding;
                        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }

                        if (id == binding.repairTool.getId()) {
                            binding = this.binding;
                            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                            binding.aiTool.setSelected(false);

                            binding = this.binding;
                            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                            binding.autoTool.setSelected(false);

                            binding = this.binding;
                            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                            binding.magicTool.setSelected(false);

                            binding = this.binding;
                            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                            binding.manualTool.setSelected(false);

                            binding = this.binding;
                            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                            binding.repairTool.setSelected(true);

                            binding = this.binding;
                            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                            binding.zoomTool.setSelected(false);

                            binding = this.binding;
                            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                            androidx.constraintlayout.widget.Group group = binding.widthSeekBarLayout;
                            Intrinsics.checkNotNullExpressionValue(group, "widthSeekBarLayout");
                            ViewUtils.show(group);

                            binding = this.binding;
                            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                            group = binding.autoSeekBarLayout;
                            Intrinsics.checkNotNullExpressionValue(group, "autoSeekBarLayout");
                            ViewUtils.hide(group);

                            binding = this.binding;
                            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                            group = binding.magicSeekBarLayout;
                            Intrinsics.checkNotNullExpressionValue(group, "magicSeekBarLayout");
                            ViewUtils.hide(group);

                            binding = this.binding;
                            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                            String label = getString(2131689650);
                            binding.widthSeekBarLabel.setText(label);

                            binding = this.binding;
                            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                            binding.imageView.setMode(EraserMode.ERASER_REPAIR);
                            setToolsEnabled(true);
                        } else {
                            binding = this.binding;
                            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }

                            // The zoom tool, like the AI tool, leaves slider visibility unchanged
                            // and only disables the sliders.
                            if (id == binding.zoomTool.getId()) {
                                binding = this.binding;
                                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                                binding.aiTool.setSelected(false);

                                binding = this.binding;
                                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                                binding.autoTool.setSelected(false);

                                binding = this.binding;
                                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                                binding.magicTool.setSelected(false);

                                binding = this.binding;
                                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                                binding.manualTool.setSelected(false);

                                binding = this.binding;
                                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                                binding.repairTool.setSelected(false);

                                binding = this.binding;
                                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                                binding.zoomTool.setSelected(true);

                                binding = this.binding;
                                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                                binding.imageView.setMode(EraserMode.ERASER_ZOOM);
                                setToolsEnabled(false);
                            }
                        }
                    }
                }
            }
        }

        // Redraws once after every call, so the new mode's cursor is shown even when the id
        // matched no tool.
        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.imageView.invalidate();
    }

    /**
     * Handles clicks on the tools and on undo and redo. The AI tool is handled whether or not it
     * is already selected; every other view is ignored while it is selected. For unselected views
     * the five other tool ids only switch the tool, while undo and redo swap snapshots,
     * synchronously when the bitmap is found at once and otherwise on a loader thread.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");

        ActivityEraserBinding binding;
        // Because this branch ignores the selected state, tapping the AI tool again redraws the
        // stored result and saves one more snapshot.
        if (view.getId() == 2131231051) {
            selectTool(view.getId());
            Bitmap resultBmp = this.aiResultBitmap;
            if (resultBmp != null) {
                Canvas canvas = this.drawCanvas;
                Intrinsics.checkNotNull(canvas);
                ViewUtils.drawBitmap(canvas, resultBmp);

                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                binding.imageView.invalidate();
                // The deferred flag lets the queue treat this snapshot differently from the
                // immediate saves at touch-up.
                saveSnapshot(true);
                return;
            }
            if (this.hasAiError) {
                ActivityEraserBinding errorBinding = this.binding;
                if (errorBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                ViewUtils.show(errorBinding.aiErrorTextView);
                return;
            }
            // With no result, no error and no original bitmap, the click only selects the tool;
            // the request starts once the original exists and the user taps again.
            Bitmap origBmp = this.originalBitmap;
            if (origBmp != null) {
                setControlsClickable(false);
                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                ViewUtils.showProgress(binding.progressBar);

                EraserResultCallback callback = new EraserResultCallback(EraserActivity.this, 1);
                // The request runs on its own thread with the original bitmap, and its outcome
                // arrives through the callback. Controls stay unclickable and progress stays
                // visible until something on that path changes them.
                Thread aiThread = new Thread(new BackgroundTask(EraserActivity.this, origBmp, callback, 6));
                aiThread.start();
            }
        } else if (!view.isSelected()) {
            // Any click on an unselected control cancels a pending relevel.
            canRelevel = false;
            int id = view.getId();
            if (id == 2131231052 || id == 2131231053 || id == 2131231054 || id == 2131231055 || id == 2131231056) {
                selectTool(view.getId());
                return;
            }
            TaskQueue queue = this.taskQueue;
            if (id == 2131230901) {
                // Undo needs an earlier snapshot at index 1; with a single entry the click does
                // nothing.
                if (this.undoStack.size() > 1) {
                    // Locks both history buttons while the stacks are being changed; the second
                    // call below unlocks them with updated counts.
                    updateUndoRedoCounts(false);
                    String name = this.undoStack.get(1);
                    Intrinsics.checkNotNullExpressionValue(name, "get(...)");

                    // When the lookup returns null, the bitmap is loaded on a background thread
                    // further down instead of drawing now.
                    Bitmap bitmap = BitmapFileCache.getCachedBitmap(name);
                    if (bitmap != null) {
                        Canvas canvas = this.drawCanvas;
                        Intrinsics.checkNotNull(canvas);
                        ViewUtils.drawBitmap(canvas, bitmap);

                        binding = this.binding;
                        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                        binding.imageView.invalidate();

                        // Moves the current head to the redo stack. For example, undo [C, B, A]
                        // with redo [] draws B and ends as undo [B, A] and redo [C].
                        String current = this.undoStack.get(0);
                        Intrinsics.checkNotNullExpressionValue(current, "get(...)");

                        redoStack.add(0, current);
                        undoStack.remove(current);
                        updateUndoRedoCounts(true);

                        // The queued task finishes the undo in the background; its code 3 differs
                        // from the 0 used for redo and the 2 used for new snapshots.
                        queue.enqueue(false, new UndoRedoTask(EraserActivity.this, 3));
                        return;
                    }
                    // Not available yet: load it on a background thread
                    setControlsClickable(false);
                    ActivityEraserBinding progressBinding = this.binding;
                    if (progressBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                    ViewUtils.showProgress(progressBinding.progressBar);
                    // Progress stays visible and controls stay unclickable until the loader thread
                    // delivers its result; the last argument is 0 for undo and 1 for redo.
                    Thread loadThread = new Thread(new BitmapLoadTask(name, EraserActivity.this, 0));
                    loadThread.start();
                }
            } else if (id == 2131230900 && this.redoStack.size() > 0) {
                updateUndoRedoCounts(false);
                String name = this.redoStack.get(0);
                Intrinsics.checkNotNullExpressionValue(name, "get(...)");

                Bitmap bitmap = BitmapFileCache.getCachedBitmap(name);
                if (bitmap != null) {
                    Canvas canvas = this.drawCanvas;
                    Intrinsics.checkNotNull(canvas);
                    ViewUtils.drawBitmap(canvas, bitmap);

                    binding = this.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                    binding.imageView.invalidate();

                    undoStack.add(0, name);
                    redoStack.remove(name);
                    updateUndoRedoCounts(true);

                    queue.enqueue(false, new UndoRedoTask(EraserActivity.this, 0));
                    return;
                }
                // Not available yet: load it on a background thread
                setControlsClickable(false);
                ActivityEraserBinding progressBinding = this.binding;
                if (progressBinding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                ViewUtils.showProgress(progressBinding.progressBar);
                Thread loadThread = new Thread(new BitmapLoadTask(name, EraserActivity.this, 1));
                loadThread.start();
            }
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(view, "v");
        Intrinsics.checkNotNullParameter(motionEvent, "event");

        if (view.getId() != 2131230939) { return false; }
        this.canRelevel = false;

        ActivityEraserBinding binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        if (binding.imageView.getMode() != EraserMode.ERASER_ZOOM) {
            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            if (binding.imageView.getMode() != EraserMode.ERASER_AI) {
                // The raw values 0 and 2 are MotionEvent.ACTION_DOWN and ACTION_MOVE, so moveCount
                // restarts on each new gesture and counts its moves.
                if (motionEvent.getAction() == 0) {
                    this.moveCount = 0;
                } else if (motionEvent.getAction() == 2) {
                    this.moveCount++;
                }

                if (motionEvent.getPointerCount() > 1) {
                    if (!this.multiTouch) {
                        this.multiTouch = true;
                        // A second finger after fewer than 5 moves is taken as the start of a
                        // pinch, so the magic, manual or repair stroke is wiped by redrawing the
                        // last snapshot. After 5 or more moves the stroke is kept and saved
                        // instead. The auto mode does neither, because it edits only on touch-up.
                        if (this.moveCount < 5) {
                            binding = this.binding;
                            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                            if (binding.magicTool.isSelected()) {
                                applyLastSnapshot();
                            } else if (binding.manualTool.isSelected()) {
                                applyLastSnapshot();
                            } else if (binding.repairTool.isSelected()) {
                                applyLastSnapshot();
                            }
                        } else {
                            binding = this.binding;
                            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                            if (binding.magicTool.isSelected()) {
                                saveSnapshot(true);
                            } else if (binding.manualTool.isSelected()) {
                                saveSnapshot(true);
                            } else if (binding.repairTool.isSelected()) {
                                saveSnapshot(true);
                            }
                        }
                    }
                    binding = this.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                    // While more than one pointer is down, every event goes to the image view,
                    // which handles the multi-finger gesture itself.
                    return binding.imageView.handleTouchEvent(motionEvent);
                }
                if (this.multiTouch) {
                    // After a multi-touch gesture, single-pointer events are consumed without
                    // drawing until the final ACTION_UP (raw value 1), which also goes to the
                    // image view and clears the flag.
                    if (motionEvent.getAction() != 1) { return true; }
                    this.multiTouch = false;
                    binding = this.binding;
                    if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                    return binding.imageView.handleTouchEvent(motionEvent);
                }
            }
        }

        binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        int ordinal = binding.imageView.getMode().ordinal();
        int action;
        // In this branch, down and move only move the target marker; the erase itself starts on
        // ACTION_UP through startRegionErase, so one erase runs per gesture.
        if (ordinal == 0) {
            action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                EraserImageView imageView = binding.imageView;
                // Clearing smoothedX and smoothedY before moveTarget keeps the new gesture from
                // starting at values left from the previous one.
                imageView.smoothedX = null;
                imageView.smoothedY = null;
                binding.imageView.moveTarget(motionEvent.getX(), motionEvent.getY());
                binding.imageView.invalidate();
                return true;
            } else if (action == MotionEvent.ACTION_UP) {
                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                binding.imageView.moveTarget(motionEvent.getX(), motionEvent.getY());
                binding.imageView.invalidate();
                this.startRegionErase(false);
                // Returning false on up, in this branch and the ones below, tells the framework
                // the event was not consumed, after all work has been done.
                return false;
            } else if (action == MotionEvent.ACTION_MOVE) {
                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                binding.imageView.moveTarget(motionEvent.getX(), motionEvent.getY());
                binding.imageView.invalidate();
                return true;
            }
        } else if (ordinal == 1) {
            // In this branch the magic erase runs at every down and move position, and a snapshot
            // is saved at up, or during long drags through saveSnapshotIfIdle.
            action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                EraserImageView imageView = binding.imageView;
                imageView.smoothedX = null;
                imageView.smoothedY = null;
                binding.imageView.moveTarget(motionEvent.getX(), motionEvent.getY());
                float imageX = binding.imageView.getTargetPointXonImage();
                float imageY = binding.imageView.getTargetPointYonImage();
                this.lastX = imageX;
                this.lastY = imageY;
                applyMagicErase(imageX, imageY);
                binding.imageView.invalidate();
                // Each gesture-start restarts the idle clock, so a drag saves its first snapshot
                // only after more than three seconds.
                this.lastActionTime = System.currentTimeMillis();
                return true;
            } else if (action == MotionEvent.ACTION_UP) {
                this.saveSnapshot(false);
                return false;
            } else if (action == MotionEvent.ACTION_MOVE) {
                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                binding.imageView.moveTarget(motionEvent.getX(), motionEvent.getY());
                float imageX = binding.imageView.getTargetPointXonImage();
                float imageY = binding.imageView.getTargetPointYonImage();
                this.applyMagicErase(imageX, imageY);
                binding.imageView.invalidate();
                this.lastX = imageX;
                this.lastY = imageY;
                this.saveSnapshotIfIdle();
                return true;
            }
        } else if (ordinal == 2) {
            action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                // The width is fixed once per gesture at touch-down; a cursor radius of 15 image
                // pixels gives a stroke of 30, and slider changes during the stroke do not apply
                // until the next down.
                strokeWidth = binding.imageView.getCursorRadiusOnImageCompensated() * 2.0F;
                eraserPaint.setStrokeWidth(strokeWidth);

                EraserImageView imageView = binding.imageView;
                imageView.smoothedX = null;
                imageView.smoothedY = null;
                binding.imageView.moveTarget(motionEvent.getX(), motionEvent.getY());
                float imageX = binding.imageView.getTargetPointXonImage();
                float imageY = binding.imageView.getTargetPointYonImage();
                this.lastX = imageX;
                this.lastY = imageY;
                // Passing the same point twice makes drawEraserStroke draw a dot, so a tap without
                // movement still erases.
                this.drawEraserStroke(imageX, imageY, imageX, imageY);
                binding.imageView.invalidate();
                this.lastActionTime = System.currentTimeMillis();
                return true;
            } else if (action == MotionEvent.ACTION_UP) {
                this.saveSnapshot(false);
                return false;
            } else if (action == MotionEvent.ACTION_MOVE) {
                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                binding.imageView.moveTarget(motionEvent.getX(), motionEvent.getY());
                float curX = binding.imageView.getTargetPointXonImage();
                float curY = binding.imageView.getTargetPointYonImage();
                // Each move draws from the previous point to the current one, and then that point
                // becomes the new start.
                this.drawEraserStroke(lastX, lastY, curX, curY);
                binding.imageView.invalidate();
                this.lastX = curX;
                this.lastY = curY;
                this.saveSnapshotIfIdle();
                return true;
            }
        } else if (ordinal == 3) {
            action = motionEvent.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                strokeWidth = binding.imageView.getCursorRadiusOnImageCompensated() * 2.0F;
                // Only the repair paint gets the new width here, in the same way as the eraser
                // paint in the branch above.
                repairPaint.setStrokeWidth(strokeWidth);

                EraserImageView imageView = binding.imageView;
                imageView.smoothedX = null;
                imageView.smoothedY = null;
                binding.imageView.moveTarget(motionEvent.getX(), motionEvent.getY());
                float imageX = binding.imageView.getTargetPointXonImage();
                float imageY = binding.imageView.getTargetPointYonImage();
                this.lastX = imageX;
                this.lastY = imageY;
                this.drawRepairStroke(imageX, imageY, imageX, imageY);
                binding.imageView.invalidate();
                this.lastActionTime = System.currentTimeMillis();
                return true;
            } else if (action == MotionEvent.ACTION_UP) {
                this.saveSnapshot(false);
                return false;
            } else if (action == MotionEvent.ACTION_MOVE) {
                binding = this.binding;
                if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
                binding.imageView.moveTarget(motionEvent.getX(), motionEvent.getY());
                float curX = binding.imageView.getTargetPointXonImage();
                float curY = binding.imageView.getTargetPointYonImage();
                this.drawRepairStroke(lastX, lastY, curX, curY);
                binding.imageView.invalidate();
                this.lastX = curX;
                this.lastY = curY;
                this.saveSnapshotIfIdle();
                return true;
            }
        } else if (ordinal == 4 || ordinal == 5) {
            binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            // Ordinals 4 and 5 pass every event to the image view; these two modes draw or erase
            // nothing in this method.
            return binding.imageView.handleTouchEvent(motionEvent);
        } else {
            // Any other ordinal throws, so a new mode needs its own branch here.
            throw new UnmatchedModeException();
        }
        // Actions that a branch does not handle, such as cancel or a pointer going up, end here
        // and are reported as not consumed.
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsInitializer.initializeDefault();

        View view = getLayoutInflater().inflate(2131427357, null, false);
        int viewId;
        // Each lookup records its id in viewId before searching, so a break out of this block
        // leads to the exception at the end naming the view that is missing.
        bindViews:
        {
            viewId = 2131230787;
            View headerView = ViewLookup.findChildView(view, 2131230787);
            if (headerView == null) break bindViews;
            viewId = 2131230788;
            View toolbarView = ViewLookup.findChildView(view, 2131230788);
            if (toolbarView == null) break bindViews;
            viewId = 2131230789;
            View footerView = ViewLookup.findChildView(view, 2131230789);
            if (footerView == null) break bindViews;
            viewId = 2131230791;
            PLsAdaptiveBannerLayout bannerLayout = (PLsAdaptiveBannerLayout) ViewLookup.findChildView(view, 2131230791);
            if (bannerLayout == null) break bindViews;
            viewId = 2131230796;
            TextView aiErrorTextView = (TextView) ViewLookup.findChildView(view, 2131230796);
            if (aiErrorTextView == null) break bindViews;
            viewId = 2131230816;
            SeekBar autoSeekBar = (SeekBar) ViewLookup.findChildView(view, 2131230816);
            if (autoSeekBar == null) break bindViews;
            viewId = 2131230817;
            Group autoSeekBarLayout = (Group) ViewLookup.findChildView(view, 2131230817);
            if (autoSeekBarLayout == null) break bindViews;
            viewId = 2131230818;
            TextView autoSeekBarLabel = (TextView) ViewLookup.findChildView(view, 2131230818);
            if (autoSeekBarLabel == null) break bindViews;
            viewId = 2131230819;
            TextView autoSeekBarValue = (TextView) ViewLookup.findChildView(view, 2131230819);
            if (autoSeekBarValue == null) break bindViews;
            viewId = 2131230821;
            TextView backButton = (TextView) ViewLookup.findChildView(view, 2131230821);
            if (backButton == null) break bindViews;
            viewId = 2131230828;
            TextView backgroundButton = (TextView) ViewLookup.findChildView(view, 2131230828);
            if (backgroundButton == null) break bindViews;
            viewId = 2131230830;
            View leftDivider = ViewLookup.findChildView(view, 2131230830);
            if (leftDivider == null) break bindViews;
            viewId = 2131230832;
            View rightDivider = ViewLookup.findChildView(view, 2131230832);
            if (rightDivider == null) break bindViews;
            viewId = 2131230884;
            TextView nextButton = (TextView) ViewLookup.findChildView(view, 2131230884);
            if (nextButton == null) break bindViews;
            viewId = 2131230900;
            TextView redoButton = (TextView) ViewLookup.findChildView(view, 2131230900);
            if (redoButton == null) break bindViews;
            viewId = 2131230901;
            TextView undoButton = (TextView) ViewLookup.findChildView(view, 2131230901);
            if (undoButton == null) break bindViews;
            viewId = 2131230921;
            // The guidelines and spaces are only checked for presence; they are not kept in the
            // binding.
            if ((Guideline) ViewLookup.findChildView(view, 2131230921) == null) break bindViews;
            viewId = 2131230922;
            if ((Guideline) ViewLookup.findChildView(view, 2131230922) == null) break bindViews;
            viewId = 2131230923;
            if ((Guideline) ViewLookup.findChildView(view, 2131230923) == null) break bindViews;
            viewId = 2131230924;
            TextView helpButton = (TextView) ViewLookup.findChildView(view, 2131230924);
            if (helpButton == null) break bindViews;
            viewId = 2131230939;
            EraserImageView imageView = (EraserImageView) ViewLookup.findChildView(view, 2131230939);
            if (imageView == null) break bindViews;
            viewId = 2131230961;
            SeekBar magicSeekBar = (SeekBar) ViewLookup.findChildView(view, 2131230961);
            if (magicSeekBar == null) break bindViews;
            viewId = 2131230962;
            Group magicSeekBarLayout = (Group) ViewLookup.findChildView(view, 2131230962);
            if (magicSeekBarLayout == null) break bindViews;
            viewId = 2131230963;
            TextView magicSeekBarLabel = (TextView) ViewLookup.findChildView(view, 2131230963);
            if (magicSeekBarLabel == null) break bindViews;
            viewId = 2131230964;
            TextView magicSeekBarValue = (TextView) ViewLookup.findChildView(view, 2131230964);
            if (magicSeekBarValue == null) break bindViews;
            viewId = 2131230966;
            View navBarSpace = ViewLookup.findChildView(view, 2131230966);
            if (navBarSpace == null) break bindViews;
            viewId = 2131230987;
            SeekBar offsetSeekBar = (SeekBar) ViewLookup.findChildView(view, 2131230987);
            if (offsetSeekBar == null) break bindViews;
            viewId = 2131230988;
            TextView offsetSeekBarLabel = (TextView) ViewLookup.findChildView(view, 2131230988);
            if (offsetSeekBarLabel == null) break bindViews;
            viewId = 2131231017;
            ProgressBar progressBar = (ProgressBar) ViewLookup.findChildView(view, 2131231017);
            if (progressBar == null) break bindViews;
            viewId = 2131231051;
            TextView aiTool = (TextView) ViewLookup.findChildView(view, 2131231051);
            if (aiTool == null) break bindViews;
            viewId = 2131231052;
            TextView autoTool = (TextView) ViewLookup.findChildView(view, 2131231052);
            if (autoTool == null) break bindViews;
            viewId = 2131231053;
            TextView magicTool = (TextView) ViewLookup.findChildView(view, 2131231053);
            if (magicTool == null) break bindViews;
            viewId = 2131231054;
            TextView manualTool = (TextView) ViewLookup.findChildView(view, 2131231054);
            if (manualTool == null) break bindViews;
            viewId = 2131231055;
            TextView repairTool = (TextView) ViewLookup.findChildView(view, 2131231055);
            if (repairTool == null) break bindViews;
            viewId = 2131231056;
            TextView zoomTool = (TextView) ViewLookup.findChildView(view, 2131231056);
            if (zoomTool == null) break bindViews;
            viewId = 2131231075;
            if ((Space) ViewLookup.findChildView(view, 2131231075) == null) break bindViews;
            viewId = 2131231076;
            if ((Space) ViewLookup.findChildView(view, 2131231076) == null) break bindViews;
            viewId = 2131231131;
            View toolsDivider = ViewLookup.findChildView(view, 2131231131);
            if (toolsDivider == null) break bindViews;
            viewId = 2131231132;
            View toolsBackground = ViewLookup.findChildView(view, 2131231132);
            if (toolsBackground == null) break bindViews;
            viewId = 2131231142;
            View imageBackground = ViewLookup.findChildView(view, 2131231142);
            if (imageBackground == null) break bindViews;
            viewId = 2131231162;
            SeekBar widthSeekBar = (SeekBar) ViewLookup.findChildView(view, 2131231162);
            if (widthSeekBar == null) break bindViews;
            viewId = 2131231163;
            Group widthSeekBarLayout = (Group) ViewLookup.findChildView(view, 2131231163);
            if (widthSeekBarLayout == null) break bindViews;
            viewId = 2131231164;
            TextView widthSeekBarLabel = (TextView) ViewLookup.findChildView(view, 2131231164);
            if (widthSeekBarLabel == null) break bindViews;
            viewId = 2131231165;
            TextView widthSeekBarValue = (TextView) ViewLookup.findChildView(view, 2131231165);
            if (widthSeekBarValue == null) break bindViews;

            ConstraintLayout root = (ConstraintLayout) view;
            ActivityEraserBinding binding = new ActivityEraserBinding(root,
                    headerView, toolbarView, footerView, bannerLayout, aiErrorTextView, autoSeekBar,
                    autoSeekBarLayout, autoSeekBarLabel, autoSeekBarValue, backButton, backgroundButton,
                    leftDivider, rightDivider, nextButton, redoButton, undoButton,
                    helpButton, imageView, magicSeekBar, magicSeekBarLayout, magicSeekBarLabel,
                    magicSeekBarValue, navBarSpace, offsetSeekBar, offsetSeekBarLabel, progressBar,
                    aiTool, autoTool, magicTool, manualTool, repairTool,
                    zoomTool, toolsDivider, toolsBackground, imageBackground, widthSeekBar,
                    widthSeekBarLayout, widthSeekBarLabel, widthSeekBarValue);
            setContentView(root);
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");

            // The root insets listener is installed only on API level 35 and above.
            if (Build.VERSION.SDK_INT >= 35) {
                InsetsListener insetsListener = new InsetsListener(22);
                ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
            }

            View decorView = getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            // The decor view's insets listener receives navBarSpace, so that view can be sized
            // from the window insets.
            decorView.setOnApplyWindowInsetsListener(new NavBarInsetsListener(this, navBarSpace));

            // From here on the binding checks in every method pass.
            this.binding = binding;
            this.restoringState = savedInstanceState != null;

            backButton.setOnClickListener(new EraserClickListener(EraserActivity.this, 0));
            binding.helpButton.setOnClickListener(new EraserClickListener(EraserActivity.this, 1));
            binding.nextButton.setOnClickListener(new EraserClickListener(EraserActivity.this, 2));
            binding.imageView.setOnTouchListener(this);
            binding.aiTool.setOnClickListener(this);
            binding.autoTool.setOnClickListener(this);
            binding.magicTool.setOnClickListener(this);
            binding.manualTool.setOnClickListener(this);
            binding.repairTool.setOnClickListener(this);
            binding.zoomTool.setOnClickListener(this);

            // No tool is marked selected here; selectedToolId below only chooses the slider group
            // and the label.
            binding.aiTool.setSelected(false);
            binding.autoTool.setSelected(false);
            binding.magicTool.setSelected(false);
            binding.manualTool.setSelected(false);
            binding.repairTool.setSelected(false);
            binding.zoomTool.setSelected(false);

            binding.undoButton.setOnClickListener(this);
            binding.redoButton.setOnClickListener(this);

            // The offset slider runs from 0 to 90 and starts at its maximum.
            binding.offsetSeekBar.setMax(90);
            binding.offsetSeekBar.setOnSeekBarChangeListener(new EraserSeekBarListener(EraserActivity.this, 0));
            binding.offsetSeekBar.setProgress(binding.offsetSeekBar.getMax());

            // Each listener is attached before its first setProgress, so each listener receives
            // its starting value: width 14 of 49, auto threshold 25 of 50 and magic radius 20 of
            // 50.
            binding.widthSeekBar.setMax(49);
            binding.widthSeekBar.setOnSeekBarChangeListener(new EraserSeekBarListener(EraserActivity.this, 1));
            binding.widthSeekBar.setProgress(14);

            binding.autoSeekBar.setMax(50);
            binding.autoSeekBar.setOnSeekBarChangeListener(new EraserSeekBarListener(EraserActivity.this, 2));
            binding.autoSeekBar.setProgress(25);

            binding.magicSeekBar.setMax(50);
            binding.magicSeekBar.setOnSeekBarChangeListener(new EraserSeekBarListener(EraserActivity.this, 3));
            binding.magicSeekBar.setProgress(20);

            EraserState state = null;
            if (savedInstanceState != null) {
                // The state is read under the same key that onSaveInstanceState writes.
                state = savedInstanceState.getParcelable("activity_info");
            }

            if (state != null) {
                // The restored lists take the place of the empty ones made in the constructor, and
                // their names refer to snapshot files already in the cache.
                this.undoStack = state.undoStack;
                this.redoStack = state.redoStack;
                this.lightIcons = state.lightIcons;
                this.selectedToolId = state.selectedToolId;
            } else {
                this.selectedToolId = binding.manualTool.getId();
            }

            // The magic and auto tools get their own groups; every other id, including manual,
            // repair, zoom and AI, shows the width group.
            if (selectedToolId == binding.magicTool.getId()) {
                ViewUtils.hide(binding.widthSeekBarLayout);
                ViewUtils.hide(binding.autoSeekBarLayout);
                ViewUtils.show(binding.magicSeekBarLayout);
            } else if (selectedToolId == binding.autoTool.getId()) {
                ViewUtils.hide(binding.widthSeekBarLayout);
                ViewUtils.show(binding.autoSeekBarLayout);
                ViewUtils.hide(binding.magicSeekBarLayout);
            } else {
                ViewUtils.show(binding.widthSeekBarLayout);
                ViewUtils.hide(binding.autoSeekBarLayout);
                ViewUtils.hide(binding.magicSeekBarLayout);
            }

            binding.widthSeekBarLabel.setText(selectedToolId == binding.repairTool.getId() ? getString(2131689650) : getString(2131689570));
            binding.backgroundButton.setOnClickListener(new EraserClickListener(EraserActivity.this, 3));

            // The icons and history buttons are set from the restored values before the controls
            // are locked; updateUndoRedoCounts(false) also leaves undo and redo unclickable.
            updateToolIcon();
            updateUndoRedoCounts(false);

            binding.bannerLayout.loadAd(this, "ca-app-pub-0000000000000000/0000000000");
            setToolsEnabled(false);
            setControlsClickable(false);

            // Load the stored cropped image, if there is one
            Bitmap cachedCrop = BitmapFileCache.getCachedBitmap("cropped.bitmapbytes");
            if (cachedCrop != null) {
                binding.imageView.setCurrentBitmap(cachedCrop);
                hasCroppedBitmap = true;
            }

            OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
            Intrinsics.checkNotNullExpressionValue(dispatcher, "<get-onBackPressedDispatcher>(...)");

            // Back presses go through a callback registered with this activity as lifecycle owner,
            // so the dispatcher removes it when the activity is destroyed.
            EraserResultCallback backAction = new EraserResultCallback(EraserActivity.this, 0);
            BackCallback backCallback = new BackCallback(backAction);

            dispatcher.addCallback(EraserActivity.this, backCallback);
            return;
        }
        // Reached only through a break in the lookup block above; the message contains the
        // resource name of the last id attempted.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        ActivityEraserBinding binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.bannerLayout.destroyAd();

        // The leave dialog is dismissed here, because a dialog left showing can outlive its
        // activity.
        AlertDialog dialog = this.leaveDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        ActivityEraserBinding binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.bannerLayout.pause();
        super.onPause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(savedInstanceState, "savedInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public final void onResume() {
        if (this.windowFocusHandled) {
            setControlsClickable(true);
        }
        ActivityEraserBinding binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        binding.bannerLayout.resume();
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");

        ActivityEraserBinding binding = this.binding;
        if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
        int toolId;

        if (binding.aiTool.isSelected()) {
            toolId = binding.aiTool.getId();
        } else if (binding.autoTool.isSelected()) {
            toolId = binding.autoTool.getId();
        } else if (binding.magicTool.isSelected()) {
            toolId = binding.magicTool.getId();
        } else if (binding.repairTool.isSelected()) {
            toolId = binding.repairTool.getId();
        } else if (binding.zoomTool.isSelected()) {
            toolId = binding.zoomTool.getId();
        } else {
            toolId = binding.manualTool.getId();
        }

        EraserState state = new EraserState();
        state.undoStack = new ArrayList<>();
        state.redoStack = new ArrayList<>();
        state.lightIcons = true;

        Intrinsics.checkNotNullParameter(this.undoStack, "<set-?>");
        state.undoStack = this.undoStack;
        Intrinsics.checkNotNullParameter(this.redoStack, "<set-?>");
        state.redoStack = this.redoStack;

        state.lightIcons = this.lightIcons;
        state.selectedToolId = toolId;

        outState.putParcelable("activity_info", state);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && !this.windowFocusHandled) {
            this.windowFocusHandled = true;
            setControlsClickable(false);

            Ref.BooleanRef loaded = new Ref.BooleanRef();
            EraserInitTask loadTask = new EraserInitTask(EraserActivity.this, loaded);

            EraserInitTask showTask = new EraserInitTask(loaded, EraserActivity.this);

            setControlsClickable(false);

            ActivityEraserBinding binding = this.binding;
            if (binding == null) { Intrinsics.throwUninitializedPropertyAccessException("vb"); throw null; }
            ViewUtils.showProgress(binding.progressBar);

            Thread initThread = new Thread(new BackgroundTask(loadTask, EraserActivity.this, showTask, 4));
            initThread.start();
        }
    }
}
