// Stand-in for Google Play services' availability check (GoogleApiAvailability): no Play services
// library is served here. It answers from the real PackageManager whether com.google.android.gms is
// installed at the needed version, and its error dialog is a plain AlertDialog.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import playservices.ServicesAvailability;
import playservices.ServicesVersion;

public final class c {
    private static final c INSTANCE = new c();

    public static c a() {
        return INSTANCE;
    }

    public int a(Context context) {
        return ServicesAvailability.INSTANCE.isServicesAvailable(context, ServicesVersion.VERSION_CODE);
    }

    public Dialog a(Activity activity, int code) {
        if (code == 0) {
            return null;
        }
        return new AlertDialog.Builder(activity)
                .setTitle("Google Play services")
                .setMessage(code == ServicesAvailability.SERVICE_MISSING
                        ? "This app needs Google Play services, which this device lacks."
                        : "This app needs a newer version of Google Play services.")
                .create();
    }
}
