/*
 * Reacts to full-screen events of a shown interstitial. Dismissal clears the held ad, starts
 * loading the next one and runs onShown. A failure to show clears the ad and runs onFailed. Each
 * event is logged as an analytics event.
 */
package app.ui;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.eraser.actions.SaveActionTask;

public final class InterstitialEventCallback extends FullScreenContentCallback
{
	public final InterstitialAdManager adHolder;
	public final SaveActionTask onShown;
	public final SaveActionTask onFailed;
	
	public InterstitialEventCallback(
		final InterstitialAdManager adHolder,
		final SaveActionTask onShown,
		final SaveActionTask onFailed)
	{
		this.adHolder = adHolder;
		this.onShown = onShown;
		this.onFailed = onFailed;
	}

	@Override
	public final void onAdClicked()
	{
		// Logging failures are swallowed in every handler, so analytics cannot interrupt the ad
		// flow.
		try
		{
			analytics.AnalyticsProvider.get().logEvent("int_ad_m_clicked", null);
		}
		catch (Throwable ignore)
		{
		}
	}
	
	@Override
	public final void onAdDismissedFullScreenContent()
	{
		final InterstitialAdManager adHolder = this.adHolder;
		// Cleared so the finished ad is not offered again; the new load refills it.
		adHolder.ad = null;
		adHolder.loadAd();
		
		// Runs after the reload has started, so the continuation does not wait for the next ad.
		this.onShown.invoke();
		
		try
		{
			analytics.AnalyticsProvider.get().logEvent("int_ad_m_dismissed", null);
		}
		catch (Throwable ignore)
		{
		}
	}
	
	@Override
	public final void onAdFailedToShowFullScreenContent(final AdError adError)
	{
		this.adHolder.ad = null;
		// Unlike dismissal, this path starts no new load.
		this.onFailed.invoke();
		
		try
		{
			analytics.AnalyticsProvider.get().logEvent("int_ad_m_show_fail", null);
		}
		catch (Throwable ignore)
		{
		}
	}
	
	@Override
	public final void onAdImpression()
	{
		try
		{
			analytics.AnalyticsProvider.get().logEvent("int_ad_m_impression", null);
		}
		catch (Throwable ignore)
		{
		}
	}
	
	@Override
	public final void onAdShowedFullScreenContent()
	{
		try
		{
			analytics.AnalyticsProvider.get().logEvent("int_ad_m_show_done", null);
		}
		catch (Throwable ignore)
		{
		}
	}
}
