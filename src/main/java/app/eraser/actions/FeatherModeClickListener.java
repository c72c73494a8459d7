package app.eraser.actions;

import android.view.View;

import com.ixdator.android.eraser.FeatherActivity;

public final class FeatherModeClickListener implements View.OnClickListener {
    public final FeatherActivity activity;
    public final int mode;

    public FeatherModeClickListener(FeatherActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = FeatherActivity.DEFAULT_MODE;
        // Tapping the mode already selected does nothing, so smoothing does not rerun.
        if (!view.isSelected()) {
            FeatherActivity activity = this.activity;
            activity.smoothLevel = this.mode;
            activity.updateSmoothSelection();
            activity.setControlsClickable(false);
            // Controls stay locked until the kind 0 callback re-enables them after smoothing in
            // the background.
            activity.runInBackground(new FeatherCallback(activity, 2), new FeatherCallback(activity, 0));
        }
    }
}
