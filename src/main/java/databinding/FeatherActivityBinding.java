/*
 * Keeps fifteen of the feather screen's views as public final fields. The constructor takes all
 * twenty-three views in layout order but drops eight of them: the header, toolbar, footer
 * background, both dividers, nav-bar spacer, tools divider and tools background.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdator.android.eraser.EraserImageView;
import com.ixdator.android.plslibrary.PLsAdaptiveBannerLayout;

/**
 * The views of the feather screen's layout (activity_feather); FeatherActivity looks them up and
 * builds this holder. saveButton is the button with id next_button (it shows "Save"),
 * backdropButton (id background_button) toggles the backdrop, and imageBackground is that backdrop
 * behind the image.
 */
public final class FeatherActivityBinding {
    public final ConstraintLayout root;
    public final PLsAdaptiveBannerLayout adView;
    public final TextView backButton;
    public final TextView backdropButton;
    public final TextView saveButton;
    public final TextView helpButton;
    /**
     * Has the same EraserImageView type that the eraser and save bindings hold.
     */
    public final EraserImageView imageView;
    public final ProgressBar progressView;
    /**
     * The six smoothing labels are separate fields numbered 0 to 5 rather than an array, so any
     * lookup by number has to map it to a field itself.
     */
    public final TextView smoothLabel0;
    public final TextView smoothLabel1;
    public final TextView smoothLabel2;
    public final TextView smoothLabel3;
    public final TextView smoothLabel4;
    public final TextView smoothLabel5;
    public final View imageBackground;

    /**
     * Dropped parameters still have to be passed in their place. Since most of them are plain
     * View, a shifted argument compiles and binds the wrong view to a kept field.
     */
    public FeatherActivityBinding(ConstraintLayout root, View headerView, View toolbarView, View footerBackground,
            PLsAdaptiveBannerLayout adView, TextView backButton, TextView backdropButton, View leftDivider,
            View rightDivider, TextView saveButton, TextView helpButton, EraserImageView imageView,
            View navBarSpace, ProgressBar progressView, TextView smoothLabel0, TextView smoothLabel1,
            TextView smoothLabel2, TextView smoothLabel3, TextView smoothLabel4, TextView smoothLabel5,
            View toolsDivider, View toolsBackground, View imageBackground) {
        this.root = root;
        this.adView = adView;
        this.backButton = backButton;
        this.backdropButton = backdropButton;
        this.saveButton = saveButton;
        this.helpButton = helpButton;
        this.imageView = imageView;
        this.progressView = progressView;
        this.smoothLabel0 = smoothLabel0;
        this.smoothLabel1 = smoothLabel1;
        this.smoothLabel2 = smoothLabel2;
        this.smoothLabel3 = smoothLabel3;
        this.smoothLabel4 = smoothLabel4;
        this.smoothLabel5 = smoothLabel5;
        this.imageBackground = imageBackground;
    }
}
