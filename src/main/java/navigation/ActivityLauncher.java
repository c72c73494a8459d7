package navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.ixdator.android.eraser.R;

/**
 * Static helpers that leave the app: the store page, a help page per screen, this app's store page
 * and the feedback mail.
 */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    /** The store app's page for the package, else the same page in the browser. */
    public static void openStorePage(Activity activity, String packageName) {
        // The market scheme opens only in a store app. Without one, startActivity throws
        // ActivityNotFoundException, and the same page is tried in the browser instead.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            // A failure of the browser fallback is swallowed too, so the call then does nothing.
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (Throwable ignored) {
            }
        }
    }

    /** This app's store page. */
    public static void openOwnStorePage(Activity activity) {
        openStorePage(activity, activity.getPackageName());
    }

    /** The help page of a screen ("eraser", "feather", "save") in the browser. */
    public static void openHelpPage(Activity activity, String topic) {
        // Any failure to open the page, such as having no browser, is swallowed.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://forum.example/help/" + topic)));
        } catch (Throwable ignored) {
        }
    }

    /** Opens a mail app with a feedback mail to the developer; message (may be null) is its body. */
    public static void sendFeedbackMail(Activity activity, String message) {
        // A bare "mailto:" with ACTION_SENDTO lets only mail apps answer. The recipient comes from
        // EXTRA_EMAIL instead of the URI.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[] {activity.getString(R.string.feedback_mail_address)});
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " feedback");
        // A null message leaves the body empty rather than putting a null extra.
        if (message != null) {
            intent.putExtra(Intent.EXTRA_TEXT, message);
        }
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
