package D3;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin's Function0 under its R8 name, whose single method is a(); invoke() hands on to it, so
 * every D3.a_2 is also a kotlin Function0.
 */
public interface a_2 extends Function0<Object> {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
