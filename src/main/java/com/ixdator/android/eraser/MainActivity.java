/*
 * Runs the app's main screen. onCreate relaunches the activity into a new task when needed, sends
 * devices without usable Google Play services to a check screen, binds ten required views and
 * starts a consent information update whose outcome leads on to ads and analytics. The lifecycle
 * callbacks pause, resume and destroy the banner layout. onResume re-enables the buttons and,
 * unless skipCacheClear is set, runs a cache clear on a background thread. The options menu starts
 * activities, shows the consent form, shares a text or opens the store page, a mail or a web page.
 * applyAnalyticsConsent switches analytics and crash collection from the consent status and logs
 * one-time startup events.
 */
package com.ixdator.android.eraser;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import insets.InsetsListener;
import common.ResultCallback;

import crashlytics.CrashlyticsCore;
import crashlytics.CrashlyticsSettings;

import androidx.appcompat.app.AlertDialog;

import analytics.AnalyticsUtil;

import androidx.core.view.ViewCompat;

import runners.ConsentInfoUpdateTask;

import binding.MainViewBinding;

import consent.ConsentExecutor;
import com.google.android.ump.ConsentForm;
import consent.ConsentFormLoader;
import consent.ConsentInfoProvider;
import com.google.android.ump.ConsentInformation;
import consent.ConsentManager;
import consent.ConsentResultRunnable;
import consent.ConsentThread;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import contracts.ResultContract;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixdator.android.plslibrary.PLsAdaptiveBannerLayout;
import com.ixdator.android.plslibrary.PLsApplication;
import com.ixdator.android.plslibrary.PLsGPSCheckActivity;

import androidx.activity.result.ActivityResultLauncher;

import requests.ConsentUpdateSuccessListener;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;
import java.util.WeakHashMap;

import app.eraser.actions.CacheClearTask;
import app.eraser.actions.DialogClickListener;
import app.eraser.actions.MainActionTask;
import app.eraser.actions.MainClickListener;

import app.dispatch.DispatchRunnable;

import prefs.AppPreferences;

import analytics.AnalyticsProvider;

import app.ui.AdsInitializer;
import app.ui.NavBarInsetsListener;
import app.ui.ResultConsumer;

import com.google.android.ump.ConsentRequestParameters;

import tasks.TaskSource;

import updates.ConsentUpdateTask;

import errors.ConsentErrorTask;

import loading.ConsentLoadTask;

import androidx.core.app.ActivityCompat;


import androidx.core.content.pm.PackageInfoCompat;

import navigation.ActivityLauncher;
import finder.ViewLookup;
import util.GalleryAccess;

/**
 * viewBinding and permissionDialog are shared between onCreate, the lifecycle callbacks and the
 * permission handling, so when each one is assigned decides which callbacks may rely on it.
 */
