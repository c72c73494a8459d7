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

import j1.f_2;
import j1.g_2;
import j1.h_2;
import j1.i;
import j1.k_2;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hosts a single banner ad view, sized from this layout's own measured width.
 */
public class PLsAdaptiveBannerLayout extends FrameLayout
{
  public h_2 adSize;
  public i adView;
  
  public PLsAdaptiveBannerLayout(Context context, AttributeSet attributeSet)
  {
    super(context, attributeSet);
    Intrinsics.checkNotNullParameter(context, "context");
  }
  
  public final void destroyAd()
  {
    // Views are removed before the ad is released. Clearing adView lets a later loadAdView create
    // a new one.
    removeAllViews();
    k_2 ad = adView;
    if(ad != null) ad.a();
    adView = null;
  }
  
  public final void resume()
  {
    k_2 ad = adView;
    if(ad != null) ad.d();
  }
  
  public final void pause()
  {
    k_2 ad = adView;
    if(ad != null) ad.c();
  }
  
  public final void loadAdView(AppCompatActivity baseActivity, String adUnitId)
  {
    // Creates at most one view. Nothing happens until onMeasure has set adSize.
    if(adView == null && adSize != null)
    {
      i view = new i(baseActivity);
      addView(view);

      view.setAdUnitId(adUnitId);

      h_2 size = adSize;
      Intrinsics.checkNotNull(size);
      view.setAdSize(size);

      AtomicBoolean initStarted = AdsInitializer.initStarted;
      f_2 requestBuilder = new f_2(1);

      view.b(new g_2(requestBuilder));
      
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
    
    h_2 defaultAdSize = h_2.i;
    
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
            // Orientation 1 is portrait, where the height is the longer screen dimension.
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
    
    h_2 size;
    if(screenSizeDp == -1)
    {
      // Any missing context, resources, metrics or configuration falls back to this fixed size.
      size = h_2.k;
    }
    else
    {
      // The cap is 15% of the screen dimension, at most 90. The floor of 50 wins even when the cap
      // is lower. For example, 392 dp wide gives round(392/320*50) = 61, and an 800 dp screen caps
      // at 90, so the height is 61.
      int maxHeight = Math.min(90, Math.round(screenSizeDp * 0.15F));
      int height = Math.max(Math.min(widthDp > 655 ? Math.round(widthDp / 728.0F * 90.0F)
          : widthDp > 632 ? 81
          : widthDp > 526 ? Math.round(widthDp / 468.0F * 60.0F)
          : widthDp > 432 ? 68 : Math.round(widthDp / 320.0F * 50.0F), maxHeight), 50);
      size = new h_2(widthDp, height);
    }
    size.d = true;
    adSize = size;
    
    // Pixel height comes from size.b times density, rounded up.
    int heightPx = (int)(float)Math.ceil(size.b * density);
    Intrinsics.checkNotNull(adSize);
    Intrinsics.checkNotNull(adSize);
    Intrinsics.checkNotNull(adSize);
    Intrinsics.checkNotNull(adSize);
    MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(widthPx, heightPx);
    // 1073741824 is MeasureSpec.EXACTLY, so children are measured at exactly heightPx.
    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightPx, 1073741824));
  }
  
  public final void loadAd(final AppCompatActivity activity, String adUnitId)
  {
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(adUnitId, "adUnitId");
    if(adSize != null)
    {
      loadAdView(activity, adUnitId);
      return;
    }
    
    // With no size yet, loading waits until the first global layout.
    getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this, activity, adUnitId));
  }
  
  static
  {
    initialValue = 0;
  }
  public static final int initialValue;
  
}
