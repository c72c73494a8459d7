/*
 * Tests each eraser tool end to end under Robolectric and checks the results on the working bitmap
 * pixel by pixel. start() builds the activity, optionally from a saved Bundle, gives it window
 * focus and waits until the picture is loaded and the image view is laid out, then fixes cursor
 * offset and brush width so touches land predictably. After each gesture settle() waits for the
 * progress bar to hide, drains the single-thread task queue and idles the main looper, so pixels
 * and undo stack are final before assertions. viewX and viewY turn image coordinates into view
 * coordinates from the view's own fields.
 */
package com.ixdator.android.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;

import app.ui.BitmapFileCache;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The eraser screen, opened on cropped.bitmapbytes as the crop screen leaves it, driven through its
 * buttons, sliders and touches on the image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class EraserActivityTest {
    /**
     * Opaque colours; a cleared pixel is checked through its alpha byte alone (pixel >>> 24 == 0),
     * a kept one against the whole colour.
     */
    private static final int RED = 0xFFC82828;
    private static final int LIGHT_RED = 0xFFE62828;
    private static final int BLUE = 0xFF2828C8;
    private static final int GREEN = 0xFF32A032;

    /**
     * Kept so the restart test can save state and destroy this very instance; start() replaces
     * both fields.
     */
    private ActivityController<EraserActivity> controller;
    private EraserActivity activity;

    @Before
    public void clearMemoryCache() {
        // The memory cache is static and outlives a test; the files do not.
        BitmapFileCache.bitmapCache.evictAll();
    }

    /** Saves the picture as the crop screen does and opens the eraser on it, ready for input. */
    private EraserActivity open(int width, int height, int[] pixels) {
        // A bitmap built from a pixel array is immutable; the copy gives a mutable one before
        // saving.
        Bitmap cropped = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        assertTrue(BitmapFileCache.saveBitmap("cropped.bitmapbytes", cropped));
        return start(null);
    }

    private EraserActivity start(Bundle savedState) {
        controller = Robolectric.buildActivity(EraserActivity.class);
        // setup(savedState) passes the bundle into creation as after a restart; window focus is
        // given in both cases.
        controller = (savedState == null ? controller.setup() : controller.setup(savedState)).windowFocusChanged(true);
        activity = controller.get();
        // viewX and viewY read viewWidth and the view's offsets, so touches sent before layout
        // would land in the wrong place.
        waitUntil(() -> activity.workingBitmap != null && activity.binding.imageView.isEnabled()
                && activity.binding.imageView.viewWidth > 0 && !activity.binding.imageView.isLayoutRequested());
        // The cursor sits on the finger, so touches land where they are sent; the brush is 30 dip.
        activity.binding.offsetSeekBar.setProgress(0);
        activity.binding.widthSeekBar.setProgress(29);
        return activity;
    }

    private static void waitUntil(BooleanSupplier condition) {
        // A ten second wall-clock limit, since background threads run in real time while the
        // looper is idled by hand.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Advancing the clock lets pending layout frames run too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the running background job, then for the queued history tasks. */
    private void settle() {
        waitUntil(() -> !activity.binding.progressBar.isShown());
        try {
            // An empty task on the single-thread executor runs only after every task queued before
            // it, so get() returning means all earlier history tasks are done.
            activity.taskQueue.executor.submit(() -> { }).get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Runs whatever those tasks posted back to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private float viewX(float imageX) {
        EraserImageView v = activity.binding.imageView;
        // The image's left edge on screen is the view centre plus pan offset minus half the scaled
        // image width; e.g. viewWidth 400, offsetX 0, imageWidthOnView 300, scale 1, bitmapWidth
        // 120 puts image x 30 at 200 - 150 + 75 = 125.
        return v.viewWidth / 2f + v.offsetX - v.imageWidthOnView * v.scale / 2f + imageX * v.imageWidthOnView * v.scale / v.bitmapWidth;
    }

    private float viewY(float imageY) {
        EraserImageView v = activity.binding.imageView;
        // The same mapping on the vertical axis, using the view's height fields.
        return v.viewHeight / 2f + v.offsetY - v.imageHeightOnView * v.scale / 2f + imageY * v.imageHeightOnView * v.scale / v.bitmapHeight;
    }

    private void touch(int action, float imageX, float imageY) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, viewX(imageX), viewY(imageY), 0);
        activity.binding.imageView.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A stroke along a row; the repeated last point lets the smoothed cursor reach it. */
    private void stroke(float fromX, float toX, float y) {
        touch(MotionEvent.ACTION_DOWN, fromX, y);
        for (int i = 0; i < 12; i++) {
            touch(MotionEvent.ACTION_MOVE, toX, y);
        }
        touch(MotionEvent.ACTION_UP, toX, y);
        // Waiting here means each stroke's snapshot is in the undo stack before the next step.
        settle();
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        settle();
    }

    private int pixel(int x, int y) {
        return activity.workingBitmap.getPixel(x, y);
    }

    private static int[] fill(int width, int height, int colour) {
        int[] pixels = new int[width * height];
        java.util.Arrays.fill(pixels, colour);
        return pixels;
    }

    /** Distance of a pixel centre from the segment y = row, fromX..toX. */
    private static double distance(int x, int y, float fromX, float toX, float row) {
        // cx is the nearest point of the segment to the pixel centre; e.g. pixel (10, 45) with
        // segment 30..90 on row 45 gives cx 30 and distance hypot(19.5, 0.5), about 19.5.
        double cx = Math.max(fromX, Math.min(toX, x + 0.5));
        return Math.hypot(x + 0.5 - cx, y + 0.5 - row);
    }

    @Test
    public void manualStrokeClearsOnlyThePixelsUnderIt() {
        open(120, 90, fill(120, 90, RED));
        float radius = activity.binding.imageView.getCursorRadiusOnImageCompensated();
        stroke(30f, 90f, 45f);

        for (int y = 0; y < 90; y++) {
            for (int x = 0; x < 120; x++) {
                double d = distance(x, y, 30f, 90f, 45f);
                // Pixels within 1.5 of the brush edge are left unchecked, where antialiasing may
                // leave partial alpha.
                if (d < radius - 1.5) {
                    assertEquals("under the stroke " + x + "," + y, 0, pixel(x, y) >>> 24);
                } else if (d > radius + 1.5) {
                    assertEquals("beside the stroke " + x + "," + y, RED, pixel(x, y));
                }
            }
        }
        // Two entries, one for the opened picture and one for the stroke, as the other tests'
        // counts bear out, while the button shows 1.
        assertEquals(2, activity.undoStack.size());
        assertEquals("1", activity.binding.undoButton.getText().toString());
    }

    @Test
    public void autoEraseClearsTheConnectedColourAndAHigherLevelClearsMore() {
        // Bands: red, light red (30 apart), blue, and red again beyond the blue.
        int[] pixels = new int[160 * 60];
        for (int i = 0; i < pixels.length; i++) {
            int x = i % 160;
            pixels[i] = x < 40 ? RED : x < 80 ? LIGHT_RED : x < 120 ? BLUE : RED;
        }
        open(160, 60, pixels);
        activity.binding.autoTool.performClick();
        activity.binding.autoSeekBar.setProgress(10);
        // Level 10 clears the tapped red band whole but stops at light red; blue and the red
        // beyond it stay, since that red does not touch the tapped band.
        tap(20.5f, 30.5f);

        assertEquals(0, pixel(0, 0) >>> 24);
        assertEquals(0, pixel(39, 59) >>> 24);
        assertEquals(LIGHT_RED, pixel(40, 30));
        assertEquals(BLUE, pixel(100, 30));
        assertEquals(RED, pixel(140, 30));

        // Releasing the level slider erases again from the picture before the tap.
        SeekBar level = activity.binding.autoSeekBar;
        level.setProgress(25);
        // setProgress alone never calls onStopTrackingTouch, so the test calls it as a lifting
        // finger would.
        shadowOf(level).getOnSeekBarChangeListener().onStopTrackingTouch(level);
        settle();

        // At level 25 light red is cleared as well, while blue and the separated red still stay.
        assertEquals(0, pixel(20, 30) >>> 24);
        assertEquals(0, pixel(79, 30) >>> 24);
        assertEquals(BLUE, pixel(80, 30));
        assertEquals(RED, pixel(159, 30));
        // The level change adds no entry: the count stays at two.
        assertEquals(2, activity.undoStack.size());
        // The newest snapshot on file holds the re-erased pixel, so the history follows the latest
        // erase.
        assertEquals(activity.workingBitmap.getPixel(60, 30), BitmapFileCache.loadBitmap(activity.undoStack.get(0)).getPixel(60, 30));
    }

    @Test
    public void magicEraseClearsCloseColoursWithinItsRadiusOnly() {
        // Green with a red square in the middle.
        int[] pixels = fill(200, 200, GREEN);
        for (int y = 90; y < 110; y++) {
            for (int x = 110; x < 130; x++) {
                pixels[y * 200 + x] = RED;
            }
        }
        open(200, 200, pixels);
        activity.binding.magicTool.performClick();
        // Read before the tap to bound the circle checked below.
        int radius = activity.binding.imageView.getMagicRadiusOnImageCompensated();
        tap(100.5f, 100.5f);

        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                double d = Math.hypot(x - 100, y - 100);
                int original = pixels[y * 200 + x];
                // Red must stay even inside the circle, its colour being far from the tapped
                // green; anything past the radius stays too, and a one-pixel band at the edge is
                // unchecked.
                if (original == RED || d > radius + 1) {
                    assertEquals("kept " + x + "," + y, original, pixel(x, y));
                } else if (d < radius - 1) {
                    assertEquals("cleared " + x + "," + y, 0, pixel(x, y) >>> 24);
                }
            }
        }
    }

    @Test
    public void repairPaintsTheOriginalBack() {
        int[] pixels = new int[120 * 90];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = (i % 120) < 60 ? RED : BLUE;
        }
        open(120, 90, pixels);
        stroke(20f, 100f, 45f);
        assertEquals(0, pixel(40, 45) >>> 24);
        assertEquals(0, pixel(80, 45) >>> 24);

        activity.binding.repairTool.performClick();
        // The same path with the repair tool must bring back each half's own colour, red left of
        // column 60 and blue right of it.
        stroke(20f, 100f, 45f);

        float radius = activity.binding.imageView.getCursorRadiusOnImageCompensated();
        for (int y = 0; y < 90; y++) {
            for (int x = 20; x <= 100; x++) {
                // Columns 20..100 lie inside the stroke's span, so only the vertical distance to
                // row 45 matters.
                if (Math.abs(y + 0.5 - 45f) < radius - 1.5) {
                    assertEquals("repaired " + x + "," + y, pixels[y * 120 + x], pixel(x, y));
                }
            }
        }
        // Opened picture plus two strokes gives three entries.
        assertEquals(3, activity.undoStack.size());
    }

    @Test
    public void undoRestoresThePreviousPixelsAndRedoAppliesThemAgain() {
        open(120, 90, fill(120, 90, BLUE));
        stroke(30f, 90f, 45f);
        assertEquals(0, pixel(60, 45) >>> 24);

        activity.binding.undoButton.performClick();
        settle();
        // Undo moves the stroke's entry from the undo stack to the redo stack.
        assertEquals(BLUE, pixel(60, 45));
        assertEquals(1, activity.undoStack.size());
        assertEquals(1, activity.redoStack.size());

        activity.binding.redoButton.performClick();
        settle();
        assertEquals(0, pixel(60, 45) >>> 24);
        // Row 10 is far from the stroke's row, so it must stay blue after redo.
        assertEquals(BLUE, pixel(60, 10));
        assertEquals(2, activity.undoStack.size());
        assertEquals(0, activity.redoStack.size());
    }

    @Test
    public void nextStartsFeatherWithTheNewestSnapshot() {
        open(120, 90, fill(120, 90, RED));
        stroke(30f, 90f, 45f);

        activity.binding.nextButton.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeatherActivity.class.getName(), next.getComponent().getClassName());
        String name = next.getStringExtra("fsifn");
        assertEquals(activity.undoStack.get(0), name);
        assertTrue(name.startsWith("UndoRedo-"));
        // Evicting the memory cache makes loadBitmap read the file, so sameAs compares the
        // snapshot on disk with the screen's pixels.
        BitmapFileCache.bitmapCache.evictAll();
        assertTrue(BitmapFileCache.loadBitmap(name).sameAs(activity.workingBitmap));
    }

    @Test
    public void aiEraseKeepsTheSubjectAndClearsThePlainBackground() {
        // A plain light background with a blue rectangle covering columns 35..64 and rows 30..69.
        int[] pixels = fill(100, 100, 0xFFDCDCDC);
        for (int y = 30; y < 70; y++) {
            for (int x = 35; x < 65; x++) {
                pixels[y * 100 + x] = BLUE;
            }
        }
        open(100, 100, pixels);
        activity.binding.aiTool.performClick();
        settle();

        assertEquals(0, pixel(5, 5) >>> 24);
        // Column 34 is just left of the rectangle and must be cleared, while its corner pixels
        // (35, 30) and (64, 69) stay blue.
        assertEquals(0, pixel(34, 50) >>> 24);
        assertEquals(BLUE, pixel(35, 30));
        assertEquals(BLUE, pixel(64, 69));
        assertEquals(2, activity.undoStack.size());
    }

    @Test
    public void backAsksBeforeLeaving() {
        open(60, 60, fill(60, 60, RED));
        activity.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        // Confirming the dialog finishes the activity once the looper has run.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void zoomAndHistorySurviveAProcessRestart() {
        open(120, 90, fill(120, 90, RED));
        stroke(30f, 90f, 45f);
        activity.binding.zoomTool.performClick();
        EraserImageView view = activity.binding.imageView;
        float cx = view.viewWidth / 2f, cy = view.viewHeight / 2f;
        pinch(MotionEvent.ACTION_DOWN, cx, cy, 1, 0f);
        // The span goes from 20 to 40 between the two-finger moves, a ratio of 2, and the scale
        // ends at 2.
        pinch(MotionEvent.ACTION_MOVE, cx, cy, 2, 20f);
        pinch(MotionEvent.ACTION_MOVE, cx, cy, 2, 40f);
        pinch(MotionEvent.ACTION_UP, cx, cy, 1, 0f);
        assertEquals(2f, view.scale, 0.01f);

        Bundle saved = new Bundle();
        controller.saveInstanceState(saved).pause().stop().destroy();
        Parcel parcel = Parcel.obtain();
        // Flattening the Bundle into a Parcel and reading it back rebuilds every saved object
        // through its Parcelable creator instead of handing over the same instances.
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The test's class loader lets the Bundle find the app's Parcelable classes.
        Bundle restored = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        // With the memory cache empty, the restored screen has to read its snapshots from files.
        BitmapFileCache.bitmapCache.evictAll();

        start(restored);
        assertEquals(2f, activity.binding.imageView.scale, 0.01f);
        // Scale, both history entries and the erased pixels all come back from the restored state.
        assertEquals(2, activity.undoStack.size());
        assertEquals(0, pixel(60, 45) >>> 24);
        assertEquals(RED, pixel(60, 10));
    }

    /** A one- or two-finger event around (cx, cy), the fingers span apart horizontally. */
    private void pinch(int action, float cx, float cy, int fingers, float span) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            // One finger sits at the centre; two sit at span/2 either side of it on the same row.
            coords[i].x = fingers == 1 ? cx : cx + (i == 0 ? -span / 2f : span / 2f);
            coords[i].y = cy;
        }
        long now = SystemClock.uptimeMillis();
        // The action is passed as given, with no pointer index bits, so a two-finger move arrives
        // as plain ACTION_MOVE; pointer down events are never sent.
        MotionEvent event = MotionEvent.obtain(now, now, action, fingers, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
        activity.binding.imageView.dispatchTouchEvent(event);
        event.recycle();
    }
}
