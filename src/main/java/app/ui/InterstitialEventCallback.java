package app.ui;

import app.eraser.actions.SaveActionTask;

/**
 * Show-lifecycle callbacks; analytics failures are swallowed so they cannot break ad flow.
 */
public final class InterstitialEventCallback extends j1.t_2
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
	public final void a()
	{
		try
		{
			analytics.AnalyticsProvider.get().a(null, "int_ad_m_clicked");
		}
		catch (Throwable ignore)
		{
		}
	}
	
	@Override
	public final void b()
	{
		final InterstitialAdManager adHolder = this.adHolder;
		// A shown ad is spent, so it is dropped and a new load starts before continuing the save.
		adHolder.ad = null;
		adHolder.loadAd();
		
		this.onShown.invoke();
		
		try
		{
			analytics.AnalyticsProvider.get().a(null, "int_ad_m_dismissed");
		}
		catch (Throwable ignore)
		{
		}
	}
	
	@Override
	public final void d(final j1.a_2 adError)
	{
		// Failed show still continues through onFailed so the user's action is not blocked.
		this.adHolder.ad = null;
		this.onFailed.invoke();
		
		try
		{
			analytics.AnalyticsProvider.get().a(null, "int_ad_m_show_fail");
		}
		catch (Throwable ignore)
		{
		}
	}
	
	@Override
	public final void e()
	{
		try
		{
			analytics.AnalyticsProvider.get().a(null, "int_ad_m_impression");
		}
		catch (Throwable ignore)
		{
		}
	}
	
	@Override
	public final void g()
	{
		try
		{
			analytics.AnalyticsProvider.get().a(null, "int_ad_m_show_done");
		}
		catch (Throwable ignore)
		{
		}
	}
}
