/*
 * An activity that shows an image in an EraserImageView, lets the user pick one of six smoothing
 * levels, runs native spike-removal, 1px clipping and smoothing passes over sourceBitmap into
 * resultBitmap, and switches the image backdrop between two backgrounds. onCreate looks up each
 * child view it needs and throws if one is missing, builds the binding, restores isBright and
 * smoothLevel from saved state, and wires the click, touch and back handlers. The first time the
 * window gains focus, runInBackground disables the controls, shows the progress view and starts a
 * thread that runs a load step and a UI step sharing one ObjectRef. The banner ad follows the
 * pause, resume and destroy callbacks, and onResume also requests an interstitial when none is
 * loading and the held one is absent or expired.
 */
package com.ixdator.android.eraser;

import androidx.core.content.ContextCompat;

import insets.InsetsListener;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import tasks.BackgroundTask;

import androidx.core.view.ViewCompat;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;

import backpress.BackCallback;

import androidx.activity.OnBackPressedDispatcher;

import com.ixdator.android.plslibrary.PLsAdaptiveBannerLayout;

import kotlin.jvm.functions.Function0;

import androidx.appcompat.app.AppCompatActivity;

import app.eraser.actions.BackPressCallback;
import app.eraser.actions.FeatherClickListener;
import app.eraser.actions.FeatherLoadTask;
import app.eraser.actions.FeatherModeClickListener;
import app.eraser.actions.FeatherTouchForwarder;

import databinding.FeatherActivityBinding;

import app.ui.AdsInitializer;
import app.ui.BitmapFileCache;
import app.ui.InterstitialAdManager;
import app.ui.ProgressDialog;
import app.ui.NavBarInsetsListener;
import finder.ViewLookup;

