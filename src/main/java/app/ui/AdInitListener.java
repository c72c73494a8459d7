/*
 * Adapts a no-argument callback to the ad SDK's initialization-complete listener, so the callback
 * runs once the SDK reports it has finished initializing; the reported status is not examined.
 */
package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.jvm.functions.Function0;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final Function0 callback;

    /**
     * The given start time is accepted but not kept.
     */
    public AdInitListener(long startTime, Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        this.callback.invoke();
    }
}
