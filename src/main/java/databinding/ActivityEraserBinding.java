package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.ixdator.android.eraser.EraserImageView;
import com.ixdator.android.plslibrary.PLsAdaptiveBannerLayout;

/**
 * View binding of layout/activity_eraser. EraserActivity.onCreate looks the views up and passes
 * them in layout order; the names follow the activity (resetButton is back, cancelButton is help,
 * applyButton is next, angleSeekBar is the cursor offset).
 */
public final class ActivityEraserBinding {
    public final ConstraintLayout rootView;
    public final View headerView;
    public final View toolbarView;
    public final View footerView;
    public final PLsAdaptiveBannerLayout adBanner;
    public final TextView aiErrorTextView;
    public final SeekBar autoSeekBar;
    public final Group autoSeekBarLayout;
    public final TextView autoSeekBarLabel;
    public final TextView autoSeekBarValue;
    public final TextView resetButton;
    public final TextView backgroundButton;
    public final View leftDivider;
    public final View rightDivider;
    public final TextView applyButton;
    public final TextView redoCount;
    public final TextView undoCount;
    public final TextView cancelButton;
    public final EraserImageView imageView;
    public final SeekBar magicSeekBar;
    public final Group magicSeekBarLayout;
    public final TextView magicSeekBarLabel;
    public final TextView magicSeekBarValue;
    public final View bottomInsetView;
    public final SeekBar angleSeekBar;
    public final TextView angleSeekBarLabel;
    public final ProgressBar progressBar;
    public final TextView aiTool;
    public final TextView autoTool;
    public final TextView magicTool;
    public final TextView manualTool;
    public final TextView repairTool;
    public final TextView zoomTool;
    public final View toolsDivider;
    public final View toolsBackground;
    public final View backgroundView;
    public final SeekBar widthSeekBar;
    public final Group widthSeekBarLayout;
    public final TextView widthSeekBarLabel;
    public final TextView widthSeekBarValue;

    public ActivityEraserBinding(ConstraintLayout rootView, View headerView, View toolbarView, View footerView,
            PLsAdaptiveBannerLayout adBanner, TextView aiErrorTextView, SeekBar autoSeekBar, Group autoSeekBarLayout,
            TextView autoSeekBarLabel, TextView autoSeekBarValue, TextView resetButton, TextView backgroundButton,
            View leftDivider, View rightDivider, TextView applyButton, TextView redoCount, TextView undoCount,
            TextView cancelButton, EraserImageView imageView, SeekBar magicSeekBar, Group magicSeekBarLayout,
            TextView magicSeekBarLabel, TextView magicSeekBarValue, View bottomInsetView, SeekBar angleSeekBar,
            TextView angleSeekBarLabel, ProgressBar progressBar, TextView aiTool, TextView autoTool, TextView magicTool,
            TextView manualTool, TextView repairTool, TextView zoomTool, View toolsDivider, View toolsBackground,
            View backgroundView, SeekBar widthSeekBar, Group widthSeekBarLayout, TextView widthSeekBarLabel,
            TextView widthSeekBarValue) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.toolbarView = toolbarView;
        this.footerView = footerView;
        this.adBanner = adBanner;
        this.aiErrorTextView = aiErrorTextView;
        this.autoSeekBar = autoSeekBar;
        this.autoSeekBarLayout = autoSeekBarLayout;
        this.autoSeekBarLabel = autoSeekBarLabel;
        this.autoSeekBarValue = autoSeekBarValue;
        this.resetButton = resetButton;
        this.backgroundButton = backgroundButton;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.applyButton = applyButton;
        this.redoCount = redoCount;
        this.undoCount = undoCount;
        this.cancelButton = cancelButton;
        this.imageView = imageView;
        this.magicSeekBar = magicSeekBar;
        this.magicSeekBarLayout = magicSeekBarLayout;
        this.magicSeekBarLabel = magicSeekBarLabel;
        this.magicSeekBarValue = magicSeekBarValue;
        this.bottomInsetView = bottomInsetView;
        this.angleSeekBar = angleSeekBar;
        this.angleSeekBarLabel = angleSeekBarLabel;
        this.progressBar = progressBar;
        this.aiTool = aiTool;
        this.autoTool = autoTool;
        this.magicTool = magicTool;
        this.manualTool = manualTool;
        this.repairTool = repairTool;
        this.zoomTool = zoomTool;
        this.toolsDivider = toolsDivider;
        this.toolsBackground = toolsBackground;
        this.backgroundView = backgroundView;
        this.widthSeekBar = widthSeekBar;
        this.widthSeekBarLayout = widthSeekBarLayout;
        this.widthSeekBarLabel = widthSeekBarLabel;
        this.widthSeekBarValue = widthSeekBarValue;
    }
}
