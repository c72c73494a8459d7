// Stand-in for Google Mobile Ads' BaseAdView: a view that loads banners from a network with no
// fill, so it stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public abstract class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private boolean destroyed;

    protected BaseAdView(Context context) {
        super(context);
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /** The request gets no fill, so nothing is shown. */
    public final void loadAd(AdRequest request) {
        if (this.destroyed) {
            return;
        }
        Log.i("Ads", "banner " + this.adUnitId + " (" + this.adSize.getWidth() + "x" + this.adSize.getHeight() + "): no fill");
    }

    public final void destroy() {
        this.destroyed = true;
    }

    public final void pause() {
    }

    public final void resume() {
    }
}
