/*
 * Global-layout callback that asks an adaptive banner layout to load an ad for the given activity
 * and ad unit once layout has run.
 */
package app.ui;

import android.view.ViewTreeObserver;

import com.ixdator.android.plslibrary.PLsAdaptiveBannerLayout;

import androidx.appcompat.app.AppCompatActivity;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AppCompatActivity activity;
    public final String adUnitId;
    public final PLsAdaptiveBannerLayout banner;

    public BannerLayoutListener(PLsAdaptiveBannerLayout banner, AppCompatActivity activity, String adUnitId) {
        this.banner = banner;
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        int initialValue = PLsAdaptiveBannerLayout.initialValue;
        // Runs on every global layout pass for as long as the listener stays registered, so each
        // pass issues another loadAd call.
        this.banner.loadAd(this.activity, this.adUnitId);
    }
}
