/*
 * Robolectric tests of photo browsing: the album list, the grid of one album's pictures, and the
 * hand-off to CropActivity. setUp registers MediaStoreProvider under the "media" authority and
 * clears the process-wide MediaChangeObserver instance and the thumbnail cache, so state from one
 * test does not reach the next. Tests insert PNG rows with add(), usually grant READ_MEDIA_IMAGES,
 * build AlbumListActivity, and follow the intents it starts into ImageListActivity and on. Checks
 * read row texts, adapter items, view visibility and started intents after idling the main looper.
 */
package com.ixdator.android.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.GalleryAdapter;
import app.ui.GalleryItem;
import app.ui.MediaChangeObserver;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import mediastore.MediaStoreProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Registers the media store provider for this test's application under the "media"
        // authority.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        // The observer is process-wide; each test has a fresh content resolver to register with.
        MediaChangeObserver.instance = null;
        // The thumbnail cache is static too, so it is emptied; otherwise a bitmap from an earlier
        // test could show.
        GalleryAdapter.thumbnailCache.evictAll();
    }

    /**
     * Inserts one image row with album folder, name and add time, writes a 400x300 green PNG into
     * it, and returns the row id.
     */
    private long add(String album, String name, long dateAdded) throws Exception {
        ContentResolver resolver = app.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // The tests expect the folder under Pictures/ to show as the album name, e.g.
        // "Pictures/Beach" as Beach.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, "Pictures/" + album);
        // The add time sets the grid order; larger values come first.
        values.put(MediaStore.Images.Media.DATE_ADDED, dateAdded);
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        try (OutputStream out = resolver.openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // parseId takes the last path segment of the inserted URI as the row id.
        return ContentUris.parseId(uri);
    }

    private void grant() {
        // Without this grant the album list shows its permission message instead of a list.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects, in order, the text of the given view from each row currently laid out; only
     * attached children are read.
     */
    private static List<String> rows(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private AlbumListActivity albums() {
        AlbumListActivity activity = Robolectric.buildActivity(AlbumListActivity.class,
                new Intent(app, AlbumListActivity.class)).setup().get();
        // idle runs the main-thread work the screen posted during start-up before the caller
        // inspects its list.
        idle();
        return activity;
    }

    /** Taps an album row and opens the grid with the intent the tap sent. */
    private ImageListActivity open(AlbumListActivity albums, int row) {
        // The row must already be laid out; the tap only records an intent, so the grid is built
        // from that intent by hand.
        albums.binding.albumList.getChildAt(row).performClick();
        Intent sent = shadowOf(albums).getNextStartedActivity();
        assertEquals(ImageListActivity.class.getName(), sent.getComponent().getClassName());
        ImageListActivity grid = Robolectric.buildActivity(ImageListActivity.class, sent).setup().get();
        idle();
        return grid;
    }

    @Test
    public void albumListShowsAllPhotosAndEachAlbumWithItsCount() throws Exception {
        add("Beach", "b1.png", 1000);
        add("City", "c1.png", 1100);
        add("Beach", "b2.png", 1200);
        add("Beach", "b3.png", 1300);
        grant();
        AlbumListActivity activity = albums();

        RecyclerView list = activity.binding.albumList;
        assertEquals(List.of("All photos", "Beach", "City"), rows(list, R.id.plsgallery_text1_id));
        // All photos counts 4 across both albums, Beach 3 and City 1.
        assertEquals(List.of("4", "3", "1"), rows(list, R.id.plsgallery_text2_id));
        // The message stays hidden when permission is granted and albums exist.
        assertEquals(View.GONE, activity.binding.messageText.getVisibility());
    }

    @Test
    public void albumOpensGridOfItsPicturesNewestFirst() throws Exception {
        long b1 = add("Beach", "b1.png", 1000);
        add("City", "c1.png", 1400);
        long b3 = add("Beach", "b3.png", 1300);
        // Rows go in out of date order (1000, 1300, 1200), so the grid order must come from
        // DATE_ADDED, not insertion order.
        long b2 = add("Beach", "b2.png", 1200);
        grant();
        // Row 1 is Beach, because row 0 is All photos.
        ImageListActivity grid = open(albums(), 1);

        assertEquals("Beach", grid.getSupportActionBar().getTitle());
        List<Long> ids = new ArrayList<>();
        // items holds plain objects, so each is cast to GalleryItem for its imageId.
        for (Object item : ((GalleryAdapter) grid.viewBinding.recyclerView.getAdapter()).items) {
            ids.add(((GalleryItem) item).imageId);
        }
        // Newest first: 1300, 1200, 1000; c1 at 1400 is left out because it is in City.
        assertEquals(List.of(b3, b2, b1), ids);
        assertEquals(3, grid.viewBinding.recyclerView.getChildCount());
        assertEquals(View.GONE, grid.viewBinding.emptyView.getVisibility());
    }

    @Test
    public void tappingPictureOpensCropWithItsUri() throws Exception {
        add("Beach", "b1.png", 1000);
        long b2 = add("Beach", "b2.png", 1200);
        add("Beach", "b3.png", 1300);
        grant();
        // Row 0 is All photos, so child 1 below is the second newest picture, b2 at 1200.
        ImageListActivity grid = open(albums(), 0);

        grid.viewBinding.recyclerView.getChildAt(1).performClick();
        Intent sent = shadowOf(grid).getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), sent.getComponent().getClassName());
        // The crop screen gets the external images URI with the row id appended.
        assertEquals(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, b2), sent.getData());
    }

    @Test
    public void gridCellShowsThumbnailSizeAndType() throws Exception {
        add("Beach", "b1.png", 1000);
        grant();
        ImageListActivity grid = open(albums(), 1);

        View cell = grid.viewBinding.recyclerView.getChildAt(0);
        ImageView thumbnail = cell.findViewById(R.id.plsgallery_thumbnail_id);
        TextView type = cell.findViewById(R.id.plsgallery_mimetype_text_id);
        // A thumbnail cached by the album list shows at once; the type comes with the cell's own load.
        for (int i = 0; i < 200 && (thumbnail.getDrawable() == null || type.length() == 0); i++) {
            Thread.sleep(10);
            idle();
        }
        assertNotNull(thumbnail.getDrawable());
        // The image/png type shows as PNG.
        assertEquals("PNG", type.getText().toString());
    }

    @Test
    public void withoutPermissionMessageShowsInsteadOfList() throws Exception {
        add("Beach", "b1.png", 1000);
        // No grant here: no adapter is set, and the message and settings button show.
        AlbumListActivity activity = albums();

        assertEquals(View.VISIBLE, activity.binding.messageText.getVisibility());
        assertNull(activity.binding.albumList.getAdapter());
        assertEquals(View.VISIBLE, activity.binding.settingsButton.getVisibility());

        // The settings button explains limited access and leads to the app's settings page.
        activity.binding.settingsButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // idle runs the work the button click posted before the started intent is read.
        idle();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, sent.getAction());
        // The data is a package: URI naming this app.
        assertEquals("package:" + app.getPackageName(), sent.getDataString());
    }

    @Test
    public void emptyGridMessageGoesAwayWhenRefreshFindsPictures() throws Exception {
        add("Beach", "b1.png", 1000);
        grant();
        // An album id no picture has yet, so the grid opens with its empty view.
        Intent intent = new Intent(app, ImageListActivity.class)
                .putExtra("AlbumId", "12345").putExtra("AlbumName", "Empty");
        ImageListActivity grid = Robolectric.buildActivity(ImageListActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, grid.viewBinding.emptyView.getVisibility());

        ContentValues moved = new ContentValues();
        moved.put(MediaStore.Images.Media.BUCKET_ID, 12345L);
        // With no selection, the update moves every row into bucket 12345, so that album now holds
        // b1.
        app.getContentResolver().update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, moved, null, null);
        // The refresh menu item makes the grid query again.
        shadowOf(grid).clickMenuItem(R.id.menu_update_image_list);
        idle();

        assertEquals(View.GONE, grid.viewBinding.emptyView.getVisibility());
        // The one moved picture is now the only item.
        assertEquals(1, grid.viewBinding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void returningToAlbumListShowsPictureAddedMeanwhile() throws Exception {
        add("Beach", "b1.png", 1000);
        grant();
        ActivityController<AlbumListActivity> controller = Robolectric.buildActivity(AlbumListActivity.class,
                new Intent(app, AlbumListActivity.class)).setup();
        idle();
        // The picture is added while the screen is stopped; idle lets any posted change handling
        // run before the restart.
        controller.pause().stop();
        add("Beach", "b2.png", 1100);
        idle();
        controller.restart().start().resume();
        idle();

        // All photos and Beach both count 2, so the list was reloaded on return.
        assertEquals(List.of("2", "2"), rows(controller.get().binding.albumList, R.id.plsgallery_text2_id));
    }
}
