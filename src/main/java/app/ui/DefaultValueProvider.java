package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

import providers.ValueProvider;
import kotlin.Unit;

/**
 * Fallback callback for initialisation; it does nothing and returns the unit value.
 */
public final class DefaultValueProvider implements ValueProvider {
    @Override // providers.ValueProvider
    public final Object provideValue() {
        AtomicBoolean started = AdsInitializer.initStarted;
        return Unit.INSTANCE;
    }
}
