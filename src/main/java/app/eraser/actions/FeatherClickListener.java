/*
 * Click listener for the feather screen, with the action picked by kind. Kind 0 closes the screen
 * with a slide transition, 1 opens the "feather" help page, and 2 starts a background job behind a
 * progress dialog. Any other kind flips the brightness flag and refreshes the backdrop. Kinds 0 to
 * 2 first make the tapped view unclickable, so a repeated tap cannot start the same action twice.
 */
package app.eraser.actions;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.dispatch.DispatchRunnable;
import app.ui.ProgressDialog;

import com.ixdator.android.eraser.FeatherActivity;
import com.ixdator.android.eraser.R;

import navigation.ActivityLauncher;

public final class FeatherClickListener implements View.OnClickListener {
    public final int kind;
    public final FeatherActivity activity;

    public FeatherClickListener(FeatherActivity featherActivity, int kind) {
        this.kind = kind;
        this.activity = featherActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FeatherActivity featherActivity = this.activity;
        switch (this.kind) {
            case 0:
                view.setClickable(false);
                featherActivity.finish();
                // The two R.anim entries are the finishing transition.
                featherActivity.overridePendingTransition(R.anim.plslibrary_slide_in_left_activity, R.anim.plslibrary_slide_out_right_activity);
                return;
            case 1:
                view.setClickable(false);
                ActivityLauncher.openHelpPage(featherActivity, "feather");
                return;
            case 2:
                view.setClickable(false);
                // Controls are locked and the new dialog is stored in the activity's dialog field
                // before the thread starts. FeatherProgressTask reads that field to deliver
                // progress.
                featherActivity.setControlsClickable(false);
                (featherActivity.dialog = new ProgressDialog(featherActivity)).show();
                // The main-looper handler is passed to the worker, so that it can post back to the
                // UI thread.
                Handler handler = new Handler(Looper.getMainLooper());
                new Thread(new DispatchRunnable(featherActivity, 16, handler)).start();
                return;
            default:
                // Any other kind toggles brightness and updates the backdrop state.
                featherActivity.isBright = !featherActivity.isBright;
                featherActivity.updateBackdrop();
                return;
        }
    }
}
