/*
 * Builds a permission query asking about UPDATE access to the current user's items. It makes one
 * inverse-permission query per item type (leads, contacts, deals), each keyed on the current
 * user's id, and joins them as a union. PotentialOwnerResolver wraps it as a permissions source
 * when the current-user filter is present.
 */
package com.selratia.base.ui.appointments.loaders;

import kotlin.collections.CollectionsKt;
import kotlin.collections.ArraysKt;
import java.util.ArrayList;

import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.permissions.inverse.InversePermissionQueryParams;
import com.selratia.base.permissions.inverse.PermissionQuery;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CurrentUserAccessLoader extends Lambda<PermissionQuery.Union> implements Function0<PermissionQuery.Union> {

    public final PotentialOwnerResolver loader;

    public CurrentUserAccessLoader(final PotentialOwnerResolver loader) {
        super(0);
        this.loader = loader;
    }

    @Override
    public PermissionQuery.Union invoke() {
        final Iterable itemTypes = (Iterable) ArraysKt.asList(new PermissionItemType[]{PermissionItemType.LEADS,
                PermissionItemType.CONTACTS, PermissionItemType.DEALS});
        // collectionSizeOrDefault returns the list's size, here 3, which presizes the result list.
        final ArrayList leaves = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(itemTypes, 10));
        for (PermissionItemType itemType : (Iterable<PermissionItemType>) itemTypes) {
            leaves.add(new PermissionQuery.Query(new InversePermissionQueryParams(PermissionAction.UPDATE,
                    itemType, loader.currentUser.getId())));
        }
        return new PermissionQuery.Union(leaves);
    }
}
