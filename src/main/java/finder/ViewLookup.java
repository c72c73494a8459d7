package finder;

import android.view.View;

import com.google.android.gms.internal.measurement.z1_2;

/** The view-binding lookup under its consent-screen name; hands on to z1_2.h. */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildView(View rootView, int id) {
        return z1_2.h(rootView, id);
    }
}
