/*
 * Shows the device's image albums in a RecyclerView and hands ImageListActivity.class to the
 * album-click action. onCreate sets up the binding, insets, up navigation and buttons, then calls
 * loadAlbums. loadAlbums rebuilds the whole list from MediaStore, stores it with its start time in
 * MediaAlbums' static fields and installs a fresh adapter. onRestart reloads when the read
 * permission has changed or when MediaChangeObserver reports a change newer than that cached time,
 * keeping the scroll position. onResume sets button visibility from the current permissions, and a
 * banner, if one was loaded, follows resume, pause and destroy.
 */
package com.ixdator.android.eraser;

import insets.InsetsListener;
import common.ResultCallback;

import androidx.core.view.ViewCompat;

import views.ViewUtils;

import media.MediaAlbums;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import backpress.BackCallback;
import contracts.ResultContract;

import androidx.activity.OnBackPressedDispatcher;

import com.ixdator.android.plslibrary.PLsAdaptiveBannerLayout;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import app.eraser.actions.BackPressCallback;

import databinding.AlbumListBinding;

import app.ui.AdsInitializer;
import app.ui.AlbumInfo;
import app.ui.ClickActions;
import app.ui.GalleryAdapter;
import app.ui.GalleryItem;
import gallery.GalleryType;
import app.ui.MediaChangeObserver;
import app.ui.NavBarInsetsListener;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import analytics.AnalyticsProvider;

import androidx.core.content.ContextCompat;
import util.GalleryAccess;

public final class AlbumListActivity extends AppCompatActivity {
    // 欄位
    public boolean hasMediaPermission = false;
    /**
     * Assigned in onCreate before loadAlbums runs; loadAlbums, onRestart and onResume all read
     * views from it.
     */
    public AlbumListBinding binding;
    /**
     * A banner is loaded only when this is non-empty; otherwise its container is hidden.
     */
    public final String bannerUnitId = "";
    /**
     * Null unless onCreate loaded a banner, which is why onResume, onPause and onDestroy check it
     * before forwarding.
     */
    public PLsAdaptiveBannerLayout adBannerLayout;
    /**
     * Passed by loadAlbums to the ActivityLauncher that handles album taps.
     */
    public final Class imageListActivityClass = ImageListActivity.class;

    // 使用 ActivityResult API 註冊權限請求
    public final ActivityResultLauncher permissionLauncher = registerForActivityResult(
            new ResultContract(2),
            new ResultCallback(17, this)
    );


    // Activity 生命週期
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsInitializer.initializeDefault();
        // 使用 ViewBinding 取代 findViewById
        AlbumListBinding binding = AlbumListBinding.inflate(getLayoutInflater());
        // The root serves both as the content view and, on newer API levels, as the target of the
        // insets listener.
        LinearLayoutCompat root = (LinearLayoutCompat) binding.root;
        setContentView(root);

        // Edge-to-edge
        if (Build.VERSION.SDK_INT >= 35) {
            // Only API 35 and above install this listener on the root; the decor-view listener
            // below is set on every version.
            InsetsListener insetsListener = new InsetsListener(22);
            ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
        }

        getWindow().getDecorView().setOnApplyWindowInsetsListener(new NavBarInsetsListener(this, (View) binding.navigationBarSpace));

        // 設置 Toolbar
        this.binding = binding;
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme has no action bar, so the up arrow is
        // enabled only when one exists.
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(true);

        // Load albums here; the media observer is registered first, so changes made while the user
        // is away from the list are seen when returning.
        MediaChangeObserver.LAUNCHER.getMediaObserver();
        // loadAlbums reads this.binding, so the field assignment above must stay before this call.
        loadAlbums();

        // 載入廣告
        String bannerUnitId = this.bannerUnitId;
        if (bannerUnitId.length() > 0) {
            ((LinearLayoutCompat) binding.bannerContainer).setVisibility(android.view.View.VISIBLE);
            adBannerLayout = (PLsAdaptiveBannerLayout) binding.bannerLayout;
            adBannerLayout.loadAd(this, bannerUnitId);
        } else {
            ((LinearLayoutCompat) binding.bannerContainer).setVisibility(View.GONE);
        }

