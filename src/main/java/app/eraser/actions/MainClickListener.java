package app.eraser.actions;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.ixdator.android.eraser.AlbumListActivity;
import com.ixdator.android.eraser.MainActivity;
import com.ixdator.android.eraser.R;
import util.GalleryAccess;

/**
 * The main screen's text buttons, merged by kind. Kinds 3 and 4 start a new edit from the phone's
 * albums: with the media permission the album list opens (as in
 * MainActivity.onRequestPermissionsResult), without it the permission is requested and
 * onRequestPermissionsResult goes on. Kinds 0 to 2 are the screen's labels; no action for them
 * survives in the code.
 */
public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public MainClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        // Kinds 0 to 2 and any other kind do nothing.
        switch (this.kind) {
            case 3:
            case 4:
                // Read access is checked before full access: without it the permission is
                // requested; with partial access only the limited-access dialog shows.
                if (GalleryAccess.canReadImages(activity)) {
                    if (GalleryAccess.hasFullAccess(activity)) {
                        activity.startActivity(new Intent(activity, AlbumListActivity.class));
                        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim);
                    } else {
                        // Stored on the activity rather than in a local, so the open dialog stays
                        // reachable after this click.
                        activity.permissionDialog = GalleryAccess.showLimitedAccessDialog(activity);
                    }
                } else {
                    // The permission sheet pauses and resumes this screen without an edit in
                    // between, so that one resume needs no cache clear.
                    activity.skipCacheClear = true;
                    // API 33 and later ask for READ_MEDIA_IMAGES; older versions ask for
                    // READ_EXTERNAL_STORAGE.
                    activity.permissionLauncher.launch(Build.VERSION.SDK_INT >= 33
                            ? "android.permission.READ_MEDIA_IMAGES"
                            : "android.permission.READ_EXTERNAL_STORAGE");
                }
                return;
            default:
                return;
        }
    }
}
