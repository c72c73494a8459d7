package E3;

/** Kotlin's Ref.BooleanRef (also the old lang.ResultHolder / runtime.ResultHolder). */
public final class l_2 implements java.io.Serializable {
    public boolean p;
}