public final class FeatherActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;
    /**
     * Assigned in onCreate once all views are found; each access below throws if it is still null,
     * so none of these methods may run before onCreate has bound the views.
     */
    public FeatherActivityBinding binding;
    /**
     * Dismissed in onDestroy if still showing; onResume also treats a showing dialog as a reason
     * to keep the controls disabled.
     */
    public ProgressDialog dialog;
    /**
     * Set to true in onCreate only when BitmapFileCache already holds a bitmap for imageFileName;
     * otherwise it stays false here.
     */
    public boolean hasImageLoaded;
    /**
     * Chooses which of the two backdrop backgrounds and button icons updateBackdrop applies; saved
     * and restored under KEY_OF_IS_BRIGHT.
     */
    public boolean isBright = true;
    /**
     * Becomes "restore" when onCreate receives saved state and "new" otherwise.
     */
    public String launchSource = "";
    /**
     * Taken from the "fsifn" intent extra and used as the key for BitmapFileCache.getCachedBitmap.
     */
    public String imageFileName;
    /**
     * Holds the six smoothing labels in level order, so the index of a view equals the smoothLevel
     * it selects.
     */
    public View[] smoothViews;
    /**
     * Index into smoothViews; updateSmoothSelection resets any value outside 0 to
     * smoothViews.length - 1 back to 1, and smoothImage runs that many spike-removal passes.
     */
    public int smoothLevel = 1;
    /**
     * Input to smoothImage; it must be non-null there, as must resultBitmap, or the checkNotNull
     * calls throw.
     */
    public Bitmap sourceBitmap;
    /**
     * Output of smoothImage, written with setPixels using the source's width and height, so it
     * must be mutable and at least that large or setPixels throws.
     */
    public Bitmap resultBitmap;
    /**
     * Guards the one-time start of the load in onWindowFocusChanged; it is not saved, so a
     * recreated activity starts the load again.
     */
    public boolean focusHandled;
    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each native pass takes the pixel array and a second array of the same width * height length;
     * smoothImage copies the second array back into the first after every call.
     */
    private final native void nativeClip1Px(int[] pixels, int[] binData, int width, int height);

    private final native void nativeRemoveSpike(int[] pixels, int[] binData, int width, int height);

    private final native void nativeSmooth(int[] pixels, int[] binData, int width, int height);

    static {
        // Runs when the class is initialised, so the library backing the three native methods is
        // loaded before any instance can call them.
        System.loadLibrary("eraser");
    }

    /**
     * Builds the binding, restores the smoothing level and backdrop state, wires the controls and
     * shows a cached image if there is one; the heavier load is left to the first window focus.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdsInitializer.initializeDefault();
        // The layout is inflated without a parent, so the root is attached only by setContentView
        // further down.
        View view = getLayoutInflater().inflate(2131427358, null, false);
        // Id of the child view currently looked up; reported if that view is missing.
        int viewId;
        // Each lookup below sets viewId first and breaks out on null; the break lands on the code
        // after the block, which throws with that view's resource name, while a full pass returns
        // from inside the block.
        findViews:
        {
            viewId = 2131230787;
            View headerView = ViewLookup.findChildView(view, 2131230787);
            if (headerView == null) {
                break findViews;
            }
            viewId = 2131230788;
            View toolbarView = ViewLookup.findChildView(view, 2131230788);
            if (toolbarView == null) {
                break findViews;
            }
            viewId = 2131230790;
            View footerBackground = ViewLookup.findChildView(view, 2131230790);
            if (footerBackground == null) {
                break findViews;
            }
            viewId = 2131230791;
            PLsAdaptiveBannerLayout adLayout = (PLsAdaptiveBannerLayout) ViewLookup.findChildView(view, 2131230791);
            if (adLayout == null) {
                break findViews;
            }
            viewId = 2131230821;
            TextView backButton = (TextView) ViewLookup.findChildView(view, 2131230821);
            if (backButton == null) {
                break findViews;
            }
            viewId = 2131230828;
            TextView backdropButton = (TextView) ViewLookup.findChildView(view, 2131230828);
            if (backdropButton == null) {
                break findViews;
            }
            viewId = 2131230830;
            View leftDivider = ViewLookup.findChildView(view, 2131230830);
            if (leftDivider == null) {
                break findViews;
            }
            viewId = 2131230832;
            View rightDivider = ViewLookup.findChildView(view, 2131230832);
            if (rightDivider == null) {
                break findViews;
            }
            viewId = 2131230884;
            TextView saveButton = (TextView) ViewLookup.findChildView(view, 2131230884);
            if (saveButton == null) {
                break findViews;
            }
            viewId = 2131230921;
            // The two guidelines, and the three spaces below, are only checked for presence and
            // are not passed into the binding.
            if ((Guideline) ViewLookup.findChildView(view, 2131230921) == null) {
                break findViews;
            }
            viewId = 2131230922;
            if ((Guideline) ViewLookup.findChildView(view, 2131230922) == null) {
                break findViews;
            }
            viewId = 2131230924;
            TextView helpButton = (TextView) ViewLookup.findChildView(view, 2131230924);
            if (helpButton == null) {
                break findViews;
            }
            viewId = 2131230939;
            EraserImageView imageView = (EraserImageView) ViewLookup.findChildView(view, 2131230939);
            if (imageView == null) {
                break findViews;
            }
            viewId = 2131230966;
            View navBarSpace = ViewLookup.findChildView(view, 2131230966);
            if (navBarSpace == null) {
                break findViews;
            }
            viewId = 2131231017;
            ProgressBar progressBar = (ProgressBar) ViewLookup.findChildView(view, 2131231017);
            if (progressBar == null) {
                break findViews;
            }
            viewId = 2131231067;
            TextView smoothLabel0 = (TextView) ViewLookup.findChildView(view, 2131231067);
            if (smoothLabel0 == null) {
                break findViews;
            }
            viewId = 2131231068;
            TextView smoothLabel1 = (TextView) ViewLookup.findChildView(view, 2131231068);
            if (smoothLabel1 == null) {
                break findViews;
            }
            viewId = 2131231069;
            TextView smoothLabel2 = (TextView) ViewLookup.findChildView(view, 2131231069);
            if (smoothLabel2 == null) {
                break findViews;
            }
            viewId = 2131231070;
            TextView smoothLabel3 = (TextView) ViewLookup.findChildView(view, 2131231070);
            if (smoothLabel3 == null) {
                break findViews;
            }
            viewId = 2131231071;
            TextView smoothLabel4 = (TextView) ViewLookup.findChildView(view, 2131231071);
            if (smoothLabel4 == null) {
                break findViews;
            }
            viewId = 2131231072;
            TextView smoothLabel5 = (TextView) ViewLookup.findChildView(view, 2131231072);
            if (smoothLabel5 == null) {
                break findViews;
            }
            viewId = 2131231075;
            // This and the next space are cast to the legacy Space class while the third is cast
            // to android.widget.Space, so each view must be of its own class or the cast throws
            // ClassCastException.
            if ((Space) ViewLookup.findChildView(view, 2131231075) == null) {
                break findViews;
            }
            viewId = 2131231076;
            if ((Space) ViewLookup.findChildView(view, 2131231076) == null) {
                break findViews;
            }
            viewId = 2131231131;
            View toolsDivider = ViewLookup.findChildView(view, 2131231131);
            if (toolsDivider == null) {
                break findViews;
            }
            viewId = 2131231132;
            View toolsBackground = ViewLookup.findChildView(view, 2131231132);
            if (toolsBackground == null) {
                break findViews;
            }
            viewId = 2131231133;
            if ((android.widget.Space) ViewLookup.findChildView(view, 2131231133) == null) {
                break findViews;
            }
            viewId = 2131231142;
            View imageBackground = ViewLookup.findChildView(view, 2131231142);
            if (imageBackground == null) {
                break findViews;
            }
            // The inflated root must be a ConstraintLayout; any other type makes this cast throw.
            ConstraintLayout root = (ConstraintLayout) view;
            FeatherActivityBinding vb = new FeatherActivityBinding(root, headerView, toolbarView, footerBackground, adLayout, backButton,
                    backdropButton, leftDivider, rightDivider, saveButton, helpButton, imageView, navBarSpace, progressBar,
                    smoothLabel0, smoothLabel1, smoothLabel2, smoothLabel3, smoothLabel4, smoothLabel5, toolsDivider,
                    toolsBackground, imageBackground);
            setContentView(root);
            Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
            // The root-level listener is installed only on API 35 and above; below that the root
            // gets no listener here and only the decor view listener set next applies.
            if (Build.VERSION.SDK_INT >= 35) {
                InsetsListener insetsListener = new InsetsListener(22);
                ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
            }
            View decorView = getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            // The decor view listener receives navBarSpace, so window insets are applied to that
            // view.
            decorView.setOnApplyWindowInsetsListener(new NavBarInsetsListener(this, navBarSpace));
            this.binding = vb;
            this.launchSource = savedInstanceState != null ? "restore" : "new";
            String fileNameExtra = getIntent().getStringExtra("fsifn");
            // A missing "fsifn" extra makes this throw, so the activity must be started with the
            // file name in its intent.
            Intrinsics.checkNotNull(fileNameExtra);
            this.imageFileName = fileNameExtra;
            FeatherActivityBinding featherActivityBinding = this.binding;
            // throwUninitializedPropertyAccessException always throws, naming the property, so the
            // null assignment after it is never reached; the same guard repeats before each
            // binding access in this class.
            if (featherActivityBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                featherActivityBinding = null;
            }
            // Each FeatherClickListener gets this activity and a distinct index, 0 to 3, one per
            // button: back, help, save and backdrop.
            featherActivityBinding.backButton.setOnClickListener(new FeatherClickListener(this, 0));
            FeatherActivityBinding featherActivityBinding2 = this.binding;
            if (featherActivityBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                featherActivityBinding2 = null;
            }
            featherActivityBinding2.helpButton.setOnClickListener(new FeatherClickListener(this, 1));
            FeatherActivityBinding featherActivityBinding3 = this.binding;
            if (featherActivityBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                featherActivityBinding3 = null;
            }
            featherActivityBinding3.saveButton.setOnClickListener(new FeatherClickListener(this, 2));
            FeatherActivityBinding featherActivityBinding4 = this.binding;
            if (featherActivityBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                featherActivityBinding4 = null;
            }
            featherActivityBinding4.backdropButton.setOnClickListener(new FeatherClickListener(this, 3));
            // The brightness state is restored before updateBackdrop so the backdrop
            // reflects the saved value rather than the default.
            if (savedInstanceState != null) {
                this.isBright = savedInstanceState.getBoolean("KEY_OF_IS_BRIGHT");
            }
            updateBackdrop();
            FeatherActivityBinding featherActivityBinding5 = this.binding;
            if (featherActivityBinding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                featherActivityBinding5 = null;
            }
            // Touches on the image view go to a FeatherTouchForwarder built with this activity and
            // index 0.
            featherActivityBinding5.imageView.setOnTouchListener(new FeatherTouchForwarder(this, 0));
            FeatherActivityBinding featherActivityBinding6 = this.binding;
            if (featherActivityBinding6 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                featherActivityBinding6 = null;
            }
            this.smoothViews = new View[]{featherActivityBinding6.smoothLabel0, featherActivityBinding6.smoothLabel1, featherActivityBinding6.smoothLabel2, featherActivityBinding6.smoothLabel3, featherActivityBinding6.smoothLabel4, featherActivityBinding6.smoothLabel5};
            int level = 0;
            // Runs for levels 0 through 5, one listener per label, each given its own level index;
            // 6 equals the length of smoothViews.
            while (true) {
                if (level >= 6) {
                    break;
                }
                View[] views = this.smoothViews;
                Intrinsics.checkNotNull(views);
                views[level].setOnClickListener(new FeatherModeClickListener(this, level));
                level++;
            }
            // The saved level is restored after the listeners exist and before
            // updateSmoothSelection, which then validates it.
            if (savedInstanceState != null) {
                this.smoothLevel = savedInstanceState.getInt("KEY_OF_SMOOTH_VALUE");
            }
            updateSmoothSelection();
            FeatherActivityBinding featherActivityBinding11 = this.binding;
            if (featherActivityBinding11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                featherActivityBinding11 = null;
            }
            // Starts loading the banner; onPause, onResume and onDestroy later pause, resume and
            // destroy it.
            featherActivityBinding11.adView.loadAd(this, "ca-app-pub-0000000000000000/0000000000");
            String fileName = this.imageFileName;
            if (fileName == null) {
                Intrinsics.throwUninitializedPropertyAccessException("startImageFileName");
                fileName = null;
            }
            // If the cache has no bitmap under this name the image view is left unset here and
            // hasImageLoaded stays false.
            Bitmap cachedBitmap = BitmapFileCache.getCachedBitmap(fileName);
            if (cachedBitmap != null) {
                FeatherActivityBinding featherActivityBinding12 = this.binding;
                if (featherActivityBinding12 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vb");
                    featherActivityBinding12 = null;
                }
                featherActivityBinding12.imageView.setCurrentBitmap(cachedBitmap);
                this.hasImageLoaded = true;
            }
            OnBackPressedDispatcher onBackPressedDispatcher = getOnBackPressedDispatcher();
            Intrinsics.checkNotNullExpressionValue(onBackPressedDispatcher, "<get-onBackPressedDispatcher>(...)");
            // Registered with this activity as lifecycle owner, so the dispatcher drops the
            // callback once the activity is destroyed.
            onBackPressedDispatcher.addCallback(this, new BackCallback(new BackPressCallback(1, this)));
            return;
        }
        // Reached only through a break above, with viewId naming the first view that was missing.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        FeatherActivityBinding featherActivityBinding = this.binding;
        if (featherActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            featherActivityBinding = null;
        }
        // The banner is destroyed and any showing dialog dismissed before super.onDestroy runs.
        featherActivityBinding.adView.destroyAd();
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        FeatherActivityBinding featherActivityBinding = this.binding;
        if (featherActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            featherActivityBinding = null;
        }
        // The banner is paused before super.onPause runs.
        featherActivityBinding.adView.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        // Controls are re-enabled here only after the first focus has started the load. Before
        // that, onWindowFocusChanged still has to disable them and start the load itself. While a
        // background step or the save runs, they stay off until it ends and gives them back.
        if (this.focusHandled && this.binding.progressView.getVisibility() != View.VISIBLE
                && (this.dialog == null || !this.dialog.isShowing())) {
            setControlsClickable(true);
        }
        FeatherActivityBinding featherActivityBinding = this.binding;
        if (featherActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            featherActivityBinding = null;
        }
        featherActivityBinding.adView.resume();
        // A new interstitial is requested only when no load is running and there is either no ad
        // or the held one is older than expiryMillis; for example, with expiryMillis of 3,600,000,
        // an ad loaded 3,600,001 ms ago is reloaded, while one loaded exactly 3,600,000 ms ago is
        // kept.
        InterstitialAdManager adManager = InterstitialAdManager.Companion.getInstance();
        if (!adManager.loading) {
            if (adManager.ad == null || System.currentTimeMillis() - adManager.loadedAt > adManager.expiryMillis) {
                adManager.loadAd();
            }
        }
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // These keys are the ones onCreate reads back, so renaming one here breaks restoration
        // unless both sides change.
        outState.putInt("KEY_OF_SMOOTH_VALUE", this.smoothLevel);
        outState.putBoolean("KEY_OF_IS_BRIGHT", this.isBright);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Only the first gain of focus starts the load; later focus changes, even after focus was
        // lost, do nothing.
        if (hasFocus && !this.focusHandled) {
            this.focusHandled = true;
            setControlsClickable(false);
            // Shared between the background load step and the UI step that follows it.
            ObjectRef objectRef = new ObjectRef();
            // The load runs off the main thread through runInBackground, which also disables the
            // controls and shows the progress view.
            runInBackground(new FeatherLoadTask(objectRef, this, 0), new FeatherLoadTask(objectRef, this, 1));
        }
    }

    /**
     * All back, help, save and smoothing controls are toggled together. Backdrop controls are
     * not included.
     */
    public final void setControlsClickable(boolean enabled) {
        FeatherActivityBinding featherActivityBinding = this.binding;
        FeatherActivityBinding featherActivityBinding2 = null;
        if (featherActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            featherActivityBinding = null;
        }
        featherActivityBinding.backButton.setClickable(enabled);
        FeatherActivityBinding featherActivityBinding3 = this.binding;
        if (featherActivityBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            featherActivityBinding3 = null;
        }
        featherActivityBinding3.helpButton.setClickable(enabled);
        FeatherActivityBinding featherActivityBinding4 = this.binding;
        if (featherActivityBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            featherActivityBinding4 = null;
        }
        featherActivityBinding4.saveButton.setClickable(enabled);
        FeatherActivityBinding featherActivityBinding5 = this.binding;
        if (featherActivityBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            featherActivityBinding5 = null;
        }
        featherActivityBinding5.smoothLabel0.setClickable(enabled);
        FeatherActivityBinding featherActivityBinding6 = this.binding;
        if (featherActivityBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            featherActivityBinding6 = null;
        }
        featherActivityBinding6.smoothLabel1.setClickable(enabled);
        FeatherActivityBinding featherActivityBinding7 = this.binding;
        if (featherActivityBinding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            featherActivityBinding7 = null;
        }
        featherActivityBinding7.smoothLabel2.setClickable(enabled);
        FeatherActivityBinding featherActivityBinding8 = this.binding;
        if (featherActivityBinding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            featherActivityBinding8 = null;
        }
        featherActivityBinding8.smoothLabel3.setClickable(enabled);
        FeatherActivityBinding featherActivityBinding9 = this.binding;
        if (featherActivityBinding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            featherActivityBinding9 = null;
        }
        featherActivityBinding9.smoothLabel4.setClickable(enabled);
        FeatherActivityBinding featherActivityBinding10 = this.binding;
        if (featherActivityBinding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
        } else {
            featherActivityBinding2 = featherActivityBinding10;
        }
        featherActivityBinding2.smoothLabel5.setClickable(enabled);
    }

    /**
     * Corrects smoothLevel before marking the selection: with six views a restored value of 6 or
     * -1 becomes 1, and then only the label at that index is set selected while all others are
     * cleared.
     */
    public final void updateSmoothSelection() {
        int level = this.smoothLevel;
        // A negative level is reset without touching smoothViews; otherwise smoothViews must
        // already be set or checkNotNull throws.
        if (level < 0) {
            this.smoothLevel = 1;
        } else {
            View[] views = this.smoothViews;
            Intrinsics.checkNotNull(views);
            if (level >= views.length) {
                this.smoothLevel = 1;
            }
        }
        View[] views2 = this.smoothViews;
        Intrinsics.checkNotNull(views2);
        for (int index = 0; index < views2.length; index++) {
            View[] views3 = this.smoothViews;
            Intrinsics.checkNotNull(views3);
            views3[index].setSelected(index == this.smoothLevel);
        }
    }

    /**
     * Writes the smoothed form of sourceBitmap into resultBitmap for the current smoothLevel, on
     * whichever thread calls it; both bitmaps must be non-null.
     */
    public final void smoothImage() {
        Bitmap bitmap = this.sourceBitmap;
        Intrinsics.checkNotNull(bitmap);
        int width = bitmap.getWidth();
        Bitmap bitmap2 = this.sourceBitmap;
        Intrinsics.checkNotNull(bitmap2);
        int height = bitmap2.getHeight();
        // Level 0 copies the source unchanged.
        if (this.smoothLevel == 0) {
            int[] pixels = new int[width * height];
            Bitmap bitmap3 = this.sourceBitmap;
            Intrinsics.checkNotNull(bitmap3);
            bitmap3.getPixels(pixels, 0, width, 0, 0, width, height);
            Bitmap bitmap4 = this.resultBitmap;
            Intrinsics.checkNotNull(bitmap4);
            bitmap4.setPixels(pixels, 0, width, 0, 0, width, height);
            return;
        }
        // The buffer starts as a copy of the source pixels rather than an empty array, so the two
        // arrays agree before the first native call.
        int[] pixels2 = new int[width * height];
        Bitmap bitmap5 = this.sourceBitmap;
        Intrinsics.checkNotNull(bitmap5);
        bitmap5.getPixels(pixels2, 0, width, 0, 0, width, height);
        int[] buffer = pixels2.clone();
        // Each level above 1 adds a spike-removal and 1px clipping pass before the final smoothing.
        for (int level = this.smoothLevel; 1 < level; level--) {
            nativeRemoveSpike(pixels2, buffer, width, height);
            // Copying buffer back into pixels2 after each call makes the next native call receive
            // the previous call's buffer contents as its pixel input.
            System.arraycopy(buffer, 0, pixels2, 0, buffer.length);
            nativeClip1Px(pixels2, buffer, width, height);
            System.arraycopy(buffer, 0, pixels2, 0, buffer.length);
        }
        nativeRemoveSpike(pixels2, buffer, width, height);
        System.arraycopy(buffer, 0, pixels2, 0, buffer.length);
        nativeSmooth(pixels2, buffer, width, height);
        // The result is taken from buffer, since nativeSmooth is the last call and its buffer is
        // not copied back into pixels2.
        Bitmap bitmap6 = this.resultBitmap;
        Intrinsics.checkNotNull(bitmap6);
        bitmap6.setPixels(buffer, 0, width, 0, 0, width, height);
    }

    /**
     * Touches views, so it has to be called on the main thread; each call starts its own thread
     * running a BackgroundTask built from both tasks and this activity.
     */
    public final void runInBackground(Function0 backgroundTask, Function0 uiTask) {
        setControlsClickable(false);
        FeatherActivityBinding featherActivityBinding = this.binding;
        if (featherActivityBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            featherActivityBinding = null;
        }
        // 0 is View.VISIBLE; onResume reads this visibility to decide whether a background step is
        // still running.
        featherActivityBinding.progressView.setVisibility(0);
        new Thread(new BackgroundTask(backgroundTask, this, uiTask, 5)).start();
    }

    /**
     * Callers that change isBright must call this again for the views to follow; onCreate calls it
     * once after restoring the saved value.
     */
    public final void updateBackdrop() {
        FeatherActivityBinding featherActivityBinding;
        FeatherActivityBinding featherActivityBinding2;
        // When isBright is true the backdrop shows the "off" background. Both the backdrop background
        // and the button icon change together.
        if (this.isBright) {
            FeatherActivityBinding featherActivityBinding3 = this.binding;
            if (featherActivityBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                featherActivityBinding3 = null;
            }
            featherActivityBinding3.imageBackground.setBackground(ContextCompat.getDrawable(this, R.drawable.brightness_off_circle_background));
            FeatherActivityBinding featherActivityBinding4 = this.binding;
            if (featherActivityBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("vb");
                featherActivityBinding2 = null;
            } else {
                featherActivityBinding2 = featherActivityBinding4;
            }
            // Only the top drawable is set; the zeros leave the start, end and bottom positions
            // without a drawable.
            featherActivityBinding2.backdropButton.setCompoundDrawablesWithIntrinsicBounds(0, 2131165451, 0, 0);
            return;
        }
        FeatherActivityBinding featherActivityBinding5 = this.binding;
        if (featherActivityBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vb");
            featherActivityBinding = null;
        } else {
            featherActivityBinding = featherActivityBinding5;
        }
        featherActivityBinding.imageBackground.setBackground(ContextCompat.getDrawable(this, R.drawable.brightness_on_circle_background));
        featherActivityBinding.backdropButton.setCompoundDrawablesWithIntrinsicBounds(0, 2131165450, 0, 0);
    }
}
