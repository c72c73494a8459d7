// Stand-in for Google Play services' GoogleApiAvailability: no Play services library is served
// here. It answers from the real PackageManager whether com.google.android.gms is installed at the
// needed version (see GoogleApiAvailabilityLight), and its error dialog is a plain AlertDialog.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

public final class GoogleApiAvailability extends GoogleApiAvailabilityLight {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    private GoogleApiAvailability() {
    }

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return isGooglePlayServicesAvailable(context, GOOGLE_PLAY_SERVICES_VERSION_CODE);
    }

    public Dialog getErrorDialog(Activity activity, int errorCode) {
        if (errorCode == SUCCESS) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage(errorCode == SERVICE_MISSING
                        ? "This app needs Google Play services, which this device lacks."
                        : "This app needs a newer version of Google Play services.")
                .create();
    }
}
