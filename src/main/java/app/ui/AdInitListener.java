package app.ui;

import providers.ValueProvider;

public final class AdInitListener {
    public final ValueProvider callback;

    /**
     * The start time j is accepted but not kept.
     */
    public AdInitListener(long j, ValueProvider valueProvider) {
        this.callback = valueProvider;
    }
}
