/*
 * Gathers every view of the eraser screen into one object of public final fields: the six tool
 * buttons, the seek bars with their labels and value texts, undo and redo, the navigation buttons
 * and the custom image view. The constructor only stores its forty arguments in the given order;
 * it neither inflates nor checks them.
 */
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
 * them in layout order; the fields take their names from the ids (offsetSeekBar sets the cursor
 * offset, undoButton and redoButton show the counts of their stacks).
 */
public final class ActivityEraserBinding {
    public final ConstraintLayout rootView;
    public final View headerView;
    public final View toolbarView;
    public final View footerView;
    public final PLsAdaptiveBannerLayout bannerLayout;
    public final TextView aiErrorTextView;
    /**
     * autoSeekBar, magicSeekBar and widthSeekBar each come with a Group, a label and a value text,
     * so one setting's views can be shown or hidden together through its Group. offsetSeekBar has
     * only a label, with no Group and no value text.
     */
    public final SeekBar autoSeekBar;
    public final Group autoSeekBarLayout;
    public final TextView autoSeekBarLabel;
    public final TextView autoSeekBarValue;
    public final TextView backButton;
    public final TextView backgroundButton;
    public final View leftDivider;
    public final View rightDivider;
    public final TextView nextButton;
    public final TextView redoButton;
    public final TextView undoButton;
    public final TextView helpButton;
    /**
     * Has the same EraserImageView type that AnimationUpdateListener kind 1 casts its target to
     * and animates.
     */
    public final EraserImageView imageView;
    public final SeekBar magicSeekBar;
    public final Group magicSeekBarLayout;
    public final TextView magicSeekBarLabel;
    public final TextView magicSeekBarValue;
    public final View navBarSpace;
    public final SeekBar offsetSeekBar;
    public final TextView offsetSeekBarLabel;
    public final ProgressBar progressBar;
    /**
     * The six tool fields match the six EraserMode values, but they are listed alphabetically here
     * (ai, auto, magic, manual, repair, zoom), not in the enum's order. Mapping a mode's ordinal
     * to a button cannot rely on field order.
     */
    public final TextView aiTool;
    public final TextView autoTool;
    public final TextView magicTool;
    public final TextView manualTool;
    public final TextView repairTool;
    public final TextView zoomTool;
    public final View toolsDivider;
    public final View toolsBackground;
    public final View imageBackground;
    /**
     * widthSeekBar comes last while the other seek bars come earlier, so field order follows the
     * layout rather than grouping views by kind.
     */
    public final SeekBar widthSeekBar;
    public final Group widthSeekBarLayout;
    public final TextView widthSeekBarLabel;
    public final TextView widthSeekBarValue;

    /**
     * Takes forty parameters in layout order. Many share the type TextView, View or SeekBar, so a
     * swapped pair of same-typed arguments compiles and silently binds the wrong view. Any change
     * to the layout must be matched both here and where EraserActivity builds this object.
     */
    public ActivityEraserBinding(ConstraintLayout rootView, View headerView, View toolbarView, View footerView,
            PLsAdaptiveBannerLayout bannerLayout, TextView aiErrorTextView, SeekBar autoSeekBar, Group autoSeekBarLayout,
            TextView autoSeekBarLabel, TextView autoSeekBarValue, TextView backButton, TextView backgroundButton,
            View leftDivider, View rightDivider, TextView nextButton, TextView redoButton, TextView undoButton,
            TextView helpButton, EraserImageView imageView, SeekBar magicSeekBar, Group magicSeekBarLayout,
            TextView magicSeekBarLabel, TextView magicSeekBarValue, View navBarSpace, SeekBar offsetSeekBar,
            TextView offsetSeekBarLabel, ProgressBar progressBar, TextView aiTool, TextView autoTool, TextView magicTool,
            TextView manualTool, TextView repairTool, TextView zoomTool, View toolsDivider, View toolsBackground,
            View imageBackground, SeekBar widthSeekBar, Group widthSeekBarLayout, TextView widthSeekBarLabel,
            TextView widthSeekBarValue) {
        // All forty assignments copy directly from the parameters, and a null argument stays null
        // in its field.
        this.rootView = rootView;
        this.headerView = headerView;
        this.toolbarView = toolbarView;
        this.footerView = footerView;
        this.bannerLayout = bannerLayout;
        this.aiErrorTextView = aiErrorTextView;
        this.autoSeekBar = autoSeekBar;
        this.autoSeekBarLayout = autoSeekBarLayout;
        this.autoSeekBarLabel = autoSeekBarLabel;
        this.autoSeekBarValue = autoSeekBarValue;
        this.backButton = backButton;
        this.backgroundButton = backgroundButton;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.nextButton = nextButton;
        this.redoButton = redoButton;
        this.undoButton = undoButton;
        this.helpButton = helpButton;
        this.imageView = imageView;
        this.magicSeekBar = magicSeekBar;
        this.magicSeekBarLayout = magicSeekBarLayout;
        this.magicSeekBarLabel = magicSeekBarLabel;
        this.magicSeekBarValue = magicSeekBarValue;
        this.navBarSpace = navBarSpace;
        this.offsetSeekBar = offsetSeekBar;
        this.offsetSeekBarLabel = offsetSeekBarLabel;
        this.progressBar = progressBar;
        this.aiTool = aiTool;
        this.autoTool = autoTool;
        this.magicTool = magicTool;
        this.manualTool = manualTool;
        this.repairTool = repairTool;
        this.zoomTool = zoomTool;
        this.toolsDivider = toolsDivider;
        this.toolsBackground = toolsBackground;
        this.imageBackground = imageBackground;
        this.widthSeekBar = widthSeekBar;
        this.widthSeekBarLayout = widthSeekBarLayout;
        this.widthSeekBarLabel = widthSeekBarLabel;
        this.widthSeekBarValue = widthSeekBarValue;
    }
}
