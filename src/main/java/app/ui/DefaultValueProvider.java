package app.ui;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Fallback callback for initialisation; it does nothing and returns the unit value.
 */
public final class DefaultValueProvider implements Function0 {
    @Override // Function0
    public final Object invoke() {
        AtomicBoolean started = AdsInitializer.initStarted;
        return Unit.INSTANCE;
    }
}
