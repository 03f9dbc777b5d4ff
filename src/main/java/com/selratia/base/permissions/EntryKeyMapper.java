/*
 * A single shared function object that takes a Map.Entry and returns its key as a Long;
 * PermissionsHelper.filterUserIdsByActions uses it to turn the kept permission entries into user
 * ids.
 */
package com.selratia.base.permissions;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Map;

public final class EntryKeyMapper extends Lambda implements Function1 {
    public static final EntryKeyMapper INSTANCE = new EntryKeyMapper(1);

    @Override
    public final Object invoke(Object obj) {
        Map.Entry permissionEntry = (Map.Entry) obj;
        Intrinsics.checkNotNullParameter(permissionEntry, "permissionEntry");
        return (Long) permissionEntry.getKey();
    }

    public EntryKeyMapper(int arity) {
        super(arity);
    }
}
