/*
 * Message type on the AK base with an int z, an optional pI sub-message A and a bytes field B. Its
 * default instance zze is registered with AK.t at class load. C parses from that default through
 * AK.m, D returns a kI builder from it, and v answers the base's per-operation requests.
 */
package com.google.android.gms.internal.ads;

public final class lI extends AK {

    public lI() {
        zzd = mK.q;
    }

    private int zza;
    private int zzb;
    private pI zzc;

    private mK zzd;

    private static final lI zze = new lI();

    static {
        AK.t(lI.class, zze);
    }

    public static lI C(mK bytes, tK extensions) {
        return (lI) AK.m(zze, bytes, extensions);
    }

    public static kI D() {
        return (kI) zze.q();
    }

    private static volatile XK zzf;

    public final int z() {
        return zzb;
    }


    public final pI A() {
        pI cfg = zzc;
        // An unset sub-message reads as pI.B() rather than null.
        return cfg == null ? pI.B() : cfg;
    }


    public final mK B() {
        return zzd;
    }


    public final void E(pI value) {
        zzc = value;
        // Bit 0x1 of zza records that zzc was set; F leaves zza untouched.
        zza |= 0x1;
    }

    public final void F(mK value) {
        zzd = value;
    }


    @Override
    public final Object v(int operation, AK proto) {
        int method = util.Ordinals.ordinal(operation);
        switch (method) {
            case 0: {
                return (byte) 1;
            }
            case 2: {
                Object[] objArray = new Object[]{"", "", "", ""};
                lI defaultIndexed = zze;
                return new bL(defaultIndexed, "", objArray);
            }
            case 3: {
                return new lI();
            }
            case 4: {
                return new kI(zze);
            }
            case 5: {
                return zze;
            }
            case 6: {
                // Double-checked creation: the volatile zzf is read again under the class lock, so
                // only one zK is stored even when threads race.
                XK parser = zzf;
                if (parser == null) {
                    synchronized (lI.class) {
                        parser = zzf;
                        if (parser == null) {
                            parser = new zK(zze);
                            zzf = parser;
                        }
                    }
                }
                return parser;
            }
        }
        // Ordinals not handled above, such as 1, end here; throw null raises a
        // NullPointerException.
        throw null;
    }
}
