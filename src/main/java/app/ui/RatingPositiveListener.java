/*
 * Serves two dialog buttons from one class, with the behaviour fixed by the constructor that built
 * it. payload holds either the preferences editor or the message text, and onClick casts it back
 * according to kind.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;


import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import navigation.ActivityLauncher;
import analytics.AnalyticsProvider;

/**
 * Kind 0, set by the editor constructor, marks rating done and opens the store page; kind 1 passes
 * the string payload to ActivityLauncher.sendFeedbackMail and dismisses.
 */
public final class RatingPositiveListener implements DialogInterface.OnClickListener {
    public final AppCompatActivity activity;
    /**
     * Set only by the constructors, and it decides how payload is cast, so kind and payload type
     * must always match.
     */
    public final int kind;
    public final Object payload;

    public RatingPositiveListener(SharedPreferences.Editor payload, AppCompatActivity activity) {
        this.kind = 0;
        this.payload = payload;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                SharedPreferences.Editor editor = (SharedPreferences.Editor) this.payload;
                // The done flag is applied before the store page is opened, so it is saved even if
                // opening the page throws.
                editor.putBoolean("KEY_OF_RATING_IS_DONE", true);
                editor.apply();
                AppCompatActivity activity = this.activity;
                String packageName = activity.getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
                ActivityLauncher.openStorePage(activity, packageName);
                try {
                    AnalyticsProvider.get().logEvent("rating_btn_now", null);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            default:
                AppCompatActivity mailActivity = this.activity;
                String message = (String) this.payload;
                try {
                    // The dialog is dismissed only after sendFeedbackMail returns normally; if it
                    // throws, the error is swallowed and the dialog stays open.
                    ActivityLauncher.sendFeedbackMail(mailActivity, message);
                    dialog.dismiss();
                    return;
                } catch (Throwable ignored) {
                    return;
                }
        }
    }

    /**
     * Builds the kind 1 listener; the message is stored as payload and passed unchanged to
     * sendFeedbackMail.
     */
    public RatingPositiveListener(AppCompatActivity activity, String message) {
        this.kind = 1;
        this.activity = activity;
        this.payload = message;
    }
}
