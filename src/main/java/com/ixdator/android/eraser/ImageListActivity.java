/*
 * Shows the device's images in a three-column grid, optionally limited to one album whose id and
 * name arrive as intent extras, with an adaptive banner ad below it. onCreate inflates and stores
 * the view binding, then calls reloadImageList, which queries MediaStore newest-first, builds
 * GalleryItem objects and installs a fresh adapter and grid layout manager. reloadImageList stamps
 * a shared load time that onRestart compares with the media observer's last change time, reloading
 * only when the store changed since. The banner is paused, resumed and destroyed along with the
 * activity.
 */
package com.ixdator.android.eraser;

import insets.InsetsListener;

import androidx.core.view.ViewCompat;

import views.ViewUtils;

import databinding.ActivityImageListBinding;

import state.LoadTimestamp;

import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backpress.BackCallback;

import androidx.activity.OnBackPressedDispatcher;

import listeners.ItemClickListener;
import com.ixdator.android.plslibrary.PLsAdaptiveBannerLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.ui.AdsInitializer;
import gallery.GalleryType;
import app.ui.GalleryAdapter;
import app.ui.GalleryItem;
import app.ui.ImageListCallbacks;
import app.ui.MediaChangeObserver;
import app.ui.NavBarInsetsListener;

import analytics.AnalyticsProvider;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ImageListActivity extends AppCompatActivity {

    /**
     * Assigned only when the ad unit id is non-empty, so it stays null otherwise and every
     * lifecycle method checks it before use.
     */
    public PLsAdaptiveBannerLayout bannerLayout;
    public final String adUnitId = "ca-app-pub-0000000000000000/0000000000";

    /**
     * Null until onCreate assigns it, so reloadImageList and onRestart throw if they run before
     * then.
     */
    public ActivityImageListBinding viewBinding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsInitializer.initializeDefault();

        ActivityImageListBinding binding = ActivityImageListBinding.inflate(getLayoutInflater());
        LinearLayoutCompat rootLayout = (LinearLayoutCompat) binding.root;
        setContentView(rootLayout);
        Intrinsics.checkNotNullExpressionValue(rootLayout, "getRoot(...)");

        // The root-layout insets listener is attached only on API 35 and above; the decor view
        // listener below is installed on every version.
        if (Build.VERSION.SDK_INT >= 35) {
            InsetsListener insetsListener = new InsetsListener(22);
            ViewCompat.setOnApplyWindowInsetsListener(rootLayout, insetsListener);
        }

        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");

        View navBarView = (View) binding.navBarView;
        NavBarInsetsListener listener = new NavBarInsetsListener(this, navBarView);
        decorView.setOnApplyWindowInsetsListener(listener);

        // Must be stored before reloadImageList runs, because that method reads this field and
        // throws while it is null.
        this.viewBinding = binding;

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        reloadImageList();

        // An empty id hides the banner container and leaves bannerLayout null instead of loading
        // an ad.
        if (adUnitId.length() > 0) {
            ((LinearLayoutCompat) viewBinding.bannerContainer).setVisibility(View.VISIBLE);
            bannerLayout = (PLsAdaptiveBannerLayout) viewBinding.bannerView;
            bannerLayout.loadAd(this, adUnitId);
        } else {
            ((LinearLayoutCompat) viewBinding.bannerContainer).setVisibility(View.GONE);
        }

        OnBackPressedDispatcher backPressedDispatcher = getOnBackPressedDispatcher();
        Intrinsics.checkNotNullExpressionValue(backPressedDispatcher, "<get-onBackPressedDispatcher>(...)");
        backPressedDispatcher.addCallback(this, new BackCallback(new ImageListCallbacks(this, 0)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // Any failure while inflating returns false, so the activity shows no options menu rather
        // than crashing.
        try {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(2131492864, menu);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }

    @Override
    public final void onDestroy() {
        PLsAdaptiveBannerLayout banner = this.bannerLayout;
        if (banner != null) {
            banner.destroyAd();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            finish();
            // Called right after finish so the closing activity slides out to the right instead of
            // using the default transition.
            overridePendingTransition(R.anim.plslibrary_slide_in_left_activity, R.anim.plslibrary_slide_out_right_activity);
            return true;
        } else if (itemId == R.id.menu_update_image_list) {
            try {
                // Analytics failures are swallowed so a logging error never stops the manual
                // reload below.
                AnalyticsProvider.get().logEvent("menu_update_image_list", null);
            } catch (Throwable ignored) {
            }
            reloadImageList();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause() {
        PLsAdaptiveBannerLayout banner = this.bannerLayout;
        if (banner != null) {
            banner.pause();
        }
        super.onPause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        ActivityImageListBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;

        try {
            // reload when the media store changed after the last load, keeping the scroll position
            if (LoadTimestamp.lastLoadTime <= MediaChangeObserver.LAUNCHER.getMediaObserver().lastChangeTime) {
                try {
                    AnalyticsProvider.get().logEvent("gallery_update_image_list", null);
                } catch (Throwable ignored) {
                }

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // The position is read from the old layout manager before reloadImageList replaces
                // both the adapter and the manager; the new grid is then scrolled back to it.
                GridLayoutManager gridManager = (layoutManager instanceof GridLayoutManager) ? (GridLayoutManager) layoutManager : null;
                int firstVisiblePosition = 0;
                if (gridManager != null) {
                    firstVisiblePosition = gridManager.findFirstVisibleItemPosition();
                }
                reloadImageList();
                recyclerView.scrollToPosition(firstVisiblePosition);
            }
        } catch (Throwable ignored) {
        }
    }

    @Override
    public final void onResume() {
        PLsAdaptiveBannerLayout banner = this.bannerLayout;
        if (banner != null) {
            banner.resume();
        }
        super.onResume();
    }

    public final void reloadImageList() {
        ActivityImageListBinding binding = this.viewBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            throw null;
        }
        RecyclerView recyclerView = (RecyclerView) binding.recyclerView;

        ImageListCallbacks callbacks = new ImageListCallbacks(this, 1);
        String albumIdString = getIntent().getStringExtra("AlbumId");
        // A non-numeric extra such as "abc" parses to null and falls back to querying every image,
        // while "42" becomes 42 and is passed as the bucket_id argument "42".
        Long albumId = (albumIdString != null) ? StringsKt.toLongOrNull(albumIdString) : null;
        String bucketName = getIntent().getStringExtra("AlbumName");
        boolean isPickMode = getIntent().getBooleanExtra("IsPickMode", false);

        long startTime = System.currentTimeMillis();
        ArrayList<GalleryItem> imageItems = new ArrayList<>();

        // Column order here fixes the indexes read in the loop: 0 is the id, 1 the display name
        // and 2 the added time.
        String[] projection = { "_id", "_display_name", "date_added" };

        Cursor cursor;
        if (albumId == null) {
            cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, "date_added DESC");
        } else {
            String selection = "bucket_id=?";
            String[] selectionArgs = { String.valueOf(albumId.longValue()) };
            cursor = getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    projection, selection, selectionArgs, "date_added DESC");
        }

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Rows with a null id are skipped. A null name still adds an item, named "?" with
                // time 0. A present name with a null time adds nothing.
                Number idNum = cursor.isNull(0) ? null : Long.valueOf(cursor.getLong(0));
                if (idNum != null) {
                    long imageId = idNum.longValue();
                    String name = cursor.isNull(1) ? null : cursor.getString(1);
                    if (name != null) {
                        Number timeNum = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
                        if (timeNum != null) {
                            long addedTime = timeNum.longValue();
                            imageItems.add(new GalleryItem(albumId, "", 0, imageId, name, addedTime, 64));
                        }
                    } else {
                        imageItems.add(new GalleryItem(albumId, "", 0, imageId, "?", 0L, 64));
                    }
                }
            }
            // The cursor is closed only after every row is read; a null cursor leaves the list
            // empty, which later shows the empty view.
            cursor.close();
        }

        // The elapsed time covers both the query and the row loop, and is logged with the item
        // count.
        long elapsed = System.currentTimeMillis() - startTime;
        Bundle debugBundle = new Bundle();
        debugBundle.putInt("count", imageItems.size());
        debugBundle.putLong("time", elapsed);
        try {
            AnalyticsProvider.get().logEvent("gallery_get_image_items", debugBundle);
        } catch (Throwable ignored) {
        }

        // The time is stamped as the query starts, so a media change recorded while the cursor was
        // being read compares as newer and onRestart reloads for it.
        LoadTimestamp.lastLoadTime = startTime;

        // A new adapter is built on every reload, and the click listener shares the same item
        // list, so positions it receives match the adapter's items.
        GalleryAdapter adapter = new GalleryAdapter(this, imageItems, GalleryType.IMAGE, 3);
        adapter.listener = new ItemClickListener(imageItems, callbacks, isPickMode);
        recyclerView.setAdapter(adapter);
        // The span count of 3 matches the column count given to the adapter; the manager is
        // replaced each time, which is why onRestart reads the position before reloading.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        int itemCount = imageItems.size();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // set the album name as the toolbar title
            actionBar.setTitle(bucketName);
        }

        // The empty view is shown for an empty list and hidden again when a later reload finds images.
        if (itemCount == 0) {
            ViewUtils.show((TextView) viewBinding.emptyView);
        } else {
            ViewUtils.hide((TextView) viewBinding.emptyView);
        }
    }
}
