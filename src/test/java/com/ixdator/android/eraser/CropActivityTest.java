/*
 * Runs CropActivity under Robolectric on pictures written to the cache directory, whose pixels
 * encode their own column and row so saved crops can be checked pixel by pixel. open() starts the
 * screen on a file URI, grants window focus and calls await(), which alternates running the main
 * looper with short sleeps until loading has ended. next() presses Next and, once the eraser is
 * started, reads the saved crop back from its file. The tests cover EXIF rotation, a dragged crop
 * edge kept across a restart, and an unreadable file.
 */
package com.ixdator.android.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.ui.BitmapFileCache;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    /** A picture whose red channel is the column and green the row, written as PNG or JPEG. */
    private static Uri picture(String name, int w, int h, Bitmap.CompressFormat format) throws Exception {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Each channel holds 0 to 255, so column and row map one to one only below 256;
                // the pictures here are at most 250 by 160.
                b.setPixel(x, y, Color.rgb(x, y, 0));
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 100 still shifts colours slightly, which is why the JPEG test
            // compares channels against thresholds while the PNG test checks exact values.
            b.compress(format, 100, out);
        }
        return Uri.fromFile(file);
    }

    private static ActivityController<CropActivity> open(Uri uri) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).setData(uri);
        ActivityController<CropActivity> controller = Robolectric.buildActivity(CropActivity.class, intent).setup();
        // Window focus starts the screen's load, so it is given before waiting.
        controller.windowFocusChanged(true);
        await(controller.get());
        return controller;
    }

    /** Runs the screen's background steps until the load has ended and the cache clear is done. */
    private static void await(CropActivity activity) throws Exception {
        // 500 rounds of at least 10 ms each give the load five seconds or more before the test
        // fails.
        for (int i = 0; i < 500; i++) {
            // Idling runs the UI halves that worker threads have posted; the sleep lets those
            // threads make progress in real time.
            shadowOf(Looper.getMainLooper()).idle();
            // A load ends either with the image shown or, on failure, with Next hidden, as the
            // unreadable-picture test expects.
            boolean ended = activity.imageLoaded || activity.binding.nextButton.getVisibility() == View.GONE;
            if (ended && !activity.clearingCache && activity.binding.progressBar.getVisibility() == View.GONE) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the crop screen never finished loading");
    }

    /** Presses Next and returns the saved crop once the eraser is started. */
    private static Bitmap next(CropActivity activity) throws Exception {
        activity.binding.nextButton.performClick();
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Null until the screen has started the eraser; a returned intent is taken off the
            // list.
            Intent started = shadowOf(activity).getNextStartedActivity();
            if (started != null) {
                assertEquals(EraserActivity.class.getName(), started.getComponent().getClassName());
                // Read the file itself, not the memory copy.
                BitmapFileCache.bitmapCache.remove("cropped.bitmapbytes");
                Bitmap saved = BitmapFileCache.loadBitmap("cropped.bitmapbytes");
                assertNotNull(saved);
                return saved;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the eraser was never started");
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void rotatedPictureShowsUprightAndNextSavesItWhole() throws Exception {
        // Stored 120 wide and 80 high, with EXIF saying "turn 90 degrees clockwise".
        Uri uri = picture("rotated.jpg", 120, 80, Bitmap.CompressFormat.JPEG);
        // Only the EXIF tag changes, so the pixel data stays stored 120 by 80.
        ExifInterface exif = new ExifInterface(uri.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        CropActivity activity = open(uri).get();
        CropImageView view = activity.binding.imageView;
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(View.GONE, activity.binding.messageText.getVisibility());
        assertTrue(activity.binding.nextButton.isEnabled());
        // Turning by 90 degrees swaps the sides: the 120 by 80 file is shown 80 wide and 120 high.
        assertEquals(80, view.getBitmap().getWidth());
        assertEquals(120, view.getBitmap().getHeight());

        Bitmap saved = next(activity);
        assertEquals(80, saved.getWidth());
        assertEquals(120, saved.getHeight());
        // Turned clockwise, the stored bottom-left corner (dark red, bright green) is now top-left.
        int topLeft = saved.getPixel(2, 2);
        assertTrue(Integer.toHexString(topLeft), Color.red(topLeft) < 20 && Color.green(topLeft) > 60);
        // Saved point (2, 117) comes from stored column 117, row 77, so red near 117 and green
        // near 77 clear the thresholds.
        int bottomLeft = saved.getPixel(2, 117);
        assertTrue(Integer.toHexString(bottomLeft), Color.red(bottomLeft) > 100 && Color.green(bottomLeft) > 60);
    }

    @Test
    public void draggedEdgeShrinksTheCropAndSurvivesARestart() throws Exception {
        ActivityController<CropActivity> controller =
                open(picture("wide.png", 250, 160, Bitmap.CompressFormat.PNG));
        CropImageView view = controller.get().binding.imageView;
        float x = view.cropRect.left;
        float y = view.cropRect.centerY();
        // A quarter of the image's on-screen width, so the left edge should end at a relative
        // 0.25.
        float shift = view.imageRect.width() / 4f;
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_MOVE, x + shift, y);
        touch(view, MotionEvent.ACTION_UP, x + shift, y);
        // The crop edge follows the finger exactly, within a hundredth of a pixel.
        assertEquals(x + shift, view.cropRect.left, 0.01f);

        // recreate() itself gives the new window focus, which starts the load once.
        controller.recreate();
        CropActivity activity = controller.get();
        await(activity);
        assertEquals(activity.getString(R.string.crop_page_restoring), activity.binding.messageText.getText().toString());
        // The relative crop survives the restart at the dragged quarter.
        assertEquals(0.25f, activity.binding.imageView.getRelativeRectFtoCrop().left, 0.01f);

        Bitmap saved = next(activity);
        // Only the left edge moved, so the full 160 rows remain.
        assertEquals(160, saved.getHeight());
        // Three quarters of 250 is 187.5, so either 187 or 188 is accepted.
        assertTrue("width " + saved.getWidth(), Math.abs(saved.getWidth() - 187) <= 1);
        // The left column of the crop is the picture's column 250 - width; the right one is 249.
        assertEquals(250 - saved.getWidth(), Color.red(saved.getPixel(0, 10)));
        // PNG keeps channels exact, so the rightmost column's red equals the picture's last
        // column, 249.
        assertEquals(249, Color.red(saved.getPixel(saved.getWidth() - 1, 10)));
    }

    @Test
    public void unreadablePictureShowsTheMessageAndHidesNext() throws Exception {
        // The file is never written, so the load fails.
        File missing = new File(RuntimeEnvironment.getApplication().getCacheDir(), "missing.png");
        CropActivity activity = open(Uri.fromFile(missing)).get();
        assertEquals(View.VISIBLE, activity.binding.messageText.getVisibility());
        assertEquals(activity.getString(R.string.crop_page_message), activity.binding.messageText.getText().toString());
        assertEquals(View.GONE, activity.binding.imageView.getVisibility());
        assertEquals(View.GONE, activity.binding.nextButton.getVisibility());
        assertEquals(View.GONE, activity.binding.helpButton.getVisibility());
        // Back stays usable so the user can leave the failed screen.
        assertTrue(activity.binding.backButton.isEnabled());
    }
}
