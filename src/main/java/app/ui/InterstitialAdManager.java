/*
 * Process-wide holder for one interstitial ad. loadAd sends a request, and
 * InterstitialLoadCallback stores the ad and its load time. InterstitialEventCallback clears the
 * ad after showing and starts the next load. The state lives in plain fields written by these
 * callbacks.
 */
package app.ui;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import com.ixdator.android.plslibrary.PLsApplication;

import java.util.concurrent.atomic.AtomicBoolean;

public final class InterstitialAdManager
{
	/**
	 * Milliseconds of the last successful load, 0 when no ad is held.
	 */
	public long loadedAt = 0;
	public InterstitialAd ad;
	public boolean loading = false;
	/**
	 * Ten minutes: 10*60*1000 = 600,000 ms.
	 */
	public final long expiryMillis;
	public static final InterstitialAdManagerFactory factory;
	public static InterstitialAdManager instance;
	public static final Companion Companion = new Companion();
	
	/**
	 * The singleton's accessor: made by the factory on first use.
	 */
	public static final class Companion
	{
		public final synchronized InterstitialAdManager getInstance()
		{
			if (instance == null)
				instance = (InterstitialAdManager) factory.invoke();
			return instance;
		}
	}
	
	static
	{
		factory = new InterstitialAdManagerFactory(29);
	}
	
	public InterstitialAdManager()
	{
		expiryMillis = 10 * 60 * 1000;
	}
	
	public final void loadAd()
	{
		InterstitialLoadCallback callback;
		long loadStartTime;
		Context context;
		AtomicBoolean initStarted;
		
		loadStartTime = System.currentTimeMillis();
		
		// Set before the request so a check meanwhile sees a load in progress; the load callback
		// clears it on success or failure.
		loading = true;
		
		context = PLsApplication.appContext;
		initStarted = AdsInitializer.initStarted;
		
		AdRequest.Builder requestBuilder = new AdRequest.Builder();
		callback = new InterstitialLoadCallback(loadStartTime, this);
		
		InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000000", requestBuilder.build(), callback);
	}
}
