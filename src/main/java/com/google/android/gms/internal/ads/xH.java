package com.google.android.gms.internal.ads;

/** R8's outlined string concatenation, merged under an ads-package name. */
public final class xH {
    private xH() {
    }

    public static String v(String first, String second) {
        return first + second;
    }
}
