package com.selratia.base.util;

import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.ui.things.utils.BooleanMapper;

import java.util.Set;

public final class ItemTypeFilters {
    /**
     * Emits whether itemType is among the permitted item types, on every permissions emission.
     */
    public static bx.m_2 observeItemTypePermitted(PermissionItemType itemType) {
        fv.k_2.f(itemType, "itemType");
        bx.m_2 permissions = CachedValues.createPermissions.observe();
        // Tells whether the permitted item types contain the given one
        final class ContainsItemType extends fv.l_2 implements ev.l_2 {
            ContainsItemType() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                return ((Set) obj).contains(itemType);
            }
        }
        ContainsItemType containsItemType = new ContainsItemType();
        // Each permission set is mapped to a Boolean through ContainsItemType.
        return permissions.w(new BooleanMapper(14, containsItemType)).v(rx.internal.operators.z0_2.a_2.a);
    }
}
