/*
 * Each of the four methods first calls b() and then forwards to a different method of q cast to
 * m1_2.
 */
package com.google.android.gms.internal.measurement;

public final class l1 extends e2_2 {

    public l1(f2_2 utility) {
        super(utility);
    }

    public final void h() {
        b();
        ((m1_2) q).A();
    }

    public final void i() {
        b();
        ((m1_2) q).C();
    }
    
    public final void k() {
        b();
        ((m1_2) q).G();
    }

    public final void j() {
        b();
        ((m1_2) q).E();
    }

    
}
