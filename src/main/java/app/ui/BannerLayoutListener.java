package app.ui;

import android.view.ViewTreeObserver;

import com.ixdator.android.plslibrary.PLsAdaptiveBannerLayout;

import base.BaseActivity;

/**
 * Loads the banner on a layout pass, when the layout has its size for an adaptive ad.
 */
public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BaseActivity activity;
    public final String adUnitId;
    public final PLsAdaptiveBannerLayout banner;

    public BannerLayoutListener(PLsAdaptiveBannerLayout pLsAdaptiveBannerLayout, BaseActivity baseActivity, String str) {
        this.banner = pLsAdaptiveBannerLayout;
        this.activity = baseActivity;
        this.adUnitId = str;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Reading the static also triggers the class's static initialisation before loadAd.
        int i = PLsAdaptiveBannerLayout.loadState;
        this.banner.loadAd(this.activity, this.adUnitId);
    }
}
