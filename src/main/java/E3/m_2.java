package E3;

/** Kotlin's Ref.IntRef. */
public final class m_2 implements java.io.Serializable {
    public int p;
}
