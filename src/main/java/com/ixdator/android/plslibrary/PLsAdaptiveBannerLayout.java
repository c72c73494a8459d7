/*
 * Hosts one anchored adaptive banner AdView. onMeasure works out the banner size from the given
 * width and the screen size, and caches it in adSize. loadAd builds the AdView at once if the size
 * is known, and otherwise waits for global layout. pause, resume and destroyAd forward to the
 * AdView when one exists.
 */
package com.ixdator.android.plslibrary;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AdsInitializer;
import app.ui.BannerLayoutListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;

public class PLsAdaptiveBannerLayout extends FrameLayout
{
  public AdSize adSize;
  public AdView adView;
  
  public PLsAdaptiveBannerLayout(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    Intrinsics.checkNotNullParameter(context, "context");
  }
  
  public final void destroyAd()
  {
    // The field is cleared after destroying, so a later loadAdView can build a new view.
    removeAllViews();
    BaseAdView ad = adView;
    if(ad != null) ad.destroy();
    adView = null;
  }
  
  public final void resume()
  {
    BaseAdView ad = adView;
    if(ad != null) ad.resume();
  }
  
  public final void pause()
  {
    BaseAdView ad = adView;
    if(ad != null) ad.pause();
  }
  
  public final void loadAdView(AppCompatActivity baseActivity, String adUnitId)
  {
    // Nothing happens until onMeasure has set adSize, or while an AdView already exists.
    if(adView == null && adSize != null)
    {
      AdView view = new AdView(baseActivity);
      addView(view);

      view.setAdUnitId(adUnitId);

      AdSize size = adSize;
      Intrinsics.checkNotNull(size);
      view.setAdSize(size);

      AtomicBoolean initStarted = AdsInitializer.initStarted;
      AdRequest.Builder requestBuilder = new AdRequest.Builder();

      view.loadAd(requestBuilder.build());
      
      adView = view;
    }
  }
  
  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    float density = getResources().getDisplayMetrics().density;
    
    int widthPx = MeasureSpec.getSize(widthMeasureSpec);
    // Width is converted with density, rounded down. For example, 1080 px at 2.75 gives 392 dp.
    int widthDp = (int)(float)Math.floor(widthPx / density);
    
    Context context = getContext();
    
    AdSize defaultAdSize = AdSize.BANNER;
    
    // Screen size in dp along the current orientation, or -1 when unknown
    int screenSizeDp;
    if(context != null)
    {
      Resources appContextResources
        = (context.getApplicationContext() != null ? context.getApplicationContext() : context)
        .getResources();

      if(appContextResources != null)
      {
        DisplayMetrics appContextDisplayMetrics = appContextResources.getDisplayMetrics();
        if(appContextDisplayMetrics != null)
        {
          Configuration configuration = appContextResources.getConfiguration();
          if(configuration != null)
          {
            // A value of 1 is portrait, which uses the screen height. Any other orientation uses
            // the width. For example, 2400 px tall at 2.75 gives 873 dp.
            if(1 == configuration.orientation)
              screenSizeDp = Math.round(appContextDisplayMetrics.heightPixels / appContextDisplayMetrics.density);
            else
              screenSizeDp = Math.round(appContextDisplayMetrics.widthPixels / appContextDisplayMetrics.density);
          }
          else
          {
            screenSizeDp = -1;
          }
        }
        else
        {
          screenSizeDp = -1;
        }
      }
      else
      {
        screenSizeDp = -1;
      }
    }
    else
    {
      screenSizeDp = -1;
    }
    
    AdSize size;
    if(screenSizeDp == -1)
    {
      size = AdSize.INVALID;
    }
    else
    {
      // The cap is 15% of the screen size, but never more than 90. For 873 dp: min(90,
      // round(130.95)) = 90.
      int maxHeight = Math.min(90, Math.round(screenSizeDp * 0.15F));
      // The width band picks a height, which is then limited to the cap and raised to at least 50.
      // For 392 dp: round(392/320*50) = 61, so the size is 392x61. On a 300 dp screen the cap
      // would be 45, but the floor still gives 50.
      int height = Math.max(Math.min(widthDp > 655 ? Math.round(widthDp / 728.0F * 90.0F)
          : widthDp > 632 ? 81
          : widthDp > 526 ? Math.round(widthDp / 468.0F * 60.0F)
          : widthDp > 432 ? 68 : Math.round(widthDp / 320.0F * 50.0F), maxHeight), 50);
      size = new AdSize(widthDp, height);
    }
    size.anchoredAdaptive = true;
    adSize = size;
    
    // Pixel height comes from the size's height times density, rounded up.
    int heightPx = (int)(float)Math.ceil(size.getHeight() * density);
    Intrinsics.checkNotNull(adSize);
    Intrinsics.checkNotNull(adSize);
    Intrinsics.checkNotNull(adSize);
    Intrinsics.checkNotNull(adSize);
    MeasureSpec.getSize(heightMeasureSpec);
    // Continuing the example, 61 dp at 2.75 gives ceil(167.75) = 168 px. The width stays as the
    // parent gave it.
    setMeasuredDimension(widthPx, heightPx);
    // 1073741824 is MeasureSpec.EXACTLY, so the children are measured at exactly heightPx.
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightPx, 1073741824));
  }
  
  public final void loadAd(final AppCompatActivity activity, String adUnitId)
  {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
    // A cached size means a measure pass has already run. Without one, loading is handed to a
    // global layout listener.
    if(adSize != null)
    {
      loadAdView(activity, adUnitId);
      return;
    }
    
    getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this, activity, adUnitId));
  }
  
  static
  {
    initialValue = 0;
  }
  public static final int initialValue;
  
}
