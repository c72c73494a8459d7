package E3;

import checks.NullChecks;

/** Kotlin's Intrinsics under its R8 name; hands on to checks.NullChecks. */
public final class i {
    private i() {
    }

    /** checkNotNull */
    public static void b(Object value) {
        NullChecks.checkNotNull(value);
    }

    /** checkNotNullExpressionValue */
    public static void d(Object value, String expression) {
        NullChecks.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNullParameter */
    public static void e(Object value, String name) {
        NullChecks.checkNotNullParameter(value, name);
    }

    /** throwUninitializedPropertyAccessException */
    public static void g(String name) {
        NullChecks.throwUninitializedPropertyAccessException(name);
    }
}
