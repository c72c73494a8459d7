package app.ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import providers.ValueProvider;

public final class AdInitListener implements OnInitializationCompleteListener {
    public final ValueProvider callback;

    /**
     * The start time j is accepted but not kept.
     */
    public AdInitListener(long j, ValueProvider valueProvider) {
        this.callback = valueProvider;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        this.callback.provideValue();
    }
}
