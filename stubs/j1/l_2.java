// Stand-in for Google Mobile Ads' LoadAdError. Code 3 is ERROR_CODE_NO_FILL.
package j1;

public final class l_2 extends a_2 {
    public static final int NO_FILL = 3;

    public l_2(int code, String message) {
        super(code, message, "com.google.android.gms.ads");
    }
}
