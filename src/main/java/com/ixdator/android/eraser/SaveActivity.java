/*
 * Shows an image preview with share, WhatsApp, navigation and help buttons, plus a banner ad and
 * an interstitial ad. onCreate inflates the layout, checks that every required view is present,
 * stores them in a single binding, wires the click and touch listeners, and leaves the buttons
 * disabled. The first window focus shows the progress bar and starts a background thread that is
 * handed a main-looper Handler; onResume re-enables the buttons only after that first focus has
 * happened. showInterstitialAd either shows the shared manager's cached interstitial or runs the
 * not-shown task right away. navigateAfterAd then finishes this screen or opens MainActivity,
 * depending on two flags.
 */
package com.ixdator.android.eraser;

import insets.InsetsListener;

import app.dispatch.DispatchRunnable;

import androidx.core.view.ViewCompat;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import backpress.BackCallback;

import androidx.activity.OnBackPressedDispatcher;

import com.ixdator.android.plslibrary.PLsAdaptiveBannerLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;

import app.eraser.actions.SaveClickListener;
import app.eraser.actions.SaveActionTask;
import app.eraser.actions.BackPressCallback;
import app.eraser.actions.FeatherTouchForwarder;

import databinding.SaveActivityBinding;

import app.ui.NavBarInsetsListener;
import app.ui.InterstitialEventCallback;
import app.ui.InterstitialAdManager;

import analytics.AnalyticsProvider;

import kotlin.jvm.internal.Intrinsics;
import views.ViewUtils;

