/*
 * On cancel of the rating dialog, resets the stored rating event count to zero, as kind 0 of
 * RatingButtonListener does. It then logs a cancel event, ignoring analytics errors.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import analytics.AnalyticsProvider;

public final class RatingCancelListener implements DialogInterface.OnCancelListener {
    public final SharedPreferences.Editor editor;

    public RatingCancelListener(SharedPreferences.Editor editor) {
        this.editor = editor;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        SharedPreferences.Editor editor = this.editor;
        editor.putInt("KEY_OF_RATING_EVENT_COUNT", 0);
        editor.apply();
        try {
            AnalyticsProvider.get().logEvent("rating_btn_cancel", null);
        } catch (Throwable ignored) {
        }
    }
}
