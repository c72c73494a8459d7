// Stand-in for Google Mobile Ads' AdRequest, built from its Builder.
package j1;

public final class g_2 {
    public g_2(f_2 builder) {
    }
}
