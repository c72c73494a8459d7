/*
 * Turns a keyset into a lookup structure that finds primitives by output prefix. b walks keys.q by
 * index and keeps only entries whose b equals tD.r. For each kept entry it gets a CD primitive
 * from primitiveFactory.u, pairs it with the entry's id c in a GI, and files it under the prefix
 * taken from the entry's key. Entries that share a prefix land in the same list in keyset order,
 * and the finished HashMap is wrapped in CF and then HI. The static b pairs kF with CD under lG.A,
 * and both a and d report CD.class.
 */
package com.google.android.gms.internal.ads;

import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class II implements IF {
    public static final II a = new II();
    public static final DF b;

    static {
        Class keyType = kF.class;
        Class primitiveType = CD.class;
        lG option = lG.A;
        b = new DF(keyType, primitiveType, option);
    }

    @Override
    public final Class a() {
        return CD.class;
    }

    @Override
    public final Class d() {
        return CD.class;
    }

    @Override
    public final Object b(xD keys, mF options, nx primitiveFactory) throws GeneralSecurityException {
        HashMap hashMap = new HashMap();
        int i = 0;
        while (true) {
            List list = (List) keys.q;
            if (i < list.size()) {
                wD entry = keys.x(i);
                // Entries with any other b are skipped without building a primitive, so they never
                // appear in the map.
                if (entry.b.equals(tD.r)) {
                    CD cd = (CD) primitiveFactory.u(entry);
                    Ff key = entry.a();
                    if (key instanceof aJ) {
                        FJ prefix = ((aJ) key).m0();
                        int keyId = entry.c;
                        List entries = (List) hashMap.get(prefix);
                        GI primitiveEntry = new GI(cd, keyId);
                        byte[] prefixBytes = prefix.a;
                        // Only empty or 5-byte prefixes are accepted; a 4-byte prefix, for
                        // example, throws here and aborts the whole build, discarding entries
                        // already grouped.
                        if (prefixBytes.length == 0 || prefixBytes.length == 5) {
                            if (entries == null) {
                                entries = new ArrayList();
                                hashMap.put(prefix, entries);
                            }
                            entries.add(primitiveEntry);
                        } else {
                            throw new GeneralSecurityException("PrefixMap only supports 0 and 5 byte prefixes");
                        }
                    } else if (key instanceof kF) {
                        FJ keyPrefix = ((kF) key).m0();
                        int keyIdentifier = entry.c;
                        List keyEntries = (List) hashMap.get(keyPrefix);
                        GI keyPrimitiveEntry = new GI(cd, keyIdentifier);
                        byte[] keyPrefixBytes = keyPrefix.a;
                        if (keyPrefixBytes.length == 0 || keyPrefixBytes.length == 5) {
                            if (keyEntries == null) {
                                keyEntries = new ArrayList();
                                hashMap.put(keyPrefix, keyEntries);
                            }
                            keyEntries.add(keyPrimitiveEntry);
                        } else {
                            throw new GeneralSecurityException("PrefixMap only supports 0 and 5 byte prefixes");
                        }
                    } else {
                        // A key of neither type offers no prefix to group by, so the build fails
                        // with the key's class and h() in the message.
                        String name = key.getClass().getName();
                        String valueOf = String.valueOf(key.h());
                        // 59 is the combined length of the two literals: 42 characters for the
                        // first and 17 for " with parameters ".
                        StringBuilder sb = new StringBuilder(name.length() + 59 + valueOf.length());
                        sb.append("Cannot get output prefix for key of class ");
                        sb.append(name);
                        sb.append(" with parameters ");
                        sb.append(valueOf);
                        throw new GeneralSecurityException(sb.toString());
                    }
                }
                i++;
            } else {
                // This only dereferences the result of rF.b.a(); nothing from it reaches the
                // returned object.
                if (!options.a.isEmpty()) {
                    rF instance = rF.b;
                    instance.a().getClass();
                }
                CF prefixMap = new CF(hashMap);
                return new HI(prefixMap);
            }
        }
    }
}
