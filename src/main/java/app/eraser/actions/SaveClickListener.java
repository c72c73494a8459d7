/*
 * Routes the save screen's buttons by kind. Back and home set the two flags the screen follows
 * once the interstitial ad ends, then ask it to show the ad. Help opens the "save" help page. The
 * remaining kinds share the saved picture as a PNG stream, either straight to WhatsApp or through
 * the system chooser.
 */
package app.eraser.actions;

import android.content.Intent;
import android.view.View;

import com.ixdator.android.eraser.SaveActivity;

import navigation.ActivityLauncher;

/**
 * Buttons of the save screen: 0 back, 1 home, 2 help, 3 share to WhatsApp, 4 and 5 share through
 * the chooser.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final SaveActivity activity;
    public final int kind;

    public SaveClickListener(SaveActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SaveActivity saveActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Same rule as system back: ignored while the picture is still loading.
                if (!saveActivity.binding.progressBar.isShown()) {
                    // Back finishes this screen after the ad, while home opens the main screen
                    // instead. Each sets one flag true and the other false.
                    saveActivity.finishAfterAd = true;
                    saveActivity.openMainAfterAd = false;
                    saveActivity.showInterstitialAd();
                }
                return;
            case 1:
                saveActivity.finishAfterAd = false;
                saveActivity.openMainAfterAd = true;
                saveActivity.showInterstitialAd();
                return;
            case 2:
                ActivityLauncher.openHelpPage(saveActivity, "save");
                return;
            case 3:
                // If WhatsApp is not installed, startActivity throws, the error is swallowed, and
                // the tap does nothing.
                try {
                    Intent intent = shareIntent(saveActivity);
                    intent.setPackage("com.whatsapp");
                    saveActivity.startActivity(intent);
                } catch (Throwable ignored) {
                }
                return;
            default:
                try {
                    // A null title leaves the chooser with the system's default heading.
                    saveActivity.startActivity(Intent.createChooser(shareIntent(saveActivity), null));
                } catch (Throwable ignored) {
                }
                return;
        }
    }

    private static Intent shareIntent(SaveActivity saveActivity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, saveActivity.sourceUri);
        // The grant lets the app that receives the intent read sourceUri, which it could not open
        // with only the stream extra.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
