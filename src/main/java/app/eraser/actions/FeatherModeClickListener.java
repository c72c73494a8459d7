/*
 * Selecting a smoothing level stores it on the activity and refreshes the selection display. The
 * controls are then locked, and smoothImage runs in the background through a kind 2
 * FeatherCallback, with a kind 0 FeatherCallback repainting and unlocking afterwards.
 */
package app.eraser.actions;

import android.view.View;

import com.ixdator.android.eraser.FeatherActivity;

public final class FeatherModeClickListener implements View.OnClickListener {
    public final FeatherActivity activity;
    public final int level;

    public FeatherModeClickListener(FeatherActivity activity, int level) {
        this.activity = activity;
        this.level = level;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Tapping the level already selected does nothing, so smoothing does not rerun.
        if (!view.isSelected()) {
            FeatherActivity activity = this.activity;
            activity.smoothLevel = this.level;
            activity.updateSmoothSelection();
            // The controls stay locked until the kind 0 callback re-enables them after the
            // smoothing finishes.
            activity.setControlsClickable(false);
            activity.runInBackground(new FeatherCallback(activity, 2), new FeatherCallback(activity, 0));
        }
    }
}
