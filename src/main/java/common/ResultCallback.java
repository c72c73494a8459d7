package common;

import androidx.activity.result.ActivityResultCallback;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * The screens' result callbacks, merged by kind. (kind, activity) is an ActivityResultCallback;
 * (activity, task) is the consent-update failure listener of MainActivity (kind 0). Each screen
 * fills its own kinds.
 */
public final class ResultCallback implements ActivityResultCallback<Object>,
        ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * payload stays null here, so these kinds must never reach the consent failure branch.
     */
    public ResultCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.payload = null;
    }

    /**
     * Always kind 0, so only the consent failure branch uses it; payload must be a Function0 or
     * the cast throws.
     */
    public ResultCallback(Object target, Object payload) {
        this.kind = 0;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (this.kind) {
            case 16:
                // MainActivity's media permission: its onRequestPermissionsResult handles the outcome.
                return;
            case 17:
                // The album list's "select more photos" request: the granted set may have changed.
                ((com.ixdator.android.eraser.AlbumListActivity) this.target).loadAlbums();
                return;
            // Unknown kinds ignore the result.
            default:
                return;
        }
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError error) {
        switch (this.kind) {
            case 0:
                // Without an update the stored consent still applies (MainActionTask kind 0).
                ((kotlin.jvm.functions.Function0) this.payload).invoke();
                return;
            // Any other kind ignores the failure.
            default:
                return;
        }
    }
}
