package E3;

/** Kotlin's Ref.ObjectRef (also the old E3.ImageHolder, runtime.ObjectRef, refs.ValueHolder). */
public final class o_2 implements java.io.Serializable {
    public Object p;
}
