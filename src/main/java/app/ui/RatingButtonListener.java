/*
 * Handles the rating prompt's two non-positive buttons, chosen by kind. Kind 0 resets the stored
 * rating event count to zero and logs a later-button event. Any other kind marks rating as denied
 * and logs a no-button event. Analytics failures are swallowed, so logging never makes a click
 * throw.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import analytics.AnalyticsProvider;

public final class RatingButtonListener implements DialogInterface.OnClickListener {
    public final SharedPreferences.Editor editor;
    public final int kind;

    public RatingButtonListener(SharedPreferences.Editor editor, int kind) {
        this.kind = kind;
        this.editor = editor;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                SharedPreferences.Editor editor = this.editor;
                editor.putInt("KEY_OF_RATING_EVENT_COUNT", 0);
                // apply writes asynchronously, so the click handler does not wait on disk.
                editor.apply();
                try {
                    AnalyticsProvider.get().logEvent("rating_btn_later", null);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
            default:
                SharedPreferences.Editor deniedEditor = this.editor;
                deniedEditor.putBoolean("KEY_OF_RATING_IS_DENIED", true);
                deniedEditor.apply();
                try {
                    AnalyticsProvider.get().logEvent("rating_btn_no", null);
                    return;
                } catch (Throwable ignored) {
                    return;
                }
        }
    }
}