        // 設置「選取照片/影片」按鈕
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // The select button gets its listener only on API 34 and above, the same versions on
            // which onResume changes its visibility.
            TextView gotoSelectedButton = (TextView) binding.selectPhotosButton;
            ClickActions clickAction = new ClickActions(this, 0);  // 第二個參數固定為 0，1
            gotoSelectedButton.setOnClickListener(clickAction);
        }

        // 設置「開啟設定」按鈕（當權限被拒時顯示）
        {
            TextView gotoSettingsButton = (TextView) binding.settingsButton;
            ClickActions clickAction = new ClickActions(this, 1);
            gotoSettingsButton.setOnClickListener(clickAction);// 第二個參數固定為 0，1
        }


        OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
        // With this activity as lifecycle owner, the callback is active only while the activity is
        // started and is removed when it is destroyed.
        dispatcher.addCallback(this, new BackCallback(
                new BackPressCallback(4, this)
        ));


    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
            try {
                // Any failure while inflating makes this return false, which tells Android not to
                // show the menu.
                getMenuInflater().inflate(R.menu.menu_album_list, menu);
                return true;
            } catch(Throwable ignore) {
                return false;
            }


    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // overridePendingTransition has to follow finish() for the exit animation to apply.
            finish();
            // Custom exit transition for album list
            overridePendingTransition(R.anim.a_slide_out_to_right, R.anim.a_no_anim);
            return true;
        }
        if (itemId == R.id.action_refresh) {
            // Analytics failures are swallowed so they never block the reload.
            try {
                AnalyticsProvider.get().logEvent("menu_update_album_list", null);
            } catch (Throwable ignore) {
            }
            loadAlbums();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestart() {
        super.onRestart();

        // 檢查權限狀態變化
        boolean hasPermission =
            android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU
                ? ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) == android.content.pm.PackageManager.PERMISSION_GRANTED
                : ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == android.content.pm.PackageManager.PERMISSION_GRANTED;
        // hasMediaPermission holds the state last written here or by loadAlbums. For example, a
        // stored false with permission now granted gives true and forces a full reload without
        // scroll restoration.
        boolean permissionChanged = hasMediaPermission != hasPermission;
        hasMediaPermission = hasPermission;

        if (permissionChanged) {
            // 權限狀態變化，完整重新載入
            loadAlbums();
        } else {
            // 嘗試檢測相簿清單是否需要更新
            RecyclerView recyclerView = (RecyclerView) binding.albumList;
            // Any Throwable from the observer lookup or the reload is swallowed, leaving the
            // current list on screen.
            try {
                // 檢查時間戳條件
                boolean shouldSkipRefresh = MediaAlbums.cachedAlbums != null &&
                    MediaAlbums.cacheTime > MediaChangeObserver.LAUNCHER.getMediaObserver().lastChangeTime;

                // The list is kept only when a cache exists and was started strictly after the
                // last media change: cacheTime 1000 with lastChangeTime 900 skips, while
                // lastChangeTime 1000 or 1200 reloads.
                if (!shouldSkipRefresh) {
                    try {
                        AnalyticsProvider.get().logEvent("gallery_update_album_list", null);
                    } catch (Throwable ignore) {
                    }

                    // 儲存滾動位置
                    RecyclerView.LayoutManager layoutManagerAny = recyclerView.getLayoutManager();
                    LinearLayoutManager layoutManager = null;
                    if (layoutManagerAny instanceof LinearLayoutManager) {
                        layoutManager = (LinearLayoutManager) layoutManagerAny;
                    }

                    // loadAlbums installs a new adapter and LinearLayoutManager, which resets
                    // scrolling, so the first visible position is read before the reload and
                    // applied again after it. It stays 0 when the current manager is not a
                    // LinearLayoutManager.
                    int firstVisiblePosition = 0;
                    if (layoutManager != null) {
                        firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    }

                    // 重新載入相簿列表（包裹在 try-catch 中）
                    loadAlbums();

                    // 恢復滾動位置
                    recyclerView.scrollToPosition(firstVisiblePosition);
                }
            } catch (Throwable ignore) {
            }
        }
    }

    @Override
    public final void onResume() {
        PLsAdaptiveBannerLayout banner = adBannerLayout;
        if (banner != null) {
            banner.resume();
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            boolean imagesGranted = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_IMAGES) == android.content.pm.PackageManager.PERMISSION_GRANTED;
            boolean selectedGranted = ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) == android.content.pm.PackageManager.PERMISSION_GRANTED;
            // The select button shows only for partial access: images denied but user-selected
            // granted gives VISIBLE, while both granted or both denied gives GONE.
            int selectVisibility = (!imagesGranted && selectedGranted) ? android.view.View.VISIBLE : android.view.View.GONE;
            ((TextView) binding.selectPhotosButton).setVisibility(selectVisibility);
        }

        // 0 is PackageManager.PERMISSION_GRANTED; the settings button appears only while the read
        // permission for this API level is missing.
        boolean hasPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == 0
                : ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == 0;
        ((TextView) binding.settingsButton).setVisibility(hasPermission ? View.GONE : View.VISIBLE);


        super.onResume();
    }

    @Override
    public final void onPause() {

        PLsAdaptiveBannerLayout banner = adBannerLayout;
        if (banner != null) {
            banner.pause();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {

        PLsAdaptiveBannerLayout banner = adBannerLayout;
        if (banner != null) banner.destroyAd();

        super.onDestroy();
    }
    // 載入相簿清單
    // 使用 MediaAlbums 取得 MediaStore 相簿資訊
    public final void loadAlbums() {
        // 檢查目前權限狀態（每次 loadAlbums 重算，避免過時狀態）
        hasMediaPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? ContextCompat.checkSelfPermission(this, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED
                : ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        // When images can't be read, the message is shown and the previous adapter and cache stay
        // as they were. hasMediaPermission has already been refreshed above, so onRestart compares
        // against the latest state.
        if (!GalleryAccess.canReadImages(this)) {
            ViewUtils.show((TextView) binding.messageText);
            return;
        }
        final RecyclerView recyclerView = (RecyclerView) binding.albumList;
        final Class imageListClass = imageListActivityClass;

        // 同步產生 GalleryItem 清單
        long startTime = System.currentTimeMillis();
        final ArrayList<GalleryItem> albumItems = new ArrayList<>();
        // The image query returns one row per image, so this set keeps each bucket to one item:
        // rows 42, 42, 7 add bucket 42 once and then 7. An id is recorded only after its item is
        // added, so a bucket whose info is null is looked up again on its next row.
        final Set<Long> listedBucketIds = new LinkedHashSet<>();

        // 加入「所有媒體」項目
        AlbumInfo allMediaInfo = MediaAlbums.loadAlbumInfo(this, null);
        if (allMediaInfo != null) {
            GalleryItem itemAll = new GalleryItem(
                    null,
                    getString(R.string.text_all_media_albums),
                    allMediaInfo.numberOfImages,
                    allMediaInfo.firstImageId,
                    null,
                    0L,
                    112);
            albumItems.add(itemAll);
        }

        // 掃描所有相簿 buckets
        android.net.Uri uri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[] {
                android.provider.MediaStore.Images.Media.BUCKET_ID,
                android.provider.MediaStore.Images.Media.BUCKET_DISPLAY_NAME
        };
        // Sorting by display name puts the bucket items that follow the all-media entry in name
        // order.
        String sort = android.provider.MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC";
        Cursor cursor = getContentResolver().query(uri, projection, null, null, sort);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Rows missing either the bucket id or its name are skipped.
                Long bucketId = cursor.isNull(0) ? null : cursor.getLong(0);
                String name = cursor.isNull(1) ? null : cursor.getString(1);
                if (bucketId != null && name != null && !listedBucketIds.contains(bucketId)) {
                    AlbumInfo bucketInfo = MediaAlbums.loadAlbumInfo(this, bucketId);
                    if (bucketInfo != null) {
                        GalleryItem item = new GalleryItem(bucketId, name, bucketInfo.numberOfImages, bucketInfo.firstImageId, null, 0L, 112);
                        albumItems.add(item);
                        listedBucketIds.add(bucketId);
                    }
                }
            }
            cursor.close();
        }

        // 記錄載入時間與數量
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        Bundle bundle = new Bundle();
        GalleryItem item = albumItems.isEmpty() ? null : albumItems.get(0);
        // count is the image total of the first item, which is the all-media entry when it loaded
        // and otherwise the first bucket; it is not the number of albums.
        bundle.putInt("count", item != null ? item.numImagesInAlbum : 0);
        bundle.putLong("time", elapsed);
        try {
            AnalyticsProvider.get().logEvent("gallery_get_album_items", bundle);
        } catch (Throwable ignore) {
        }

        // 將結果放入 MediaAlbums 靜態欄位
        MediaAlbums.cacheTime = startTime;
        // cacheTime above takes the start of the scan, not its end, so a change seen during the
        // scan still triggers a reload in onRestart: start 1000 and a change at 1050 make 1000 >
        // 1050 false.
        MediaAlbums.cachedAlbums = albumItems;

        // 點選相簿時開啟影像清單
        actions.ActivityLauncher openAlbumAction = new actions.ActivityLauncher(this, 1, imageListClass);
        GalleryAdapter adapter = new GalleryAdapter(this, albumItems, GalleryType.ALBUM, 1);
        // The listener shares albumItems with the adapter, so tapped positions map to the same
        // items.
        adapter.listener = new listeners.ItemClickListener(albumItems, openAlbumAction, false);

        recyclerView.setAdapter(adapter);
        // A new layout manager is set on every call, which is why onRestart restores the scroll
        // position itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // 根據相簿數量顯示訊息
        if (albumItems.size() == 0) ViewUtils.show((TextView) binding.messageText);
        else ViewUtils.hide((TextView) binding.messageText);
    }



}