public final class MainActivity extends AppCompatActivity {
    /**
     * Stays null when onCreate returns early for a relaunch or a Play services check. onPause and
     * onResume read it without a check because an activity finished inside onCreate goes straight
     * to onDestroy.
     */
    public MainViewBinding viewBinding;
    /**
     * Holds the dialog most recently created in onRequestPermissionsResult, replacing any earlier
     * one, so onDestroy can dismiss it if it is still showing.
     */
    public AlertDialog permissionDialog;
    /**
     * Set by applyAnalyticsConsent after its night-mode and crash events are logged, so later
     * calls on the same instance skip them.
     */
    public boolean startEventsLogged;
    /**
     * Read and then always reset to false in onResume, so a true value affects only the next
     * resume.
     */
    public boolean skipCacheClear;
    /**
     * Registered in the constructor, so the registration happens before the activity is started,
     * which registerForActivityResult requires.
     */
    public final ActivityResultLauncher permissionLauncher;
    public MainActivity() {
        ActivityResultLauncher launcher = registerForActivityResult(
                new ResultContract(1),
                new ResultCallback(16, this)
        );
        this.permissionLauncher = launcher;
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restart in a fresh task when not started as a new task.
        if ((getIntent().getFlags() & 268435456) == 0) {
            // Targets this same class by name in its own package, as a launcher MAIN intent, so
            // the new instance behaves like a fresh start from the launcher.
            Intent forwardIntent = new Intent();
            forwardIntent.setClassName(this.getPackageName(), MainActivity.class.getName());
            forwardIntent.setAction("android.intent.action.MAIN");
            forwardIntent.addCategory("android.intent.category.LAUNCHER");
            // 270532608 contains the bit tested above (270532608 - 268435456 = 2097152, a separate
            // flag), so the relaunched instance passes the check and does not relaunch again.
            forwardIntent.setFlags(270532608);
            startActivity(forwardIntent);
            // Finishing and returning here skip all view and consent setup, which leaves
            // viewBinding null for onDestroy to handle.
            finish();
            return;
        }
        MainActivity.class.toString();
        // Any result other than 0 counts as unusable. This instance is replaced by
        // PLsGPSCheckActivity, which receives this class in the src_activity_class extra.
        if (GoogleApiAvailabilityLight.getInstance().isGooglePlayServicesAvailable(this, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) != 0) {
            Intent checkIntent = new Intent(this, PLsGPSCheckActivity.class);
            checkIntent.putExtra("src_activity_class", MainActivity.class);
            startActivity(checkIntent);
            finish();
            return;
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            String toolbarTitle = getString(R.string.app_name);
            actionBar.setTitle(toolbarTitle);
        }
        // Inflated without a parent. The root is later cast to ConstraintLayout, so a layout with
        // another root type throws a ClassCastException.
        View rootView = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // resourceId is updated before each lookup, so when a lookup returns null the code after
        // the nested ifs reports that exact id. For example, if eraserAllButton and eraserButton
        // are found but fugaButton is not, resourceId holds R.id.fugaButton at the throw.
        int resourceId = R.id.eraserAllButton;
        View eraserAllButton = ViewLookup.findChildView(rootView, R.id.eraserAllButton);
        if (eraserAllButton != null) {
            resourceId = R.id.eraserButton;
            View eraserButton = ViewLookup.findChildView(rootView, R.id.eraserButton);
            if (eraserButton != null) {
                resourceId = R.id.fugaButton;
                View fugaButton = ViewLookup.findChildView(rootView, R.id.fugaButton);
                if (fugaButton != null) {
                    resourceId = R.id.processButton;
                    // The view with the processButton id is cast to PLsAdaptiveBannerLayout and
                    // becomes adBannerLayout. A view of another type fails with a
                    // ClassCastException rather than the missing-view message.
                    PLsAdaptiveBannerLayout adBannerLayout = (PLsAdaptiveBannerLayout) ViewLookup.findChildView(rootView, R.id.processButton);
                    if (adBannerLayout != null) {
                        resourceId = R.id.statusText1;
                        TextView statusText1 = (TextView) ViewLookup.findChildView(rootView, R.id.statusText1);
                        if (statusText1 != null) {
                            resourceId = R.id.statusText2;
                            TextView statusText2 = (TextView) ViewLookup.findChildView(rootView, R.id.statusText2);
                            if (statusText2 != null) {
                                resourceId = R.id.statusText3;
                                TextView statusText3 = (TextView) ViewLookup.findChildView(rootView, R.id.statusText3);
                                if (statusText3 != null) {
                                    resourceId = R.id.systemBars;
                                    View systemBars = ViewLookup.findChildView(rootView, R.id.systemBars);
                                    if (systemBars != null) {
                                        resourceId = R.id.underStatusText;
                                        TextView underStatusText = (TextView) ViewLookup.findChildView(rootView, R.id.underStatusText);
                                        if (underStatusText != null) {
                                            resourceId = R.id.upperStatusText;
                                            TextView upperStatusText = (TextView) ViewLookup.findChildView(rootView, R.id.upperStatusText);
                                            if (upperStatusText != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null views, so every field of the binding is
                                                // filled.
                                                ConstraintLayout root = (ConstraintLayout) rootView;
                                                MainViewBinding viewBinding = new MainViewBinding();
                                                viewBinding.eraserAllButton = eraserAllButton;
                                                viewBinding.eraserButton = eraserButton;
                                                viewBinding.fugaButton = fugaButton;
                                                viewBinding.adBannerLayout = adBannerLayout;
                                                viewBinding.statusText1 = statusText1;
                                                viewBinding.statusText2 = statusText2;
                                                viewBinding.statusText3 = statusText3;
                                                viewBinding.systemBars = systemBars;
                                                viewBinding.underStatusText = underStatusText;
                                                viewBinding.upperStatusText = upperStatusText;
                                                // The content is set before the insets listeners are
                                                // attached to the root and to the decor view.
                                                setContentView(root);
                                                // On API 35 and above the root also gets an
                                                // InsetsListener through ViewCompat. Below that,
                                                // only the decor view listener attached next is
                                                // installed.
                                                if (Build.VERSION.SDK_INT >= 35) {
                                                    InsetsListener insetsListener = new InsetsListener(22);
                                                    ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
                                                }
                                                View decorView = getWindow().getDecorView();
                                                // NavBarInsetsListener receives the systemBars view,
                                                // so insets delivered to the decor view are passed
                                                // to that view.
                                                decorView.setOnApplyWindowInsetsListener(new NavBarInsetsListener(this, systemBars));
                                                // The field is assigned only here, after every
                                                // lookup has succeeded. The listeners below use
                                                // indices 0 to 4. statusText2 and underStatusText
                                                // start disabled and onResume decides when they are
                                                // enabled.
                                                this.viewBinding = viewBinding;
                                                // If the package lookup throws, versionCode stays 0.
                                                // Since 0 never exceeds the stored value, which
                                                // defaults to 0, nothing is written. The long
                                                // version code is narrowed to int.
                                                int versionCode = 0;
                                                try {
                                                    versionCode = (int) PackageInfoCompat.getLongVersionCode(this.getPackageManager().getPackageInfo(this.getPackageName(), 0));
                                                } catch (Throwable ignored) {
                                                }
                                                SharedPreferences preferences = AppPreferences.get(this);
                                                // The stored code only moves upward. For example,
                                                // stored 12 and current 13 writes 13, while current
                                                // 12 or lower leaves 12 in place.
                                                if (versionCode > preferences.getInt("KEY_OF_PREVIOUS_VERSION_CODE", 0)) {
                                                    SharedPreferences.Editor versionEditor = preferences.edit();
                                                    versionEditor.putInt("KEY_OF_PREVIOUS_VERSION_CODE", versionCode);
                                                    versionEditor.apply();
                                                }

                                                ((TextView) this.viewBinding.statusText1).setOnClickListener(new MainClickListener(this, 0));
                                                ((TextView) this.viewBinding.upperStatusText).setOnClickListener(new MainClickListener(this, 1));
                                                ((TextView) this.viewBinding.statusText3).setOnClickListener(new MainClickListener(this, 2));
                                                ((TextView) this.viewBinding.statusText2).setOnClickListener(new MainClickListener(this, 3));
                                                ((TextView) this.viewBinding.statusText2).setEnabled(false);
                                                ((TextView) this.viewBinding.underStatusText).setOnClickListener(new MainClickListener(this, 4));
                                                ((TextView) this.viewBinding.underStatusText).setEnabled(false);

                                                // Request a consent information update before ads are set up.
                                                MainActionTask consentTask = new MainActionTask(this, 0);
                                                // Default request parameters, built without any
                                                // options set.
                                                ConsentRequestParameters requestParameters = new ConsentRequestParameters.Builder().build();
                                                ConsentInformation consentInfo = (ConsentInformation) ((ConsentInfoProvider) ConsentManager.from(this).consentInformation).get();
                                                // The same consentTask is given to both the success
                                                // and the failure listener, so it is reached on
                                                // either outcome of the update.
                                                ConsentUpdateSuccessListener updateSuccessListener = new ConsentUpdateSuccessListener(this, 5, consentTask);
                                                ResultCallback updateFailureListener = new ResultCallback(this, consentTask);
                                                // requestInProgress is set under requestLock before
                                                // the parameters are stored and the update is
                                                // queued.
                                                synchronized (consentInfo.requestLock) {
                                                    consentInfo.requestInProgress = true;
                                                }

                                                // Stored on consentInfo so the consent menu branch
                                                // can reuse the same parameters for a later form
                                                // update.
                                                consentInfo.requestParameters = requestParameters;
                                                ConsentManager consentManager = consentInfo.manager;
                                                consentManager.getClass();
                                                // The update runs on the consent executor, with
                                                // updateSuccessListener and updateFailureListener as its outcome
                                                // handlers.
                                                ConsentInfoUpdateTask task = new ConsentInfoUpdateTask(consentManager, this, requestParameters, updateSuccessListener, updateFailureListener, 1, false);
                                                ((ConsentExecutor) consentManager.executor).execute(task);
                                                // Checked right after the update is queued, so
                                                // consentTask can run here as well as from one of
                                                // the listeners.
                                                if (consentInfo.canRequestAds()) {
                                                    consentTask.invoke();
                                                }
                                                return;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName returns the package:type/name form of the id, and that is appended to
        // the message. The NullPointerException ends onCreate without a content view.
        String requiredViewName = rootView.getResources().getResourceName(resourceId);
        throw new NullPointerException("Missing required view with ID: ".concat(requiredViewName));
    }
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        try {
            // If inflation throws, false is returned and no menu is shown.
            this.getMenuInflater().inflate(R.menu.activity_main, menu);
            return true;
        } catch (Throwable ignored) {
            return false;
        }
    }
    @Override
    public final void onDestroy() {
        // The null check covers the early returns in onCreate, which finish before viewBinding is
        // assigned. The banner is destroyed before super.onDestroy.
        MainViewBinding viewBinding = this.viewBinding;

        if (viewBinding != null) {
            ((PLsAdaptiveBannerLayout) viewBinding.adBannerLayout).destroyAd();
        }
        AlertDialog permissionDialog = this.permissionDialog;
        // Only a dialog that is still showing is dismissed. A dismissed or never-shown one is left
        // alone.
        if (permissionDialog != null && permissionDialog.isShowing()) {
            permissionDialog.dismiss();
        }

        super.onDestroy();
    }
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each handled branch returns true. Only unknown ids other than the two shake items reach
        // super.
        final int itemId = item.getItemId();
        if (itemId == R.id.action_acknowledgements) {
            // Opens the acknowledgements screen with a slide-up transition.
            this.startActivity(new Intent(this, PLsAcknowledgementsActivity.class));
            this.overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim);
            return true;
        } else if (itemId == R.id.action_consent) {
            // The consent branch reports its outcome by posting a code to callback on
            // ConsentThread.handler: 0 for no consent information, 1 for form not yet loaded, 2
            // for consent status 2, 3 for no form in the loader. The form itself is shown only
            // when one is loaded.
            MainActionTask consentAction = new MainActionTask(this, 1);
            ResultConsumer callback = new ResultConsumer(this, consentAction, 0);
            ConsentFormLoader formLoader = (ConsentFormLoader) ((ConsentInfoProvider) ConsentManager.from(this).formLoader).get();
            formLoader.getClass();
            // Called before any consent state is read in this branch.
            ConsentThread.assertMainThread();
            ConsentInformation consentInfo = (ConsentInformation) ((ConsentInfoProvider) ConsentManager.from(this)
                    .consentInformation).get();
            // With no consent information, only code 0 is posted.
            if (consentInfo == null) {
                ConsentThread.handler.post(new ConsentResultRunnable(callback, 0));
                return true;
            }

            // Entered when consentInfo's form store already holds a form or the status is 2.
            // Status 2 takes precedence and posts code 2 without showing anything.
            if (consentInfo.formStore.formReference.get() != null || consentInfo.getConsentStatus() == 2) {
                if (consentInfo.getConsentStatus() == 2) {
                    ConsentThread.handler.post(new ConsentResultRunnable(callback, 2));
                    return true;
                }

                // The form is read from formLoader, not from consentInfo's form store. A null form
                // posts code 3.
                ConsentForm form = (ConsentForm) formLoader.formReference.get();
                if (form == null) {
                    ConsentThread.handler.post(new ConsentResultRunnable(callback, 3));
                    return true;
                }

                // After the form is shown, a ConsentLoadTask is queued on the loader's executor.
                form.show(this, callback);
                ConsentLoadTask formTask = new ConsentLoadTask(10, formLoader);
                formLoader.executor.execute(formTask);
                return true;
            }

            // Code 1 is posted first. A form load may then be started if a form is available and
            // no load has been flagged.
            ConsentThread.handler.post(new ConsentResultRunnable(callback, 1));
            if (consentInfo.isConsentFormAvailable()) {
                boolean alreadyLoading;
                synchronized (consentInfo.formLock) {
                    alreadyLoading = consentInfo.formLoadStarted;
                }
                // formLoadStarted is set under formLock before the update is queued, so a second
                // menu tap sees the load as already started.
                if (!alreadyLoading) {
                    synchronized (consentInfo.formLock) {
                        consentInfo.formLoadStarted = true;
                    }
                    ConsentRequestParameters storedParameters = consentInfo.requestParameters;
                    ConsentUpdateTask updateTask = new ConsentUpdateTask(24, consentInfo);
                    ConsentErrorTask errorTask = new ConsentErrorTask(24, consentInfo);

                    ConsentManager manager = consentInfo.manager;
                    Objects.requireNonNull(manager);

                    // Reuses the parameters stored in onCreate, with ConsentUpdateTask and
                    // ConsentErrorTask as the outcome handlers.
                    ConsentInfoUpdateTask task = new ConsentInfoUpdateTask(manager, this, storedParameters, updateTask, errorTask, 1, false);
                    ((ConsentExecutor) manager.executor).execute(task);

                    return true;
                }
            }

            consentInfo.isConsentFormAvailable();
            synchronized (consentInfo.formLock) {
            }
            // Every path of the consent branch reports the item as handled.
            return true;
        } else if (itemId == R.id.action_feedback) {
            // For an app name of "Eraser App" the text begins "#EraserApp : ", followed by the
            // store link built from this package name. The same text is used as both title and
            // body.
            String appName = getString(R.string.app_name);
            String feedbackText = "#" + appName.replace(" ", "") + " : " + "https://play.google.com/store/apps/details?id=" + this.getPackageName();

            try {
                Intent feedbackIntent = new Intent("android.intent.action.SEND");
                feedbackIntent.setFlags(268435456);
                feedbackIntent.setType("text/plain");
                feedbackIntent.putExtra("android.intent.extra.TITLE", feedbackText);
                feedbackIntent.putExtra("android.intent.extra.TEXT", feedbackText);
                // The chooser has no title. Any failure to start it is swallowed, and the item
                // still counts as handled.
                this.startActivity(Intent.createChooser(feedbackIntent, null));
            } catch (Throwable error) {
                error.toString();
            }

            return true;
        } else if (itemId == R.id.action_share) {
            // action_share opens the app's store page through ActivityLauncher.
            ActivityLauncher.openOwnStorePage(this);
            return true;
        } else if (itemId == R.id.action_rate) {
            // The feedback mail opens with no body, and the item is always reported as
            // handled.
            ActivityLauncher.sendFeedbackMail(this, null);
            return true;
        } else if (itemId == R.id.action_blog) {
            try {
                // Opens a fixed web page in a new task. A parse or start failure is swallowed.
                Uri blogUri = Uri.parse("https://forum.example/index.php?showuser=1000000");
                Intent blogIntent = new Intent("android.intent.action.VIEW", blogUri);
                blogIntent.setFlags(268435456);
                this.startActivity(blogIntent);
            } catch (Throwable error) {
                error.toString();
            }

            return true;
        } else {
            // The two shake items are consumed without any action. Every other unknown id goes to
            // super.
            return itemId != R.id.action_shake_to_erase && itemId != R.id.action_shake_to_clean ? super.onOptionsItemSelected(item) : true;
        }
    }
    @Override
    public final void onPause() {
        // Assumes a non-null binding and pauses the banner before super.onPause.
        MainViewBinding binding = this.viewBinding;
        ((PLsAdaptiveBannerLayout) binding.adBannerLayout).pause();
        super.onPause();
    }
    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        boolean menuPrepared;
        try {
            // Each lookup is skipped when menu is null. Acknowledgements is always shown, and the
            // share and both shake items are always hidden.
            MenuItem acknowledgementsItem = menu != null ? menu.findItem(R.id.action_acknowledgements) : null;
            if (acknowledgementsItem != null) {
                acknowledgementsItem.setVisible(true);
            }

            MenuItem consentItem = menu != null ? menu.findItem(R.id.action_consent) : null;
            if (consentItem != null) {
                ConsentInformation consentInfo = (ConsentInformation) ((ConsentInfoProvider) ConsentManager.from(this).consentInformation)
                        .get();
                // The consent item is visible only when the consent status is exactly 3.
                boolean privacyOptionsRequired = consentInfo.getConsentStatus() == 3;

                consentItem.setVisible(privacyOptionsRequired);
            }

            MenuItem shakeToEraseItem = menu != null ? menu.findItem(R.id.action_shake_to_erase) : null;
            if (shakeToEraseItem != null) {
                shakeToEraseItem.setVisible(false);
            }

            MenuItem shareItem = menu != null ? menu.findItem(R.id.action_share) : null;
            if (shareItem != null) {
                shareItem.setVisible(false);
            }

            MenuItem shakeToCleanItem = menu != null ? menu.findItem(R.id.action_shake_to_clean) : null;
            menuPrepared = true;
            if (shakeToCleanItem != null) {
                shakeToCleanItem.setVisible(false);
            }
        } catch (Throwable ignored) {
            // Any exception while setting visibility returns false.
            menuPrepared = false;
        }

        return menuPrepared;
    }
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // super runs first, and then the gallery access is checked afresh instead of reading
        // grantResults.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the permission check passes and GalleryAccess.hasFullAccess also passes, the album list opens. Otherwise
        // the dialog is kept in permissionDialog so onDestroy can dismiss it.
        if (GalleryAccess.canReadImages(this)) {
            try {
                Intent intent;
                if (GalleryAccess.hasFullAccess(this)) {
                    intent = new Intent(this, AlbumListActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim);
                } else {
                    this.permissionDialog = GalleryAccess.showLimitedAccessDialog(this);
                }
            } catch (Throwable ignored) {
            }
        } else {
            boolean showRationale;
            // The permission name depends on the API level: READ_MEDIA_IMAGES on 33 and above,
            // READ_EXTERNAL_STORAGE below.
            if (Build.VERSION.SDK_INT >= 33) {
                showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_MEDIA_IMAGES");
            } else {
                showRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE");
            }

            // Permission can no longer be requested: point the user to the settings.
            if (!showRationale) {
                // The title, text and button label come from resources. The positive button uses
                // DialogClickListener index 1.
                String permissionDeniedTitle = getString(R.string.permission_is_denied_title);
                String permissionDeniedText = getString(R.string.permission_is_denied_text);
                String buttonText = getString(R.string.open_setting_button_text);
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(permissionDeniedTitle);
                builder.setMessage(permissionDeniedText);
                DialogClickListener buttonListener = new DialogClickListener(this, 1);
                builder.setPositiveButton(buttonText, buttonListener);
                // Kept in permissionDialog so onDestroy dismisses it.
                AlertDialog dialog = this.permissionDialog = builder.create();
                dialog.show();
            }

        }
    }
    @Override
    public final void onResume() {
        // Assumes a non-null binding. The banner resumes, and statusText1, upperStatusText and
        // statusText3 are enabled on every resume.
        MainViewBinding binding = this.viewBinding;

        ((PLsAdaptiveBannerLayout) binding.adBannerLayout).resume();
        ((TextView) binding.statusText1).setEnabled(true);
        ((TextView) binding.upperStatusText).setEnabled(true);
        ((TextView) binding.statusText3).setEnabled(true);
        // skipCacheClear gives exactly one resume that skips the cache clear, because it is cleared
        // below every time. Otherwise the two buttons stay disabled until the background task
        // posts back on the main looper with startTime.
        if (this.skipCacheClear) {
            ((TextView) binding.statusText2).setEnabled(true);
            ((TextView) binding.underStatusText).setEnabled(true);
        } else {
            // The resume time is passed to CacheClearTask, and the two buttons stay disabled until
            // the background work posts back.
            long startTime = System.currentTimeMillis();
            ((TextView) binding.statusText2).setEnabled(false);
            ((TextView) binding.underStatusText).setEnabled(false);
            CacheClearTask clearTask = new CacheClearTask(this, startTime, 1);
            // The handler is bound to the main looper so the result can be delivered on the UI
            // thread. A new thread is started on every resume that does not skip the clear.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            (new Thread(new DispatchRunnable(mainHandler, 20, clearTask))).start();
        }

        // The flag is cleared even when it was not used, so the next resume clears the cache
        // again.
        this.skipCacheClear = false;
        // super.onResume runs last, after the buttons and the cache clear are set up.
        super.onResume();
    }
    public final void applyAnalyticsConsent() {
        // Collection is enabled only when the consent status is exactly 2. Any other status,
        // including after a consent change, disables it.
        AnalyticsUtil.analyticsEnabled = ((ConsentInformation) ((ConsentInfoProvider) ConsentManager.from(this).consentInformation).get()).getConsentStatus() == 2;
        // Apply the consent decision to analytics and crash report collection.
        FirebaseAnalytics analytics = AnalyticsProvider.get();
        // The same flag goes to FirebaseAnalytics collection and to the Crashlytics settings
        // below.
        Boolean analyticsFlag = AnalyticsUtil.analyticsEnabled;
        analytics.setAnalyticsCollectionEnabled(analyticsFlag);
        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
        boolean enabled = AnalyticsUtil.analyticsEnabled;
        CrashlyticsCore core = crashlytics.core;
        Boolean enabledFlag = enabled;
        CrashlyticsSettings settings = core.settings;
        // The settings object is locked while the override is set and persisted, so the
        // lock-protected check below reads the new value.
        synchronized (settings) {
            settings.collectionOverride = enabledFlag;
            // The flag is persisted under the collection key with apply, so the write to disk is
            // asynchronous.
            SharedPreferences.Editor settingsEditor = ((SharedPreferences) settings.preferences).edit();
            settingsEditor.putBoolean("firebase_crashlytics_collection_enabled", enabled);
            settingsEditor.apply();
            // collectionTask acts as a gate. When collection is enabled and the task is
            // unresolved, it is resolved with null. When collection is disabled and the task was
            // resolved, it is replaced by a fresh unresolved TaskSource. Repeating the same value
            // changes nothing.
            synchronized (settings.lock) {
                if (settings.isCollectionEnabled()) {
                    if (!settings.taskResolved) {
                        ((TaskSource) settings.collectionTask).setResult(null);
                        settings.taskResolved = true;
                    }
                } else if (settings.taskResolved) {
                    settings.collectionTask = new TaskSource();
                    settings.taskResolved = false;
                }
            }
        }
        // The on or off event is logged after both collection settings are applied.
        if (AnalyticsUtil.analyticsEnabled) {
            AnalyticsUtil.logEvent("analytics_on");
        } else {
            AnalyticsUtil.logEvent("analytics_off");
        }

        // Ads are initialized through AdsInitializer.initializeOnce only when canRequestAds is
        // true. Otherwise this call leaves ads uninitialized.
        if (((ConsentInformation) ((ConsentInfoProvider) ConsentManager.from(this).consentInformation).get()).canRequestAds()) {
            AdsInitializer.initializeOnce(new MainActionTask(this, 3));
        }

        // startEventsLogged makes the night-mode and crash events log once per activity instance, even
        // though this method can run after each consent change.
        if (!this.startEventsLogged) {
            // requireNonNull throws if the application context has not been set. The night-mode
            // flag is read from a boolean resource.
            Context appContext = PLsApplication.appContext;
            Objects.requireNonNull(appContext);
            Resources resources = appContext.getResources();
            boolean isNightMode = resources.getBoolean(R.bool.isNightMode);
            String eventName;
            if (isNightMode) {
                eventName = "info_is_night_true";
            } else {
                eventName = "info_is_night_false";
            }

            AnalyticsUtil.logEvent(eventName);
            // After a crash on the last run, KEY_OF_RATING_IS_DENIED is stored as true before
            // info_crashed_true is logged.
            if (FirebaseCrashlytics.getInstance().core.crashedLastRun) {
                Context preferencesContext = PLsApplication.appContext;
                Objects.requireNonNull(preferencesContext);
                SharedPreferences.Editor ratingEditor = AppPreferences.get(preferencesContext).edit();
                ratingEditor.putBoolean("KEY_OF_RATING_IS_DENIED", true);
                ratingEditor.apply();
                eventName = "info_crashed_true";
            } else {
                eventName = "info_crashed_false";
            }

            AnalyticsUtil.logEvent(eventName);
            // Set only after both events have been logged, so an exception before this point lets
            // a later call log them again.
            this.startEventsLogged = true;
        }
    }
}
