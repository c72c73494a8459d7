package providers;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin's Function0 as the ads code names it: provideValue() is the function; invoke() hands on
 * to it, so a ValueProvider is also a kotlin Function0.
 */
public interface ValueProvider extends Function0<Object> {
    Object provideValue();

    @Override
    default Object invoke() {
        return provideValue();
    }
}
