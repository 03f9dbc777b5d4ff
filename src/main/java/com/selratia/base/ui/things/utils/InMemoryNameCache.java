/*
 * Keeps names in memory, keyed by id. Both methods synchronize on the instance. putName replaces
 * any earlier name for the same id, and getName returns null for an id never stored.
 */
package com.selratia.base.ui.things.utils;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;

public final class InMemoryNameCache implements NameCache {

    public final LinkedHashMap names = new LinkedHashMap();

    @Override // com.selratia.base.ui.things.utils.NameCache
    public final synchronized void putName(long id, String name) {
        Intrinsics.checkNotNullParameter(name, "name");
        Long valueOf = id;
        this.names.put(valueOf, name);
    }

    @Override // com.selratia.base.ui.things.utils.NameCache
    public final synchronized String getName(long id) {
        return (String) this.names.get(Long.valueOf(id));
    }
}
