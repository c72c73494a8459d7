/*
 * Shows the picture named by the launching intent's data URI in a crop view, alongside back, help
 * and next buttons, a status message, a progress bar and a banner ad. onCreate builds the view
 * binding, sets the insets, click and back-press listeners, restores the crop rectangle and copied
 * path from saved state, and leaves the controls disabled. The image is loaded when the window
 * first gains focus: runTaskWithProgress disables the controls, shows the progress bar and starts
 * a thread running a BackgroundTask, and the loader passed to it shares an ObjectRef with the
 * follow-up loader. The imageLoaded flag decides whether onResume re-enables the controls and
 * whether focus starts another load. Each resume also starts a cache-clear task on a new thread,
 * and the banner is paused, resumed and destroyed along with the activity.
 */
package com.ixdator.android.eraser;

import insets.InsetsListener;

import app.dispatch.DispatchRunnable;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Ref.ObjectRef;

import tasks.BackgroundTask;

import androidx.core.view.ViewCompat;

import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import backpress.BackCallback;

import androidx.activity.OnBackPressedDispatcher;

import databinding.ActivityCropBinding;
import com.ixdator.android.plslibrary.PLsAdaptiveBannerLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import app.eraser.actions.BackPressCallback;
import app.eraser.actions.CacheClearTask;
import app.eraser.actions.CropClickListener;
import app.eraser.actions.CropImageLoader;
import app.eraser.actions.FadeUpdateListener;

import animation.FadeListener;

import app.ui.AdsInitializer;
import app.ui.NavBarInsetsListener;
import finder.ViewLookup;

public final class CropActivity extends AppCompatActivity {

    /**
     * onWindowFocusChanged passes INITIAL_FLAG + 1, which is 1, as the last argument of the second
     * CropImageLoader.
     */
    public static final int INITIAL_FLAG = 0;

    /**
     * Read from the intent's data in onCreate; because of the requireNonNull check there, an
     * intent without data makes onCreate throw a NullPointerException.
     */
    public Uri imageUri;
    /**
     * Null on a fresh start until it is assigned; onCreate restores it from
     * RESTORE_KEY_COPIED_PATH, and onSaveInstanceState writes it back only when it is non-null.
     */
    public String copiedPath;
    /**
     * onResume reads this to decide whether to re-enable the controls, and onWindowFocusChanged
     * reads it to skip loading; while it is false, onResume leaves the controls as they are.
     */
    public boolean imageLoaded;
    /**
     * Assigned in onCreate only after every view lookup succeeds; the lifecycle methods and
     * helpers dereference it, so they rely on onCreate having completed.
     */
    public ActivityCropBinding binding;
    /**
     * Set to true in onResume just before the cache-clear thread is started.
     */
    public boolean clearingCache;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Enables or disables the back, help and next buttons together with the crop view, so they
     * always share one state.
     */
    public final void setControlsEnabled(boolean enabled) {
        TextView textView = binding.backButton;
        textView.setEnabled(enabled);

        textView = binding.helpButton;
        textView.setEnabled(enabled);

        textView = binding.nextButton;
        textView.setEnabled(enabled);

        CropImageView cropImageView = binding.imageView;
        cropImageView.setEnabled(enabled);
    }

    public final void showStatusText() {
        // The status message fades in from alpha 0 to 1 over 500 ms; the help and next buttons
        // are hidden first and all controls disabled, so only the message stays visible.
        setControlsEnabled(false);
        binding.helpButton.setVisibility(View.GONE);
        binding.nextButton.setVisibility(View.GONE);

        // Replaces whichever message onCreate set, whether that was the fresh-start text or the
        // restoring text, with the loading text.
        String msg = getString(R.string.crop_page_loading);
        binding.messageText.setText(msg);
        binding.messageText.setVisibility(View.VISIBLE);
        // Alpha is set to 0 before the animator starts, so the message does not appear at full
        // opacity for a frame before the fade begins.
        binding.messageText.setAlpha(0);

        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        // AccelerateInterpolator with its default factor squares the elapsed fraction, so at 250
        // of the 500 ms the value given to the update listener is 0.25 rather than 0.5.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.setDuration(500L);
        animator.addUpdateListener(new FadeUpdateListener(this, 0));
        animator.addListener(new FadeListener(1, this));
        animator.start();
    }