import app.ui.AdsInitializer;
import finder.ViewLookup;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class SaveActivity extends AppCompatActivity {

    /**
     * Set in onCreate to "restore" when the activity is recreated from saved state and to "new"
     * otherwise; it stays empty until then.
     */
    public String launchMode = "";

    /**
     * Becomes true on the first window focus and never goes back to false, so the first-focus work
     * runs once per instance.
     */
    public boolean hasFocused;

    /**
     * The data Uri of the launching intent, read in onCreate; it is null when the intent carries
     * none.
     */
    public Uri sourceUri;

    /**
     * Assigned once, near the end of onCreate, after every view is found; each method that reads
     * it throws an uninitialized-property exception while it is still null.
     */
    public SaveActivityBinding binding;
    /**
     * Dismissed in onDestroy if it is still showing; nothing in this class assigns it.
     */
    public AlertDialog ratingDialog;
    /**
     * Checked before openMainAfterAd, so when both flags are true only the finish path runs.
     */
    public boolean finishAfterAd;
    public boolean openMainAfterAd;

    public static final int INITIAL_STATE = 0;

    /**
     * If neither flag is set this does nothing; withAnimation only affects the finish path.
     */
    public final void navigateAfterAd(boolean withAnimation) {
        if (finishAfterAd) {
            // Buttons are disabled before finishing so no further clicks are handled while the
            // activity exits.
            setButtonsEnabled(false);
            finish();
            if (withAnimation) {
                // The slide transition is requested right after finish() so that it applies to
                // this exit.
                overridePendingTransition(R.anim.plslibrary_slide_in_left_activity, R.anim.plslibrary_slide_out_right_activity);
            }
        } else if (openMainAfterAd) {
            Intent intent = new Intent(this, MainActivity.class);
            // CLEAR_TOP brings an existing MainActivity forward and clears the activities above it
            // instead of stacking a second copy; this activity is not finished explicitly on this
            // path.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * Toggles all six buttons, including the WhatsApp button even when it is hidden; this must
     * only be called after onCreate has assigned the binding, or it throws.
     */
    public final void setButtonsEnabled(boolean enabled) {
        SaveActivityBinding vb = this.binding;
        if (vb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            throw null;
        }
        vb.backButton.setEnabled(enabled);
        SaveActivityBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            throw null;
        }
        binding2.helpButton.setEnabled(enabled);
        SaveActivityBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            throw null;
        }
        binding3.homeButton.setEnabled(enabled);
        SaveActivityBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            throw null;
        }
        binding4.whatsAppButton.setEnabled(enabled);
        SaveActivityBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            throw null;
        }
        binding5.shareButton.setEnabled(enabled);
        SaveActivityBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            throw null;
        }
        binding6.shareMoreButton.setEnabled(enabled);
    }

    /**
     * Two tasks are built: one runs when no ad can be shown, and the other is passed with the
     * manager into the full-screen callback. Each analytics call is wrapped so that a logging
     * failure never interrupts the ad flow.
     */
    public final void showInterstitialAd() {
        InterstitialAdManager manager = InterstitialAdManager.Companion.getInstance();
        SaveActionTask onNotShown = new SaveActionTask(this, 2);
        SaveActionTask onShown = new SaveActionTask(this, 0);
        try {
            AnalyticsProvider.get().logEvent("int_ad_m_show_try", null);
        } catch (Throwable ignored) {
        }
        InterstitialAd ad = manager.ad;
        // When no ad is cached, the not-shown task runs synchronously, before the null event is
        // logged.
        if (ad != null) {
            InterstitialEventCallback listener = new InterstitialEventCallback(manager, onShown, onNotShown);
            // The callback is attached before show() so that the ad's full-screen events reach it.
            ad.setFullScreenContentCallback(listener);
            ad.show(this);
        } else {
            onNotShown.run();
            try {
                AnalyticsProvider.get().logEvent("int_ad_m_show_null", null);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsInitializer.initializeDefault();
        // The layout is inflated without a parent, so its root can become the content view as is.
        View rootView = getLayoutInflater().inflate(2131427360, null, false);
        // Holds the id of the view currently being checked; it is updated before each lookup, so
        // after a break it names the missing view.
        int missingId = 2131230787;
        // Each required child view is looked up in turn; the first missing one aborts with its id.
        findViews:
        {
            View headerView = ViewLookup.findChildView(rootView, missingId);
            if (headerView == null) break findViews;
            missingId = 2131230788;
            View toolbarView = ViewLookup.findChildView(rootView, missingId);
            if (toolbarView == null) break findViews;
            missingId = 2131230789;
            View footerView = ViewLookup.findChildView(rootView, missingId);
            if (footerView == null) break findViews;
            missingId = 2131230791;
            PLsAdaptiveBannerLayout bannerLayout = (PLsAdaptiveBannerLayout) ViewLookup.findChildView(rootView, missingId);
            if (bannerLayout == null) break findViews;
            missingId = 2131230807;
            TextView shareButton = (TextView) ViewLookup.findChildView(rootView, missingId);
            if (shareButton == null) break findViews;
            missingId = 2131230808;
            TextView shareMoreButton = (TextView) ViewLookup.findChildView(rootView, missingId);
            if (shareMoreButton == null) break findViews;
            missingId = 2131230809;
            TextView whatsAppButton = (TextView) ViewLookup.findChildView(rootView, missingId);
            if (whatsAppButton == null) break findViews;
            missingId = 2131230821;
            TextView backButton = (TextView) ViewLookup.findChildView(rootView, missingId);
            if (backButton == null) break findViews;
            missingId = 2131230832;
            View rightDivider = ViewLookup.findChildView(rootView, missingId);
            if (rightDivider == null) break findViews;
            missingId = 2131230884;
            TextView homeButton = (TextView) ViewLookup.findChildView(rootView, missingId);
            if (homeButton == null) break findViews;
            missingId = 2131230924;
            TextView helpButton = (TextView) ViewLookup.findChildView(rootView, missingId);
            if (helpButton == null) break findViews;
            missingId = 2131230939;
            EraserImageView imageView = (EraserImageView) ViewLookup.findChildView(rootView, missingId);
            if (imageView == null) break findViews;
            missingId = 2131230966;
            View navBarSpacer = ViewLookup.findChildView(rootView, missingId);
            if (navBarSpacer == null) break findViews;
            missingId = 2131231017;
            ProgressBar progressBar = (ProgressBar) ViewLookup.findChildView(rootView, missingId);
            if (progressBar == null) break findViews;
            missingId = 2131231074;
            // These Space views are only checked for presence and are not stored in the binding.
            if ((Space) ViewLookup.findChildView(rootView, missingId) == null) break findViews;
            missingId = 2131231075;
            if ((Space) ViewLookup.findChildView(rootView, missingId) == null) break findViews;
            missingId = 2131231076;
            if ((Space) ViewLookup.findChildView(rootView, missingId) == null) break findViews;
            missingId = 2131231131;
            View toolsDivider = ViewLookup.findChildView(rootView, missingId);
            if (toolsDivider == null) break findViews;
            missingId = 2131231132;
            View toolsBackground = ViewLookup.findChildView(rootView, missingId);
            if (toolsBackground == null) break findViews;
            missingId = 2131231133;
            if ((Space) ViewLookup.findChildView(rootView, missingId) == null) break findViews;
            missingId = 2131231142;
            View imageBackground = ViewLookup.findChildView(rootView, missingId);
            if (imageBackground == null) break findViews;

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            SaveActivityBinding binding2 = new SaveActivityBinding(rootLayout,
                    headerView, toolbarView, footerView, bannerLayout, shareButton,
                    shareMoreButton, whatsAppButton, backButton, rightDivider, homeButton,
                    helpButton, imageView, navBarSpacer, progressBar, toolsDivider,
                    toolsBackground, imageBackground);
            setContentView(rootLayout);
            // The root insets listener is installed only on API level 35 and above.
            if (Build.VERSION.SDK_INT >= 35) {
                ViewCompat.setOnApplyWindowInsetsListener(rootLayout, new InsetsListener(22));
            }
            View decorView = getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            // The decor view's insets listener is given this activity and the navigation-bar
            // spacer view.
            decorView.setOnApplyWindowInsetsListener(new NavBarInsetsListener(this, navBarSpacer));
            this.binding = binding2;
            this.launchMode = savedInstanceState != null ? "restore" : "new";
            // This may be null if the intent has no data.
            this.sourceUri = getIntent().getData();
            SaveActivityBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
            }
            // Each button gets its own SaveClickListener index: 0 for back, 1 for home, 2 for
            // help, 3 for WhatsApp, 4 for share and 5 for share-more.
            binding.backButton.setOnClickListener(new SaveClickListener(this, 0));
            SaveActivityBinding homeBinding = this.binding;
            if (homeBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
            }
            homeBinding.homeButton.setOnClickListener(new SaveClickListener(this, 1));
            SaveActivityBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
            }
            binding3.helpButton.setOnClickListener(new SaveClickListener(this, 2));
            SaveActivityBinding binding4 = this.binding;
            if (binding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
            }
            // getApplicationInfo throws when the package is not installed; the catch leaves the
            // flag false, and an installed but disabled app also leaves it false.
            boolean whatsAppEnabled = false;
            try {
                if (getPackageManager().getApplicationInfo("com.whatsapp", 0).enabled) {
                    whatsAppEnabled = true;
                }
            } catch (Throwable e) {
                e.toString();
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so the button takes no space when the app is
            // unavailable.
            binding4.whatsAppButton.setVisibility(whatsAppEnabled ? 0 : 8);
            SaveActivityBinding binding5 = this.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
            }
            binding5.whatsAppButton.setOnClickListener(new SaveClickListener(this, 3));
            SaveActivityBinding shareBinding = this.binding;
            if (shareBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
            }
            shareBinding.shareButton.setOnClickListener(new SaveClickListener(this, 4));
            SaveActivityBinding binding7 = this.binding;
            if (binding7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
            }
            binding7.shareMoreButton.setOnClickListener(new SaveClickListener(this, 5));
            SaveActivityBinding imageBinding = this.binding;
            if (imageBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
            }
            // Touches on the preview image go to a FeatherTouchForwarder instead of being handled
            // by the view directly.
            imageBinding.previewView.setOnTouchListener(new FeatherTouchForwarder(this, 1));
            SaveActivityBinding binding9 = this.binding;
            if (binding9 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
            }
            binding9.bannerLayout.loadAd(this, "ca-app-pub-0000000000000000/0000000000");
            try {
                AnalyticsProvider.get().logEvent("int_ad_m_show_activity", null);
            } catch (Throwable ignored) {
            }
            // Buttons start disabled; onResume turns them on only once hasFocused is true.
            setButtonsEnabled(false);
            OnBackPressedDispatcher backPressedDispatcher = getOnBackPressedDispatcher();
            Intrinsics.checkNotNullExpressionValue(backPressedDispatcher, "<get-onBackPressedDispatcher>(...)");
            // The callback is registered with this activity as its lifecycle owner, so the
            // dispatcher drops it when the activity is destroyed.
            backPressedDispatcher.addCallback(this, new BackCallback(new BackPressCallback(3, this)));
            return;
        }
        // Reached only through a break, when missingId holds the id of the first view that was not
        // found.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed before super.onDestroy(), while the binding is still valid.
        SaveActivityBinding vb = this.binding;
        if (vb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            throw null;
        }
        vb.bannerLayout.destroyAd();
        AlertDialog alert = this.ratingDialog;
        // A dialog left showing after its activity is destroyed leaks its window, so it is
        // dismissed here first.
        if (alert != null && alert.isShowing()) {
            alert.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        SaveActivityBinding vb = this.binding;
        if (vb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            throw null;
        }
        // The banner is paused before the activity pauses and resumed again in onResume.
        vb.bannerLayout.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        // On the first resume, which comes before window focus, hasFocused is still false, so the
        // buttons stay disabled; every later resume enables them.
        if (this.hasFocused) {
            setButtonsEnabled(true);
        }
        SaveActivityBinding vb = this.binding;
        if (vb == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            throw null;
        }
        vb.bannerLayout.resume();
        super.onResume();
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first gain of focus; later focus changes, including a loss of focus,
        // skip this block.
        if (hasFocus && !this.hasFocused) {
            this.hasFocused = true;
            // Buttons are disabled again while the background work runs, even if a resume had
            // already enabled them.
            setButtonsEnabled(false);
            SaveActivityBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                throw null;
            }
            ViewUtils.show(binding.progressBar);
            Handler mainHandler = new Handler(Looper.getMainLooper());
            // The work runs off the main thread; the main-looper Handler lets it post results back
            // to the UI thread.
            new Thread(new DispatchRunnable(this, 23, mainHandler)).start();
        }
    }
}
