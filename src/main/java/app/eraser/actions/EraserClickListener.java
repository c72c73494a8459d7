package app.eraser.actions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.ui.NoOpClickListener;
import app.ui.RatingPositiveListener;
import com.ixdator.android.eraser.EraserActivity;
import com.ixdator.android.eraser.FeatherActivity;

public final class EraserClickListener implements View.OnClickListener {

    public final int mode;
    public final EraserActivity activity;

    public EraserClickListener(EraserActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EraserActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                int flag = EraserActivity.INITIAL_FLAG;
                activity.showHelpDialog();
                return;
            }
            case 1: {
                int flag = EraserActivity.INITIAL_FLAG;
                // The clicked view is disabled first so a double tap cannot start a second help
                // request or a second screen change.
                view.setClickable(false);
                a.a_2.p(activity, "eraser");
                return;
            }
            case 2: {
                int flag = EraserActivity.INITIAL_FLAG;
                view.setClickable(false);
                activity.setControlsClickable(false);
                // Index 0 of the undo stack is the newest state, and it is the file passed on to
                // the feather screen.
                String fileName = (String) s3.i.F(activity.undoStack, 0);
                if (fileName != null) {
                    int featherFlag = FeatherActivity.DEFAULT_MODE;
                    Intent intent = new Intent(activity, FeatherActivity.class);
                    intent.putExtra("fsifn", fileName);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(2130771995, 2130771996);
                } else {
                    // The failure message includes the restoring state, so reports can tell the
                    // cases apart.
                    String message = "eraser_next_fail_" + activity.restoringState;

                    E3.i.e(message, "mailMessage");
                    G2.n_2 builder = new G2.n_2(activity);
                    builder.f(2131689600);
                    h.c_2 params = (h.c_2) builder.r;
                    params.m = true;
                    params.f = params.a.getText(2131689598);
                    builder.e(2131689597, new RatingPositiveListener(activity, message));
                    NoOpClickListener cancelListener = new NoOpClickListener();
                    params.k = params.a.getText(2131689594);
                    params.l = cancelListener;
                    builder.a().show();
                    // The controls are turned on again only on failure; on success the new screen
                    // takes over.
                    activity.setControlsClickable(true);
                }
                return;
            }
            default:
                // Flips between light and dark tool icons.
                activity.lightIcons ^= true;
                activity.updateToolIcon();
                new Bundle().putBoolean("bright", activity.lightIcons);
                return;
        }
    }
}
