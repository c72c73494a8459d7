package com.google.android.gms.internal.ads;

import java.util.Set;
import java.util.concurrent.Executor;

/**
 * d() builds one of two objects, chosen by a. For 0 it returns the set from b.v applied to c's xj,
 * after Ff.y runs on it; for any other value it returns an Xk of Gi(1, b.r) with c's Executor.
 */
public final class ll implements LM {
    public final int a;
    public final Td b;
    public final KM c;

    public ll(Td module, KM provider, int i) {
        this.a = i;
        this.b = module;
        this.c = provider;
    }

    @Override
    public final Object d() {
        switch (this.a) {
            case 0:
                xj dependency = (xj) this.c.d();
                Set set = this.b.v(dependency);
                Ff.y(set);
                return set;
            default:
                Executor executor = (Executor) this.c.d();
                return new Xk(new Gi(1, (Ng) this.b.r), executor);
        }
    }
}
