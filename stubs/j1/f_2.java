// Stand-in for Google Mobile Ads' AdRequest.Builder (the int is R8's merge tag).
package j1;

public final class f_2 {
    public f_2(int tag) {
    }
}
