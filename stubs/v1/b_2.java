// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback: c(error) failed, f(ad) loaded.
package v1;

import j1.l_2;

public abstract class b_2 {
    public void c(l_2 error) {
    }

    public void f(Object ad) {
    }
}
