package navigation;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Static helpers that leave the app (old names navigation./launcher.ActivityLauncher, a.a_2.p):
 * the store page, a help page per screen, and this app's store page.
 */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    /** The store app's page for the package, else the same page in the browser. */
    public static void openStorePage(Activity activity, String packageName) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (Throwable ignored) {
            }
        }
    }

    /** This app's store page. */
    public static void open(Activity activity) {
        openStorePage(activity, activity.getPackageName());
    }

    /** The help page of a screen ("eraser", "feather", "save") in the browser. */
    public static void launch(Activity activity, String topic) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://forum.example/help/" + topic)));
        } catch (Throwable ignored) {
        }
    }
}
