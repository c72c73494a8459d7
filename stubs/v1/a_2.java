// Stand-in for Google Mobile Ads' InterstitialAd: the network has no fill, so a load always fails
// (on the main thread, with the no-fill error) and no ad is ever handed out.
package v1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import j1.g_2;
import j1.l_2;
import j1.t_2;

public abstract class a_2 {
    /** load(context, adUnitId, request, callback). */
    public static void a(Context context, String adUnitId, g_2 request, final b_2 callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.c(new l_2(l_2.NO_FILL, "No fill."));
            }
        });
    }

    public abstract void setFullScreenContentCallback(t_2 callback);

    public abstract void show(Activity activity);
}
