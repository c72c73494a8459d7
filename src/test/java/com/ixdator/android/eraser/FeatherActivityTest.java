/*
 * Robolectric tests for the feather screen. Each test builds a 24x24 ARGB bitmap holding a square
 * with a thin spike, stores it through BitmapFileCache under a unique name, and starts
 * FeatherActivity with that name in its intent. The screen smooths off the main thread, so helpers
 * idle the main looper and sleep until the save button is clickable again and a result bitmap
 * exists. The tests compare pixel arrays for the smoothing levels, read back the PNG the save
 * button writes into a registered media store provider, and check the error path with a provider
 * that refuses inserts. A last test checks CountingOutputStream's report for a whole-array write.
 */
package com.ixdator.android.eraser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import app.ui.BitmapFileCache;
import app.ui.CountingOutputStream;
import app.ui.Subscription;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FeatherActivityTest {
    /**
     * Width and height of every test bitmap; cutOut() and alpha() index pixels as y * W + x, so
     * both depend on this width.
     */
    private static final int W = 24;
    private static final int H = 24;
    /**
     * Fully opaque shape colour (alpha 0xFF); assertions compare pixels with it exactly and treat
     * alpha 0 as removed.
     */
    private static final int COLOR = 0xFF3366CC;

    /** An opaque 12x12 square at (6..17, 6..17) with a one-pixel-wide spike (x = 11, y = 2..5) on it. */
    private static int[] cutOut() {
        // Java zero-fills the array, so every pixel outside the shape is fully transparent,
        // 0x00000000.
        int[] p = new int[W * H];
        for (int y = 6; y < 18; y++) {
            for (int x = 6; x < 18; x++) {
                p[y * W + x] = COLOR;
            }
        }
        // Spike rows 2..5 end right above the square's top row 6, so spike and square form one
        // connected shape.
        for (int y = 2; y < 6; y++) {
            p[y * W + 11] = COLOR;
        }
        return p;
    }

    /** Saves the cut-out as the eraser saves a snapshot and opens the feather screen on it. */
    private FeatherActivity open() throws Exception {
        Bitmap snapshot = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        snapshot.setPixels(cutOut(), 0, W, 0, 0, W, H);
        // nanoTime gives each test its own cache name, so tests do not share a snapshot file.
        String name = "UndoRedo-" + System.nanoTime() + ".bitmapbytes";
        // The assert stops the test here if the snapshot could not be written.
        assertTrue(BitmapFileCache.saveBitmap(name, snapshot));
        // The cache file name travels to the screen in the "fsifn" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeatherActivity.class).putExtra("fsifn", name);
        ActivityController<FeatherActivity> controller =
                Robolectric.buildActivity(FeatherActivity.class, intent).setup();
        // setup() runs create, start and resume but delivers no window focus, so focus is sent
        // explicitly.
        controller.windowFocusChanged(true);
        FeatherActivity activity = controller.get();
        // open() returns only once the first result is ready, because levelsSmoothTheCutOut reads
        // resultBitmap right away.
        await(activity);
        return activity;
    }

    /** Waits for the screen's background step and runs what it posts to the main thread. */
    private static void await(FeatherActivity activity) throws Exception {
        // Up to 500 rounds of 10 ms, about five seconds, before the test fails.
        for (int i = 0; i < 500; i++) {
            // Idling runs the main-thread tasks posted so far, including the background step's
            // hand-back; the sleep gives the worker time between checks.
            shadowOf(Looper.getMainLooper()).idle();
            if (activity.binding.saveButton.isClickable() && activity.resultBitmap != null) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the feather screen never gave the controls back");
    }

    private static int[] pixels(Bitmap b) {
        int[] p = new int[b.getWidth() * b.getHeight()];
        // The row stride is the bitmap width, so the array is row-major and matches cutOut()'s
        // layout for a W-wide bitmap.
        b.getPixels(p, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return p;
    }

    private static int alpha(int[] p, int x, int y) {
        // The unsigned shift yields alpha as 0..255; a signed >> would give -1 for an opaque 0xFF
        // alpha.
        return p[y * W + x] >>> 24;
    }

    private static int opaqueCount(int[] p) {
        int n = 0;
        for (int c : p) {
            // Any non-zero alpha counts, so partly transparent rim pixels are counted too.
            if (c >>> 24 != 0) {
                n++;
            }
        }
        return n;
    }

    private static void pick(FeatherActivity activity, int level) throws Exception {
        // The array index is the level number, so level 3 is the fourth view.
        activity.smoothViews[level].performClick();
        await(activity);
    }

    @Test
    public void levelsSmoothTheCutOut() throws Exception {
        FeatherActivity activity = open();
        // Level 1 on opening: the spike is gone, the rim is softened, the inside is untouched.
        int[] level1 = pixels(activity.resultBitmap);
        assertTrue(activity.binding.smoothLabel1.isSelected());
        for (int y = 2; y < 6; y++) {
            assertEquals(0, alpha(level1, 11, y));
        }
        // (6, 11) is the square's left column at mid-height; it must be partly transparent,
        // neither kept at 255 nor removed.
        int edge = alpha(level1, 6, 11);
        assertTrue("edge alpha " + edge, edge > 0 && edge < 255);
        // (11, 11) is the square's centre, compared with the full colour including alpha.
        assertEquals(COLOR, level1[11 * W + 11]);
        // (5, 11) lies just outside the square, so smoothing must not grow the shape outward.
        assertEquals(0, alpha(level1, 5, 11));

        // Level 0 leaves the cut-out as it is.
        pick(activity, 0);
        assertTrue(activity.binding.smoothLabel0.isSelected());
        assertArrayEquals(cutOut(), pixels(activity.resultBitmap));

        // Level 3 trims two more pixels of edge than level 1.
        pick(activity, 3);
        int[] level3 = pixels(activity.resultBitmap);
        assertEquals(0, alpha(level3, 6, 11));
        assertEquals(0, alpha(level3, 7, 11));
        // Column 8 keeps some alpha, so on this row the trim stops after columns 6 and 7.
        assertTrue(alpha(level3, 8, 11) > 0);
        assertEquals(COLOR, level3[11 * W + 11]);
        // Over the whole image, level 3 leaves fewer non-transparent pixels than level 1.
        assertTrue(opaqueCount(level3) < opaqueCount(level1));
        // The snapshot stays as the eraser left it: it is also its undo state.
        assertArrayEquals(cutOut(), pixels(BitmapFileCache.getCachedBitmap(activity.imageFileName)));
    }

    @Test
    public void nextSavesPngToMediaStoreAndOpensSaveScreen() throws Exception {
        // Registers a media store provider under MediaStore.AUTHORITY, so the save can insert and
        // the test can query and read back the row.
        Robolectric.buildContentProvider(mediastore.MediaStoreProvider.class).create(MediaStore.AUTHORITY);
        FeatherActivity activity = open();
        activity.binding.saveButton.performClick();
        // Saving finishes off the main thread, so the started intent is polled for.
        Intent started = awaitStarted(activity);
        assertEquals(SaveActivity.class.getName(), started.getComponent().getClassName());
        Uri uri = started.getData();
        assertNotNull(uri);
        // The row is looked up by the URI passed to SaveActivity as its data.
        try (Cursor c = activity.getContentResolver().query(uri,
                new String[] {"mime_type", "relative_path"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("image/png", c.getString(0));
            // The media store keeps the folder with a closing slash.
            assertEquals("Pictures/" + activity.getString(R.string.album_name) + "/", c.getString(1));
        }
        Bitmap saved;
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            saved = BitmapFactory.decodeStream(in);
        }
        assertNotNull(saved);
        // PNG is lossless, so the decoded image must match the shown result pixel for pixel.
        assertArrayEquals(pixels(activity.resultBitmap), pixels(saved));
    }

    @Test
    public void failedInsertShowsErrorDialogAndGivesControlsBack() throws Exception {
        // RefusingMediaStore takes the media authority, so the save's insert returns null.
        Robolectric.buildContentProvider(RefusingMediaStore.class).create(MediaStore.AUTHORITY);
        FeatherActivity activity = open();
        activity.binding.saveButton.performClick();
        // Waits specifically for an AlertDialog, up to 500 rounds of 10 ms.
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof AlertDialog); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(error);
        assertTrue(error.isShowing());
        // After the failure, both the save button and a smoothing level are clickable again.
        assertTrue(activity.binding.saveButton.isClickable());
        assertTrue(activity.binding.smoothLabel3.isClickable());
        // The screen's own dialog must be closed once the save has failed.
        assertTrue(!activity.dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void countingStreamReportsAWholeArrayOnce() throws Exception {
        List<Integer> reports = new ArrayList<>();
        CountingOutputStream out = new CountingOutputStream(new ByteArrayOutputStream());
        // The lambda records every count it gets and ignores its second argument.
        out.listener = new Subscription((count, tag) -> reports.add((Integer) count), 0);
        // One 5-byte write must give a single report of 5, not one report per byte.
        out.write(new byte[5]);
        assertEquals(Arrays.asList(5), reports);
    }

    private static Intent awaitStarted(FeatherActivity activity) throws Exception {
        // Same 500 by 10 ms polling as await(), but for the next started activity.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("SaveActivity was never started");
    }

    /** A media store that refuses every insert, as a full or missing volume does. */
    public static final class RefusingMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * A null insert result is the refusal; the other operations return null or 0.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }
}
