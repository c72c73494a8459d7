package r3;

/** kotlin.Unit under its R8 name: the one value a Function returns when it has none. */
public final class h_2 {
    public static final h_2 a = new h_2();

    private h_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
