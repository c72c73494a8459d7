/*
 * Receives the result of InterstitialAdManager.loadAd and writes it back into the manager: the ad
 * and its load time on success, cleared fields on failure. Both paths end the loading state.
 */
package app.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback
{
	public final InterstitialAdManager adHolder;
	
	public InterstitialLoadCallback(
		final long loadStartTime,
		final InterstitialAdManager adHolder)
	{
		this.adHolder = adHolder;
	}
	
	@Override
	public final void onAdFailedToLoad(final LoadAdError adError)
	{
		System.currentTimeMillis();
		
		final InterstitialAdManager adHolder = this.adHolder;
		
		adHolder.ad = null;
		adHolder.loading = false;
		// 0 marks that no ad is held.
		adHolder.loadedAt = 0;
	}
	
	@Override
	public final void onAdLoaded(final Object loadAdResult)
	{
		final InterstitialAd interstitialAd = (InterstitialAd) loadAdResult;
		
		System.currentTimeMillis();
		
		final InterstitialAdManager adHolder = this.adHolder;
		
		adHolder.ad = interstitialAd;
		adHolder.loading = false;
		// Stamped on arrival, so the ad's age counts from now rather than from the request.
		adHolder.loadedAt = System.currentTimeMillis();
	}
}