    public final void runTaskWithProgress(Function0 task, Function0 uiRunnable) {
        // The controls are disabled and the progress bar shown on the calling thread before the
        // worker starts, so the UI is already busy when the task begins; onWindowFocusChanged
        // treats a visible progress bar as a load in progress.
        setControlsEnabled(false);
        binding.progressBar.setVisibility(View.VISIBLE);

        (new Thread(new BackgroundTask(task, this, uiRunnable, 2))).start();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Ads are initialized before the layout is inflated, so this has happened before loadAd is
        // called on the banner.
        AdsInitializer.initializeDefault();
        // The layout is inflated with no parent and without attaching, so its root is later cast
        // to ConstraintLayout and passed to setContentView directly; a root of any other type
        // makes the cast throw a ClassCastException.
        View contentView = getLayoutInflater().inflate(2131427356, null, false);

        // Look up every view of the layout; the first missing one aborts with its resource name.
        int missingId = 2131230787;
        View headerView = ViewLookup.findChildView(contentView, 2131230787);
        if (headerView != null) {
            missingId = 2131230788;
            View toolbarView = ViewLookup.findChildView(contentView, 2131230788);
            if (toolbarView != null) {
                missingId = 2131230789;
                View footerView = ViewLookup.findChildView(contentView, 2131230789);
                if (footerView != null) {
                    missingId = 2131230791;
                    PLsAdaptiveBannerLayout bannerLayout = (PLsAdaptiveBannerLayout) ViewLookup.findChildView(contentView, 2131230791);
                    if (bannerLayout != null) {
                        missingId = 2131230821;
                        TextView backButton = (TextView) ViewLookup.findChildView(contentView, 2131230821);
                        if (backButton != null) {
                            missingId = 2131230832;
                            View rightDivider = ViewLookup.findChildView(contentView, 2131230832);
                            // Each lookup sets missingId before the lookup, so when a view is
                            // absent the exception at the end reports the resource name of the
                            // first absent view.
                            if (rightDivider != null) {
                                missingId = 2131230884;
                                TextView nextButton = (TextView) ViewLookup.findChildView(contentView, 2131230884);
                                if (nextButton != null) {
                                    missingId = 2131230902;
                                    TextView messageText = (TextView) ViewLookup.findChildView(contentView, 2131230902);
                                    if (messageText != null) {
                                        missingId = 2131230924;
                                        TextView helpButton = (TextView) ViewLookup.findChildView(contentView, 2131230924);
                                        if (helpButton != null) {
                                            missingId = 2131230939;
                                            CropImageView cropImageView = (CropImageView) ViewLookup.findChildView(contentView, 2131230939);
                                            if (cropImageView != null) {
                                                missingId = 2131230966;
                                                View navBarSpace = ViewLookup.findChildView(contentView, 2131230966);
                                                if (navBarSpace != null) {
                                                    missingId = 2131230969;
                                                    // The view looked up here, like those at the three
                                                    // Space lookups below, is only checked for presence
                                                    // and is not passed to the binding.
                                                    if ((TextView) ViewLookup.findChildView(contentView, 2131230969) != null) {
                                                        missingId = 2131231017;
                                                        ProgressBar progressBar = (ProgressBar) ViewLookup.findChildView(contentView, 2131231017);
                                                        if (progressBar != null) {
                                                            missingId = 2131231075;
                                                            if ((Space) ViewLookup.findChildView(contentView, 2131231075) != null) {
                                                                missingId = 2131231076;
                                                                if ((Space) ViewLookup.findChildView(contentView, 2131231076) != null) {
                                                                    missingId = 2131231131;
                                                                    View toolsDivider = ViewLookup.findChildView(contentView, 2131231131);
                                                                    if (toolsDivider != null) {
                                                                        missingId = 2131231132;
                                                                        View toolsBackground = ViewLookup.findChildView(contentView, 2131231132);
                                                                        if (toolsBackground != null) {
                                                                            missingId = 2131231133;
                                                                            if ((Space) ViewLookup.findChildView(contentView, 2131231133) != null) {
                                                                                missingId = 2131231142;
                                                                                View imageBackground = ViewLookup.findChildView(contentView, 2131231142);
                                                                                if (imageBackground != null) {
                                                                                    ConstraintLayout root = (ConstraintLayout) contentView;
                                                                                    // The arguments are positional, so their order has
                                                                                    // to match the parameter order of the
                                                                                    // ActivityCropBinding constructor.
                                                                                    ActivityCropBinding viewBinding = new ActivityCropBinding(root,
                                                                                            headerView, toolbarView, footerView, bannerLayout, backButton,
                                                                                            rightDivider, nextButton, messageText, helpButton, cropImageView,
                                                                                            navBarSpace, progressBar, toolsDivider, toolsBackground, imageBackground);
                                                                                    setContentView(root);

                                                                                    // On API 35 and above, an InsetsListener is also set
                                                                                    // on the root through ViewCompat; on lower versions
                                                                                    // only the decor view listener below is installed.
                                                                                    if (Build.VERSION.SDK_INT >= 35) {
                                                                                        InsetsListener insetsListener = new InsetsListener(22);
                                                                                        ViewCompat.setOnApplyWindowInsetsListener(root, insetsListener);
                                                                                    }

                                                                                    Window window = getWindow();
                                                                                    View rootView = window.getDecorView();

                                                                                    // The decor view listener is given navBarSpace so
                                                                                    // that view can be adjusted for the navigation bar
                                                                                    // insets.
                                                                                    rootView.setOnApplyWindowInsetsListener(new NavBarInsetsListener(this, navBarSpace));
                                                                                    // The field is assigned only at this point, after
                                                                                    // the content view and inset listeners are in place,
                                                                                    // so a layout missing a view leaves binding null and
                                                                                    // the activity fails before any other method uses
                                                                                    // it.
                                                                                    binding = viewBinding;

                                                                                    imageUri = getIntent().getData();
                                                                                    Objects.requireNonNull(imageUri);
                                                                                    imageUri.toString();

                                                                                    imageUri.toString();

                                                                                    // A non-null bundle means the activity is being
                                                                                    // recreated, so the restoring text is shown and the
                                                                                    // saved crop rectangle and copied path are read
                                                                                    // back.
                                                                                    if (savedInstanceState != null) {
                                                                                        String msg = getString(R.string.crop_page_restoring);
                                                                                        binding.messageText.setText(msg);

                                                                                        try {
                                                                                            // A missing key yields null, which is passed on as
                                                                                            // is; a value of another type throws a
                                                                                            // ClassCastException, which is caught so that null
                                                                                            // is passed instead and the crop view starts without
                                                                                            // a saved rectangle.
                                                                                            RectF relativeRect = (RectF) savedInstanceState.get("RESTORE_KEY_RELATIVE_RECT_F");
                                                                                            binding.imageView.setRelativeRectFtoRestore(relativeRect);
                                                                                        } catch (Throwable error) {
                                                                                            binding.imageView.setRelativeRectFtoRestore(null);
                                                                                        }

                                                                                        try {
                                                                                            // getString returns null when the key was never
                                                                                            // saved, which leaves copiedPath null, the same as
                                                                                            // on a fresh start.
                                                                                            copiedPath = savedInstanceState.getString("RESTORE_KEY_COPIED_PATH");
                                                                                        } catch (Throwable ignored) {
                                                                                        }

                                                                                    } else {
                                                                                        String msg = getString(R.string.crop_page_message);
                                                                                        binding.messageText.setText(msg);
                                                                                    }

                                                                                    // The same listener class is built for all three
                                                                                    // buttons with a different integer: 0 for back, 1
                                                                                    // for help and 2 for next.
                                                                                    binding.backButton.setOnClickListener(new CropClickListener(this, 0));
                                                                                    binding.helpButton.setOnClickListener(new CropClickListener(this, 1));
                                                                                    binding.nextButton.setOnClickListener(new CropClickListener(this, 2));

                                                                                    binding.bannerLayout.loadAd(this, "ca-app-pub-0000000000000000/0000000000");
                                                                                    // The controls stay disabled after creation;
                                                                                    // onResume re-enables them only once imageLoaded is
                                                                                    // true, and the first focus gain starts the load.
                                                                                    setControlsEnabled(false);

                                                                                    OnBackPressedDispatcher dispatcher = getOnBackPressedDispatcher();
                                                                                    BackPressCallback backPressAction = new BackPressCallback(0, this);
                                                                                    // Because the callback is registered with the
                                                                                    // activity as lifecycle owner, the dispatcher
                                                                                    // removes it when the activity is destroyed;
                                                                                    // BackCallback wraps the BackPressCallback built
                                                                                    // with 0 and this activity.
                                                                                    dispatcher.addCallback(this, new BackCallback(backPressAction));
                                                                                    // The return skips the exception below, which is
                                                                                    // reached only when one of the lookups returned
                                                                                    // null.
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the ID of the first absent view into its full package, type and
        // entry name for the exception message.
        String resourceName = contentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroy() {
        // The banner's ad is destroyed before super.onDestroy, while binding still refers to the
        // banner layout.
        binding.bannerLayout.destroyAd();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The banner is paused before the activity's own pause handling runs, and resumed again in
        // onResume.
        binding.bannerLayout.pause();
        super.onPause();
    }

    @Override
    public final void onResume() {
        // runTaskWithProgress or showStatusText may have disabled the controls, so they are
        // re-enabled here only once the image has loaded.
        if (imageLoaded) {
            setControlsEnabled(true);
        }

        binding.bannerLayout.resume();

        // The timestamp is taken on the main thread before the worker starts and is passed to
        // CacheClearTask together with 0.
        final long TIMESTAMP = System.currentTimeMillis();
        clearingCache = true;

        CacheClearTask cacheClearTask = new CacheClearTask(this, TIMESTAMP, 0);
        Handler handler = new Handler(Looper.getMainLooper());
        // A new thread is started on every resume, so quick pause and resume cycles can leave
        // several cache-clear threads running at once; DispatchRunnable receives a main-looper
        // handler, the value 19 and the task.
        new Thread(new DispatchRunnable(handler, 19, cacheClearTask)).start();
        super.onResume();
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle outState) {
        try {
            // If reading the crop rectangle throws, nothing is stored under the key, and the
            // restore in onCreate then passes null to the crop view.
            RectF relativeRect = binding.imageView.getRelativeRectFtoCrop();
            outState.putParcelable("RESTORE_KEY_RELATIVE_RECT_F", relativeRect);
        } catch (Throwable ignored) {
        }

        try {
            // A null path is not stored, so after recreation getString finds no key and copiedPath
            // stays null.
            if (copiedPath != null) {
                outState.putString("RESTORE_KEY_COPIED_PATH", copiedPath);
            }
        } catch (Throwable ignored) {
        }

        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window focus can be gained many times, for example after a dialog closes; the
        // imageLoaded check keeps the image from being loaded again once loading has succeeded,
        // and the progress bar, shown while a load runs, from being loaded twice at once.
        if (hasFocus && !imageLoaded && binding.progressBar.getVisibility() != View.VISIBLE) {
            setControlsEnabled(false);
            // The holder's element starts as null and stays null until the loader running on the
            // background thread stores the loaded image in it.
            ObjectRef imageHolder = new ObjectRef();
            // The first CropImageLoader runs on the background thread and the second is passed to
            // BackgroundTask with it; both share one ObjectRef, through which the loaded image
            // is handed over.
            runTaskWithProgress(
                    new CropImageLoader(this, imageHolder),
                    new CropImageLoader(imageHolder, this, INITIAL_FLAG + 1)
            );
        }
    }
}
