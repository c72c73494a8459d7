package app.eraser.actions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog button listeners, merged by kind. Kind 1 opens this app's page in the system settings
 * (permission denied, limited access); kind 2 is the eraser's.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int kind;

    public DialogClickListener(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kinds other than 1 and 2 do nothing.
        switch (this.kind) {
            case 1: {
                // The settings page is addressed by a package URI; the new-task flag lets it open
                // in its own task.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", this.activity.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.activity.startActivity(intent);
                return;
            }
            case 2:
                // Leave the eraser: its work is dropped and the crop screen comes back.
                dialog.dismiss();
                this.activity.finish();
                this.activity.overridePendingTransition(com.ixdator.android.eraser.R.anim.plslibrary_slide_in_left_activity, com.ixdator.android.eraser.R.anim.plslibrary_slide_out_right_activity);
                return;
            default:
                return;
        }
    }
}
