// Stand-in for Google Mobile Ads' AdError: the app only passes it on, so it keeps nothing.
package com.google.android.gms.ads;

public class AdError {
    public AdError(int code, String message, String domain) {
    }
}
