package app.ui;

/**
 * Stores load outcome on the manager; loadStartTime is accepted but not kept.
 */
public final class InterstitialLoadCallback extends v1.b_2
{
	public final InterstitialAdManager adHolder;
	
	public InterstitialLoadCallback(
		final long loadStartTime,
		final InterstitialAdManager adHolder)
	{
		this.adHolder = adHolder;
	}
	
	@Override
	public final void c(final j1.l_2 adError)
	{
		System.currentTimeMillis();
		
		final InterstitialAdManager adHolder = this.adHolder;
		
		// Failure clears the ad and its time and ends loading so another load can start.
		adHolder.ad = null;
		adHolder.loading = false;
		adHolder.loadedAt = 0;
	}
	
	@Override
	public final void f(final Object loadAdResult)
	{
		final v1.a_2 interstitialAd = (v1.a_2) loadAdResult;
		
		System.currentTimeMillis();
		
		final InterstitialAdManager adHolder = this.adHolder;
		
		adHolder.ad = interstitialAd;
		adHolder.loading = false;
		// Load time lets the manager judge expiry against expiryMillis.
		adHolder.loadedAt = System.currentTimeMillis();
	}
}
