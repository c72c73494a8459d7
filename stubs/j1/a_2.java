// Stand-in for Google Mobile Ads' AdError: the app only passes it on, so it keeps nothing.
package j1;

public class a_2 {
    public a_2(int code, String message, String domain) {
    }
}
