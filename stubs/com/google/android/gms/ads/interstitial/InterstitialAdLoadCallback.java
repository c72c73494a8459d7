// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback; the loaded ad arrives as an Object, as
// the app's callback takes it.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdLoaded(Object ad) {
    }
}
