package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import com.ixdator.android.eraser.R;

import app.eraser.actions.DialogClickListener;
import common.CrashlyticsHolder;

/**
 * App statics R8 merged under a measurement-package name: the feedback mail (l), the full-access
 * check after a granted gallery permission (j) and its dialog (m), the Crashlytics holder (h).
 */
public final class C1_2 {
    private C1_2() {
    }

    /** FirebaseCrashlytics.getInstance(). */
    public static CrashlyticsHolder h() {
        return CrashlyticsHolder.getInstance();
    }

    /** True unless, from API 34, only user-selected photos may be read. */
    public static boolean j(Activity activity) {
        if (Build.VERSION.SDK_INT < 34) {
            return true;
        }
        return activity.checkSelfPermission("android.permission.READ_MEDIA_IMAGES") == 0;
    }

    /** Shows the limited-access dialog, whose button opens this app's settings page. */
    public static AlertDialog m(Activity activity) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.show_limited_access_dialog_title)
                .setMessage(R.string.show_limited_access_dialog_message)
                .setPositiveButton(R.string.show_limited_access_dialog_positive_button_text,
                        new DialogClickListener(activity, 1))
                .create();
        dialog.show();
        return dialog;
    }

    /** Opens a mail app with a feedback mail to the developer; message (may be null) is its body. */
    public static void l(Activity activity, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {activity.getString(R.string.feedback_mail_address)});
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " feedback");
        if (message != null) {
            intent.putExtra(Intent.EXTRA_TEXT, message);
        }
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
