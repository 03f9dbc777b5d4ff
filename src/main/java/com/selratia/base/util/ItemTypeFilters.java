/*
 * Turns the cached stream of permitted item-type sets into a stream of booleans that tell whether
 * one given item type is permitted.
 */
package com.selratia.base.util;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.ui.things.utils.BooleanMapper;

import java.util.Set;

public final class ItemTypeFilters {
    public static rx.Observable observeItemTypePermitted(PermissionItemType itemType) {
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        // The lambda below treats each value from this stream as a Set of permitted item types.
        rx.Observable permissions = CachedValues.createPermissions.observe();
        // Tells whether the permitted item types contain the given one
        final class ContainsItemType extends Lambda implements Function1 {
            ContainsItemType() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                return ((Set) obj).contains(itemType);
            }
        }
        ContainsItemType containsItemType = new ContainsItemType();
        // The distinct-until-changed operator drops repeats. Subscribers get the first result and
        // then a new value only when this type's permission flips.
        return permissions.map(new BooleanMapper(14, containsItemType)).lift(rx.internal.operators.OperatorDistinctUntilChanged.instance());
    }
}
