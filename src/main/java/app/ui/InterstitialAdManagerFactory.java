package app.ui;

import kotlin.jvm.functions.Function0;

/**
 * A merged Kotlin lambda (Function0) by kind; kind 29 makes the InterstitialAdManager singleton.
 */
public final class InterstitialAdManagerFactory implements Function0<Object> {
    public final int kind;

    public InterstitialAdManagerFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // kind is not checked; each call returns a new manager, so there is one only if the caller
        // keeps it.
        return new InterstitialAdManager();
    }
}
