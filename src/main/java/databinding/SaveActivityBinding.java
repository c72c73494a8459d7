/*
 * Holds all eighteen views of the save screen as public final fields, each stored one-to-one from
 * the constructor in layout order with no lookup or checks. The three share buttons sit together
 * ahead of the back, home and help buttons.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdator.android.eraser.EraserImageView;
import com.ixdator.android.plslibrary.PLsAdaptiveBannerLayout;

/**
 * View binding of layout activity_save (0x7f0b0020); SaveActivity.onCreate looks the views up
 * and hands them to the constructor. The fields are named after the layout ids, except homeButton
 * (id next_button, it shows "Home") and previewView (id image_view).
 */
public final class SaveActivityBinding {
    public final ConstraintLayout rootView;
    public final View headerView;
    public final View toolbarView;
    public final View footerView;
    public final PLsAdaptiveBannerLayout bannerLayout;
    public final TextView shareButton;
    public final TextView shareMoreButton;
    public final TextView whatsAppButton;
    public final TextView backButton;
    public final View rightDivider;
    /**
     * The crop binding has backButton, rightDivider and nextButton in sequence; here homeButton
     * takes the nextButton slot between rightDivider and helpButton.
     */
    public final TextView homeButton;
    public final TextView helpButton;
    /**
     * Uses the same custom view type that the eraser and feather bindings hold as imageView.
     */
    public final EraserImageView previewView;
    public final View navBarSpacer;
    public final ProgressBar progressBar;
    public final View toolsDivider;
    public final View toolsBackground;
    public final View imageBackground;

    /**
     * Takes eighteen parameters, many of them neighbouring View or TextView arguments. A swapped
     * pair of the same type still compiles, so the order must match the lookups in
     * SaveActivity.onCreate exactly.
     */
    public SaveActivityBinding(ConstraintLayout rootView, View headerView, View toolbarView,
            View footerView, PLsAdaptiveBannerLayout bannerLayout, TextView shareButton,
            TextView shareMoreButton, TextView whatsAppButton, TextView backButton,
            View rightDivider, TextView homeButton, TextView helpButton,
            EraserImageView previewView, View navBarSpacer, ProgressBar progressBar,
            View toolsDivider, View toolsBackground, View imageBackground) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.toolbarView = toolbarView;
        this.footerView = footerView;
        this.bannerLayout = bannerLayout;
        this.shareButton = shareButton;
        this.shareMoreButton = shareMoreButton;
        this.whatsAppButton = whatsAppButton;
        this.backButton = backButton;
        this.rightDivider = rightDivider;
        this.homeButton = homeButton;
        this.helpButton = helpButton;
        this.previewView = previewView;
        this.navBarSpacer = navBarSpacer;
        this.progressBar = progressBar;
        this.toolsDivider = toolsDivider;
        this.toolsBackground = toolsBackground;
        this.imageBackground = imageBackground;
    }
}
