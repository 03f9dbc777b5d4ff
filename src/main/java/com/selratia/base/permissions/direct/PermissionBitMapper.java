/*
 * Adapts DirectPermission's bit lookup to a Kotlin one-argument function: given a Pair of action
 * and item type, it returns that pair's single-bit mask as a boxed Long.
 */
package com.selratia.base.permissions.direct;

import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PermissionBitMapper extends Lambda implements Function1 {
    /**
     * Arity 1 matches the single Pair argument.
     */
    public static final PermissionBitMapper INSTANCE = new PermissionBitMapper(1);

    @Override
    public final Object invoke(Object o) {
        Pair pair = (Pair) o;
        PermissionAction action = (PermissionAction) pair.getFirst();
        PermissionItemType itemsType = (PermissionItemType) pair.getSecond();
        // An unsupported pair throws IllegalArgumentException. Components of other types fail
        // their casts first.
        return DirectPermission.PermissionBits.access$bitMaskFor(DirectPermission.Companion, action, itemsType);
    }

    public PermissionBitMapper(int arity) {
        super(arity);
    }
}
