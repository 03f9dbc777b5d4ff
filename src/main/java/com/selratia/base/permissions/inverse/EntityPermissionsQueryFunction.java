/*
 * Turns an optional owner spec into a Single of inverse permission results. An absent spec yields
 * a Success with an empty set and queries nothing. A present spec becomes one query for the
 * configured action, the spec's item type and its owner id, which is handed to the source of the
 * PermissionQueryResolver held as the data source's first element.
 */
package com.selratia.base.permissions.inverse;

import com.selratia.base.engage.EngageStepFunction;
import com.selratia.base.permissions.PermissionAction;
import com.selratia.base.permissions.PermissionItemType;
import com.selratia.base.util.Optional;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Single;

public final class EntityPermissionsQueryFunction extends Lambda implements Function1 {
    public final PermissionAction $action;
    public final InversePermissionSource $dataSource;

    public EntityPermissionsQueryFunction(InversePermissionSource inversePermissionSource, PermissionAction permissionAction) {
        super(1);
        this.$dataSource = inversePermissionSource;
        this.$action = permissionAction;
    }

    @Override
    public final Object invoke(Object o) {
        Optional optional = (Optional) o;
        Intrinsics.checkNotNullParameter(optional, "entityPermissionsSpec");
        // Default result; it is returned unchanged when the spec is absent.
        Single success = Single.just(new InverseQueryResult.Success(EmptySet.INSTANCE));
        if (!(optional instanceof Optional.Absent)) {
            if (!(optional instanceof Optional.Present)) {
                // The Optional must be exactly Absent or Present; any other subtype throws instead
                // of falling back to the default.
                throw new NoWhenBranchMatchedException();
            }
            EntityPermissionsSpec itemOwner = (EntityPermissionsSpec) ((Optional.Present) optional).value;
            long id = itemOwner.ownerId;
            PermissionQueryResolver resolver = (PermissionQueryResolver) this.$dataSource.first;
            PermissionAction action = this.$action;
            Intrinsics.checkNotNullParameter(action, "action");
            PermissionItemType itemType = itemOwner.itemsType;
            Intrinsics.checkNotNullParameter(itemType, "itemsType");
            InversePermissionQueryParams leafParams = new InversePermissionQueryParams(action, itemType, id);
            PermissionQuery.Query leaf = new PermissionQuery.Query(leafParams);
            // The same leaf list goes both to the source query and to the step function, which
            // also receives the resolver and the root query.
            List leaves = PermissionQueryResolver.collectLeaves(leaf);
            EngageStepFunction mapper = new EngageStepFunction(leaves, resolver, leaf, 4);
            success = resolver.source.queryPermissions(leaves, mapper);
        }
        return success;
    }
}
