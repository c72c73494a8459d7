package c2;

import app.ui.InterstitialAdManager;
import kotlin.jvm.functions.Function0;

/**
 * A merged Kotlin lambda (Function0) by kind; kind 29 makes the InterstitialAdManager singleton.
 */
public final class D_2 implements Function0<Object> {
    public final int kind;

    public D_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new InterstitialAdManager();
    }
}
