/*
 * Holds the crop screen's views as public final fields so they are reached without repeated
 * lookups. The constructor only stores what it is given; nothing here inflates views, looks them
 * up or checks for null.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixdator.android.eraser.CropImageView;
import com.ixdator.android.plslibrary.PLsAdaptiveBannerLayout;

/**
 * View binding of the crop screen's layout (activity_crop); the fields follow the constructor
 * order, which is the order CropActivity looks the views up in, and take their names from the ids.
 */
public final class ActivityCropBinding {
    public final ConstraintLayout root;
    public final View headerView;
    public final View toolbarView;
    public final View footerView;
    public final PLsAdaptiveBannerLayout bannerLayout;
    public final TextView backButton;
    public final View rightDivider;
    public final TextView nextButton;
    public final TextView messageText;
    public final TextView helpButton;
    public final CropImageView imageView;
    public final View navBarSpace;
    public final ProgressBar progressBar;
    public final View toolsDivider;
    public final View toolsBackground;
    public final View imageBackground;

    /**
     * Takes sixteen parameters and keeps all of them. Several share the View or TextView type, so
     * swapping two arguments of the same type still compiles and binds the wrong view. The call
     * must therefore match this order exactly.
     */
    public ActivityCropBinding(ConstraintLayout root, View headerView, View toolbarView, View footerView,
            PLsAdaptiveBannerLayout bannerLayout, TextView backButton, View rightDivider, TextView nextButton,
            TextView messageText, TextView helpButton, CropImageView imageView, View navBarSpace,
            ProgressBar progressBar, View toolsDivider, View toolsBackground, View imageBackground) {
        // Each field is assigned from the parameter of the same name with no null check, so a null
        // argument is kept as null.
        this.root = root;
        this.headerView = headerView;
        this.toolbarView = toolbarView;
        this.footerView = footerView;
        this.bannerLayout = bannerLayout;
        this.backButton = backButton;
        this.rightDivider = rightDivider;
        this.nextButton = nextButton;
        this.messageText = messageText;
        this.helpButton = helpButton;
        this.imageView = imageView;
        this.navBarSpace = navBarSpace;
        this.progressBar = progressBar;
        this.toolsDivider = toolsDivider;
        this.toolsBackground = toolsBackground;
        this.imageBackground = imageBackground;
    }
}
