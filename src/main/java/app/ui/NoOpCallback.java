package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

/**
 * Callback for initialisation when nothing waits for it (AdsInitializer.initializeDefault); it does
 * nothing and returns the unit value.
 */
public final class NoOpCallback implements Function0 {
    @Override // Function0
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
