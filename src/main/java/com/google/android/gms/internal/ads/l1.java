/*
 * Reads a tree of typed values from a Tq cursor, each value preceded by a type code read with K().
 * x1 dispatches on that code: 0 is a double from raw long bits, 1 a boolean, 2 a string, 3
 * key-value pairs up to a type code of 9, 8 a counted map via s0, 10 a counted list, and 11 a
 * Date. Maps and lists drop entries whose value decodes to null.
 */
package com.google.android.gms.internal.ads;

import java.io.Serializable;

public final class l1 extends pL {
    public long r;
    public long[] s;
    public long[] t;

    /**
     * Takes L() bytes from tq.a starting at the current offset tq.b and advances past them with G;
     * the String uses the platform default charset.
     */
    public static String p0(Tq tq) {
        int regionLength = tq.L();
        int start = tq.b;
        tq.G(regionLength);
        return new String(tq.a, start, regionLength);
    }

    public static java.util.HashMap s0(Tq tq) {
        int entries = tq.h();
        java.util.HashMap map = new java.util.HashMap(entries);
        for (int i = 0; i < entries; i++) {
            String key = p0(tq);
            Serializable value = x1(tq.K(), tq);
            if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    public static Serializable x1(int type, Tq tq) {
        if (type == 0) {
            return Double.longBitsToDouble(tq.d());
        }
        if (type == 1) {
            int value = tq.K();
            return value == 1;
        } else if (type == 2) {
            return p0(tq);
        } else {
            if (type == 3) {
                java.util.HashMap result = new java.util.HashMap();
                while (true) {
                    String key = p0(tq);
                    int valueType = tq.K();
                    // The key read just before a type 9 has already been consumed and is
                    // discarded.
                    if (valueType == 9) {
                        break;
                    }
                    Serializable value = x1(valueType, tq);
                    if (value != null) {
                        result.put(key, value);
                    }
                }
                return result;
            } else if (type == 8) {
                return s0(tq);
            } else {
                if (type == 10) {
                    int size = tq.h();
                    java.util.ArrayList result = new java.util.ArrayList(size);
                    for (int i = 0; i < size; i++) {
                        Serializable value = x1(tq.K(), tq);
                        if (value != null) {
                            result.add(value);
                        }
                    }
                    return result;
                } else if (type != 11) {
                    return null;
                } else {
                    long value = tq.d();
                    double doubleValue = Double.longBitsToDouble(value);
                    // Two more bytes after the 8-byte double are skipped, and the long cast cuts
                    // off any fractional milliseconds.
                    tq.G(2);
                    return new java.util.Date((long) doubleValue);
                }
            }
        }
    }

    public l1(Object obj) {
        super(obj);

    }

}
