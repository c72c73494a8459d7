// Stand-in for Google Mobile Ads' BaseAdView: a view that loads banners from a network with no
// fill, so it stays empty. a() destroy, c() pause, d() resume, b(request) loadAd.
package j1;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public abstract class k_2 extends FrameLayout {
    private String adUnitId;
    private h_2 adSize;
    private boolean destroyed;

    protected k_2(Context context) {
        super(context);
    }

    public final void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public final void setAdSize(h_2 adSize) {
        this.adSize = adSize;
    }

    /** loadAd: the request gets no fill, so nothing is shown. */
    public final void b(g_2 request) {
        if (this.destroyed) {
            return;
        }
        Log.i("Ads", "banner " + this.adUnitId + " (" + this.adSize.a + "x" + this.adSize.b + "): no fill");
    }

    public final void a() {
        this.destroyed = true;
    }

    public final void c() {
    }

    public final void d() {
    }
}
