/*
 * Routes clicks from the eraser screen's buttons to the activity, with mode choosing the action.
 * Mode 0 asks to leave and mode 1 opens the help page. Mode 2 moves on to the feather screen with
 * the newest saved state, and any other mode toggles light icons.
 */
package app.eraser.actions;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ui.NoOpClickListener;
import app.ui.RatingPositiveListener;
import kotlin.collections.CollectionsKt;
import com.ixdator.android.eraser.EraserActivity;
import com.ixdator.android.eraser.FeatherActivity;
import com.ixdator.android.eraser.R;
import kotlin.jvm.internal.Intrinsics;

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
                activity.showLeaveDialog();
                return;
            }
            case 1: {
                // The button is made unclickable before the help page opens; nothing here makes it
                // clickable again.
                view.setClickable(false);
                navigation.ActivityLauncher.openHelpPage(activity, "eraser");
                return;
            }
            case 2: {
                view.setClickable(false);
                activity.setControlsClickable(false);
                // Index 0 of undoStack is the newest saved state; getOrNull gives null on an empty
                // stack instead of throwing.
                String fileName = (String) CollectionsKt.getOrNull(activity.undoStack, 0);
                if (fileName != null) {
                    Intent intent = new Intent(activity, FeatherActivity.class);
                    intent.putExtra("fsifn", fileName);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.plslibrary_slide_in_right_activity, R.anim.plslibrary_slide_out_left_activity);
                } else {
                    // The text handed to the dialog's positive-button listener is a fixed prefix
                    // followed by the activity's restoringState value.
                    String message = "eraser_next_fail_" + activity.restoringState;

                    Intrinsics.checkNotNullParameter(message, "mailMessage");
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(2131689600);
                    builder.setCancelable(true);
                    builder.setMessage(2131689598);
                    builder.setPositiveButton(2131689597, new RatingPositiveListener(activity, message));
                    NoOpClickListener cancelListener = new NoOpClickListener();
                    builder.setNegativeButton(2131689594, cancelListener);
                    builder.create().show();
                    // Only the failure path re-enables the controls; on success they stay off
                    // while the feather screen opens.
                    activity.setControlsClickable(true);
                }
                return;
            }
            default:
                // XOR with true flips the flag before the icon is redrawn.
                activity.lightIcons ^= true;
                activity.updateToolIcon();
                new Bundle().putBoolean("bright", activity.lightIcons);
                return;
        }
    }
}
