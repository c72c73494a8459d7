// Stand-in for Google Mobile Ads' AdSize: width and height in dp, and the anchored-adaptive flag.
package j1;

public final class h_2 {
    /** BANNER (320x50). */
    public static final h_2 i = new h_2(320, 50);
    /** INVALID. */
    public static final h_2 k = new h_2(0, 0);

    public final int a;
    public final int b;
    public boolean d;

    public h_2(int widthDp, int heightDp) {
        this.a = widthDp;
        this.b = heightDp;
    }
}
