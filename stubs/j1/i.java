// Stand-in for Google Mobile Ads' AdView (see k_2: no fill).
package j1;

import android.content.Context;

public final class i extends k_2 {
    public i(Context context) {
        super(context);
    }
}
