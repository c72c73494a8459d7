package util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import com.ixdator.android.eraser.R;

import app.eraser.actions.DialogClickListener;

/**
 * The gallery permission checks: whether the app may read images at all, whether it may read all
 * of them, and the dialog that offers the settings page when only some may be read.
 */
public final class GalleryAccess {
    private GalleryAccess() {
    }

    /** True if the app may read gallery images (full or, from API 34, user-selected access). */
    public static boolean canReadImages(Context context) {
        // From API 33 images are read under READ_MEDIA_IMAGES instead of the storage permission.
        if (Build.VERSION.SDK_INT >= 33) {
            if (context.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            // From API 34 a user may grant only chosen photos. That still counts as readable here.
            return Build.VERSION.SDK_INT >= 34
                    && context.checkSelfPermission("android.permission.READ_MEDIA_VISUAL_USER_SELECTED") == PackageManager.PERMISSION_GRANTED;
        }
        // Below API 33 the older storage permission governs.
        return context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /** True unless, from API 34, only user-selected photos may be read. */
    public static boolean hasFullAccess(Activity activity) {
        // Before API 34 there is no partial grant, so any access is full access.
        if (Build.VERSION.SDK_INT < 34) {
            return true;
        }
        // 0 is PackageManager.PERMISSION_GRANTED. With only chosen photos granted,
        // READ_MEDIA_IMAGES stays denied and this is false.
        return activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") == 0;
    }

    /** Shows the limited-access dialog, whose button opens this app's settings page. */
    public static AlertDialog showLimitedAccessDialog(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.show_limited_access_dialog_title)
                .setMessage(R.string.show_limited_access_dialog_message)
                .setPositiveButton(R.string.show_limited_access_dialog_positive_button_text,
                        new DialogClickListener(activity, 1))
                .create();
        // Shown before being returned, so the caller gets a visible dialog it may dismiss.
        dialog.show();
        return dialog;
    }
}
