package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdator.android.eraser.EraserImageView;
import com.ixdator.android.plslibrary.PLsAdaptiveBannerLayout;

/**
 * View binding of layout activity_save (0x7f0b0020); SaveActivity.onCreate looks the views up
 * and hands them to the constructor.
 */
public final class SaveActivityBinding {
    public final ConstraintLayout rootView;
    public final View backgroundView;
    public final View borderView;
    public final View frameView;
    public final PLsAdaptiveBannerLayout bannerLayout;
    public final TextView shareButton;
    public final TextView shareMoreButton;
    public final TextView whatsAppButton;
    public final TextView backButton;
    public final View dividerView;
    public final TextView homeButton;
    public final TextView openButton;
    public final EraserImageView previewView;
    public final View navBarSpacer;
    public final ProgressBar progressBar;
    public final View topBackground;
    public final View bottomBackground;
    public final View headerView;

    public SaveActivityBinding(ConstraintLayout rootView, View backgroundView, View borderView,
            View frameView, PLsAdaptiveBannerLayout bannerLayout, TextView shareButton,
            TextView shareMoreButton, TextView whatsAppButton, TextView backButton,
            View dividerView, TextView homeButton, TextView openButton,
            EraserImageView previewView, View navBarSpacer, ProgressBar progressBar,
            View topBackground, View bottomBackground, View headerView) {
        this.rootView = rootView;
        this.backgroundView = backgroundView;
        this.borderView = borderView;
        this.frameView = frameView;
        this.bannerLayout = bannerLayout;
        this.shareButton = shareButton;
        this.shareMoreButton = shareMoreButton;
        this.whatsAppButton = whatsAppButton;
        this.backButton = backButton;
        this.dividerView = dividerView;
        this.homeButton = homeButton;
        this.openButton = openButton;
        this.previewView = previewView;
        this.navBarSpacer = navBarSpacer;
        this.progressBar = progressBar;
        this.topBackground = topBackground;
        this.bottomBackground = bottomBackground;
        this.headerView = headerView;
    }
}
