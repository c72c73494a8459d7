/*
 * Robolectric tests of the main screen's launch gate, permission handling, menu and stored version
 * code. installPlayServices registers a package with the Play services name in the shadow package
 * manager so that MainActivity starts normally; without it, or without FLAG_ACTIVITY_NEW_TASK,
 * MainActivity finishes in onCreate and starts another activity. After start-up a background cache
 * clear runs and the two edit buttons are enabled only when it is done, so awaitCacheClear polls
 * before any button is clicked. Most checks read the next started intent, the latest dialog or the
 * action bar menu.
 */
package com.ixdator.android.eraser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import org.robolectric.RuntimeEnvironment;

import com.ixdator.android.plslibrary.PLsAdaptiveBannerLayout;
import com.ixdator.android.plslibrary.PLsGPSCheckActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Adds an enabled package with the Play services name and the largest version code to the
     * shadow package manager.
     */
    static void installPlayServices(Application app) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        // Integer.MAX_VALUE as the long version code is at least any int minimum a version check
        // could ask for.
        info.setLongVersionCode(Integer.MAX_VALUE);
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.enabled = true;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** The intent a phone's launcher sends. */
    static Intent launcherIntent() {
        // The class is named by string under the app's package and NEW_TASK is set, as a
        // launcher's intent has them; startWithoutNewTaskRestartsInAFreshTask shows what happens
        // without the flag.
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.ixdator.android.eraser", MainActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    private MainActivity startMain() {
        // setup() runs the whole start-up, unlike the bare create() used by the gate tests.
        return Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup().get();
    }

    /** Waits until the background cache clear has enabled the two edit buttons again. */
    private static void awaitCacheClear(MainActivity activity) throws InterruptedException {
        // underStatusText alone ends the loop, up to 500 rounds of 10 ms; both buttons are then
        // asserted.
        for (int i = 0; i < 500 && !activity.viewBinding.underStatusText.isEnabled(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(activity.viewBinding.statusText2.isEnabled());
        assertTrue(activity.viewBinding.underStatusText.isEnabled());
    }

    @Test
    public void launcherShowsMainScreenWithPlayServices() throws Exception {
        installPlayServices(app);
        MainActivity activity = startMain();
        // With the services present, onCreate does not finish the activity.
        assertFalse(activity.isFinishing());
        assertEquals(app.getString(R.string.app_name), activity.getSupportActionBar().getTitle().toString());
        assertEquals(View.VISIBLE, activity.viewBinding.underStatusText.getVisibility());
        assertTrue(activity.viewBinding.statusText1.isEnabled());
        awaitCacheClear(activity);
        // A normal launch starts no other screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bannerIsSizedInDpWhateverTheFontScale() {
        installPlayServices(app);
        // A 1.3 font scale changes sp sizes but not density, so the banner size must follow
        // density alone.
        RuntimeEnvironment.setFontScale(1.3f);
        PLsAdaptiveBannerLayout banner = startMain().viewBinding.adBannerLayout;
        shadowOf(Looper.getMainLooper()).idle();
        float density = app.getResources().getDisplayMetrics().density;
        // Ad width in dp is measured width over density, rounded down; e.g. 1080 px at density
        // 2.75 gives 392.7, so 392.
        assertEquals((int) Math.floor(banner.getMeasuredWidth() / density), banner.adSize.getWidth());
        // Measured height is the ad height times density, rounded up; e.g. 50 dp at 2.75 gives
        // 137.5, so 138 px.
        assertEquals((int) Math.ceil(banner.adSize.getHeight() * density), banner.getMeasuredHeight());
    }

    @Test
    public void withoutPlayServicesTheGateOpensTheCheckScreen() {
        // A finish() in onCreate ends the activity before it starts, as on a phone.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcherIntent()).create().get();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PLsGPSCheckActivity.class.getName(), next.getComponent().getClassName());
        // The check screen receives the class to return to as a serializable extra.
        assertEquals(MainActivity.class, next.getSerializableExtra("src_activity_class"));

        // The check screen shows the services dialog, and relaunches the main screen once they exist.
        ActivityController<PLsGPSCheckActivity> controller =
                Robolectric.buildActivity(PLsGPSCheckActivity.class, next).setup();
        PLsGPSCheckActivity check = controller.get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(check).getNextStartedActivity());
        // The services appear while the check screen is open; the pause and resume that follow
        // bring the relaunch.
        installPlayServices(app);
        controller.pause().resume();
        Intent relaunch = shadowOf(check).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        // The relaunch carries the launcher category.
        assertTrue(relaunch.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(check.isFinishing());
    }

    @Test
    public void startWithoutNewTaskRestartsInAFreshTask() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(app, MainActivity.class)).create().get();
        assertTrue(activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The restart intent must carry exactly these two flags and no others.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED, next.getFlags());
    }

    @Test
    public void galleryButtonWithPermissionOpensAlbumList() throws Exception {
        installPlayServices(app);
        // Granted beforehand, so the click goes straight to the album list with no permission
        // request.
        shadowOf(app).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        MainActivity activity = startMain();
        awaitCacheClear(activity);
        activity.viewBinding.underStatusText.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumListActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void permanentlyDeniedPermissionShowsSettingsDialog() throws Exception {
        installPlayServices(app);
        MainActivity activity = startMain();
        awaitCacheClear(activity);
        // Without a grant, this edit button asks for READ_MEDIA_IMAGES.
        activity.viewBinding.statusText2.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals("android.permission.READ_MEDIA_IMAGES", request.requestedPermissions[0]);
        // Drains any intent started so far, so the settings intent read later is the next one.
        shadowOf(activity).getNextStartedActivity();

        // A denial while no rationale is to be shown is handled as a permanent denial and brings
        // the settings dialog.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.permission_is_denied_text),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // A package: URI naming this app's id.
        assertEquals("package:com.ixdator.android.eraser", settings.getData().toString());
    }

    @Test
    public void deniedPermissionWithRationaleShowsNoDialog() throws Exception {
        installPlayServices(app);
        // With the rationale flag set, a denial is not handled as permanent.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(
                "android.permission.READ_MEDIA_IMAGES", true);
        MainActivity activity = startMain();
        // The result is delivered without a prior request; neither a dialog nor a started screen
        // must follow.
        activity.onRequestPermissionsResult(1, new String[] {"android.permission.READ_MEDIA_IMAGES"},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void acknowledgementsItemOpensScreenAndCloseFinishesIt() {
        installPlayServices(app);
        MainActivity activity = startMain();
        // clickMenuItem returns true when the item was handled.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_acknowledgements));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PLsAcknowledgementsActivity.class.getName(), next.getComponent().getClassName());

        PLsAcknowledgementsActivity screen = Robolectric.buildActivity(PLsAcknowledgementsActivity.class, next)
                .setup().get();
        TextView text = screen.findViewById(R.id.acknowledgementsText);
        assertEquals(app.getString(R.string.acknowledgements_text), text.getText().toString());
        assertFalse(screen.isFinishing());
        // The close button finishes the acknowledgements screen.
        screen.findViewById(R.id.acknowledgementsCloseButton).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void menuHidesConsentWhileNotRequiredAndTheUnusedItems() {
        installPlayServices(app);
        MainActivity activity = startMain();
        // The consent update answers, then the action bar's menu is prepared.
        shadowOf(Looper.getMainLooper()).idle();
        // The menu is read from the app-compat action bar Toolbar, where the visibility set while
        // preparing the menu applies.
        Menu menu = ((Toolbar) activity.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        assertTrue(menu.findItem(R.id.action_acknowledgements).isVisible());
        // Consent stays hidden here because the test's consent answer does not require it.
        assertFalse(menu.findItem(R.id.action_consent).isVisible());
        assertFalse(menu.findItem(R.id.action_share).isVisible());
        assertFalse(menu.findItem(R.id.action_shake_to_erase).isVisible());
        assertFalse(menu.findItem(R.id.action_shake_to_clean).isVisible());
        assertTrue(menu.findItem(R.id.action_feedback).isVisible());
    }

    @Test
    public void feedbackItemSharesTheStoreLink() {
        installPlayServices(app);
        MainActivity activity = startMain();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_feedback));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Feedback wraps a share intent in a chooser; the share text is read from the chooser's
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("#BackgroundEraser : https://play.google.com/store/apps/details?id=com.ixdator.android.eraser",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void storedVersionCodeOnlyMovesUp() {
        installPlayServices(app);
        SharedPreferences prefs = AppPreferences.get(app);
        // 0 is below the installed version code, so start-up raises the stored value to it, 1.
        prefs.edit().putInt("KEY_OF_PREVIOUS_VERSION_CODE", 0).commit();
        startMain();
        assertEquals(1, prefs.getInt("KEY_OF_PREVIOUS_VERSION_CODE", -1));
        // 7 is above the installed code 1, so start-up leaves it as stored: the value is not
        // lowered.
        prefs.edit().putInt("KEY_OF_PREVIOUS_VERSION_CODE", 7).commit();
        startMain();
        assertEquals(7, prefs.getInt("KEY_OF_PREVIOUS_VERSION_CODE", -1));
    }
}
